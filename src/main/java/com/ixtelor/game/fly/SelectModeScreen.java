/*
 * Shows the title and four mode buttons; a touch on one starts a GameScreen in that mode. Touches
 * are unprojected into the 720 by 1280 camera space that the button rectangles use. Ads are hidden
 * here, and GameScreen turns them on again.
 */
package com.ixtelor.game.fly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class SelectModeScreen implements Screen {
	final BirdGame game;
	
	private TextureRegion game_title;
	
	OrthographicCamera camera;
	private TxtButton easy_mode;
	private TxtButton normal_mode;
	private TxtButton medium_mode;
	private TxtButton hard_mode;
	
	private Vector3 touchPos;
	
	public SelectModeScreen(final BirdGame gam) {
		game = gam;
		
		game_title = game.atlas.findRegion("game-title");
		
		// Buttons are stacked at x 157, each 185 units below the last, from y 641 down to 86.
		easy_mode = new TxtButton("easy-mode", ID.easyBtnString, 157f, 641f);
		normal_mode = new TxtButton("normal-mode", ID.normalBtnString, 157f, 456f);
		medium_mode = new TxtButton("medium-mode", ID.mediumBtnString, 157f, 271f);
		hard_mode = new TxtButton("hard-mode", ID.hardBtnString, 157f, 86f);
		
		touchPos = new Vector3();
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, ID.VIEWPORT_W, ID.VIEWPORT_H);
		
		BirdGame.myHandler.showAds(false);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		
		if (Gdx.input.isKeyPressed(Keys.BACK))
			game.setScreen(new StartScreen(game));
		
		// Screen pixels are unprojected into camera coordinates, so the test against each button's
		// rect holds at any window size.
		if(Gdx.input.justTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			// Each hit passes its mode constant to GameScreen, which picks the background, bricks
			// and energy rules from it.
			if(easy_mode.rect.contains(touchPos.x, touchPos.y))
				game.setScreen(new GameScreen(game, GameScreen.EASY_MODE));
			
			if(normal_mode.rect.contains(touchPos.x, touchPos.y))
				game.setScreen(new GameScreen(game, GameScreen.NORMAL_MODE));
			
			if(medium_mode.rect.contains(touchPos.x, touchPos.y))
				game.setScreen(new GameScreen(game, GameScreen.MEDIUM_MODE));
			
			if(hard_mode.rect.contains(touchPos.x, touchPos.y))
				game.setScreen(new GameScreen(game, GameScreen.HARD_MODE));
		}
		
		game.batch.begin();
		game.batch.draw(game_title, 95f, 914f);
		easy_mode.button.draw(game.batch, 1f);
		normal_mode.button.draw(game.batch, 1f);
		medium_mode.button.draw(game.batch, 1f);
		hard_mode.button.draw(game.batch, 1f);
		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
