/*
 * Runs the start menu. The constructor reads the sound and music flags from the shared
 * preferences, writing defaults first if they are missing, and starts the music if it is enabled.
 * It then builds three text buttons and two icon toggles. Each frame, render handles at most one
 * new touch and then draws everything. The touch is mapped into the camera's fixed world size and
 * tested against each button's rectangle. The toggles write their new state straight back to the
 * preferences, so the saved values follow every tap.
 */
package com.ixtelor.game.fly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class StartScreen implements Screen {
	final BirdGame game;
	private boolean playSound;
	private boolean playMusic;
	private TextureRegion game_title;
	private TextureRegion soundEnabled, soundDisabled, musicEnabled, musicDisabled;
	private TxtButton play_button,moregames_button,exit_button;
	private Button sound_button,music_button;
	private Vector3 touchPos;
	OrthographicCamera camera;
	Viewport viewport;
	
	
	public StartScreen(final BirdGame gam) {
		game = gam;
		// A missing key is stored as true and flushed, so on first launch both sound and music
		// start on, and the getBoolean reads below return the stored values.
		if(!game.prefs.contains("playSound")) {
			game.prefs.putBoolean("playSound", true);
			game.prefs.flush();
		}
		if(!game.prefs.contains("playMusic")) {
			game.prefs.putBoolean("playMusic", true);
			game.prefs.flush();
		}
		playSound = game.prefs.getBoolean("playSound");
		playMusic = game.prefs.getBoolean("playMusic");
		// Music starts here, when the screen is built, rather than in show, so it plays whether or
		// not this screen is ever shown.
		if(playMusic) {			
			BirdGame.music.play();
		}
		
		game_title = game.atlas.findRegion("game-title");
		soundEnabled = game.atlas.findRegion("sound-enabled");
		soundDisabled = game.atlas.findRegion("sound-disabled");
		musicEnabled = game.atlas.findRegion("music-enabled");
		musicDisabled = game.atlas.findRegion("music-disabled");
		play_button = new TxtButton("button",ID.playBtnString,157,641);
		moregames_button = new TxtButton("button",ID.moregamesBtnString,157,456);
		exit_button = new TxtButton("exit-button", ID.exitBtnString, 157, 271);
		
		// This rewrites only the x position and width of each button and its rectangle, and the y
		// values given above are kept.
		TxtButton.alignButtons(play_button, moregames_button, exit_button);
		
		// Only the enabled regions are passed in. Render draws the enabled or disabled region at
		// the button's x and y according to the current flag.
		sound_button = new Button(soundEnabled,47,29);
		music_button = new Button(musicEnabled,192,29);
		
		touchPos = new Vector3();
		
		this.camera = new OrthographicCamera();
		this.camera.setToOrtho(false, ID.VIEWPORT_W, ID.VIEWPORT_H);
		viewport = new StretchViewport(ID.VIEWPORT_W, ID.VIEWPORT_H, camera);
		// The viewport is sized from the window as it is at construction time.
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		// Catching the back key stops it from reaching the platform's default handling while this
		// screen is active.
		Gdx.input.setCatchBackKey(true);
		BirdGame.myHandler.showAds(false);
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		
		if(Gdx.input.justTouched()) {
			// Input coordinates have their origin at the top left with y pointing down. Unproject
			// turns them into world units with y pointing up, which matches the button rectangles.
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			if(moregames_button.rect.contains(touchPos.x, touchPos.y)) {
				Gdx.net.openURI("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
			}
			if(play_button.rect.contains(touchPos.x, touchPos.y)) {
				// The checks go on to the remaining buttons after the screen switch, so
				// overlapping rectangles would each fire.
				game.setScreen(new SelectModeScreen(game));
			}
			if(exit_button.rect.contains(touchPos.x, touchPos.y)) {
				BirdGame.myHandler.exitApp();
			}
			// In this screen the sound flag changes only the icon that is drawn and the stored
			// preference.
			if(sound_button.rect.contains(touchPos.x, touchPos.y)) {
				playSound=!playSound;
				game.prefs.putBoolean("playSound", playSound);
				game.prefs.flush();
			}
			if(music_button.rect.contains(touchPos.x, touchPos.y)) {
				playMusic=!playMusic;
				// The music starts or stops at once to match the new flag, and only then is the
				// flag saved.
				if(playMusic) {
					BirdGame.music.play();
				}
				else {
					BirdGame.music.stop();
				}
				game.prefs.putBoolean("playMusic", playMusic);
				game.prefs.flush();
			}
		}
		
		// The toggle icons are chosen after input handling, so a tap shows its new state in the
		// same frame.
		game.batch.begin();
		game.batch.draw(game_title, 95, 914);
		
		if(playSound) {
			game.batch.draw(soundEnabled, sound_button.x, sound_button.y);
		}
		else {
			game.batch.draw(soundDisabled, sound_button.x, sound_button.y);
		}
		if(playMusic) {
			game.batch.draw(musicEnabled, music_button.x, music_button.y);
		}
		else {
			game.batch.draw(musicDisabled, music_button.x, music_button.y);
		}
		
		play_button.button.draw(game.batch, 1f);
		moregames_button.button.draw(game.batch, 1f);
		exit_button.button.draw(game.batch, 1f);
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
