/*
 * Shows the result of the finished run and lets the player replay, open the leaderboard, share or
 * rate. The constructor hides ads, reports the loss to the handler, makes sure a best-score key
 * exists for each of the four modes and reads the one for GameScreen.gameMode into lastRecord.
 * Each render call clears to white, polls BACK and touches in camera coordinates, then draws the
 * buttons, the mode name and either the score against lastRecord or a new-record notice. Score and
 * mode come from static fields of GameScreen, so they must still hold the last run's values.
 */
package com.ixtelor.game.fly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector3;

public class GameOverScreen implements Screen {
	final BirdGame game;
	OrthographicCamera camera;
	
	private TxtButton play_button, leaderboards_button, share_button, rate_button;
	private float width=450;
	private Vector3 touchPos;
	/**
	 * A static reference to the shared BirdGame.uifont, so scale and colour changes made here also
	 * reach every other screen using that font; render restores both after drawing.
	 */
	private static BitmapFont font;
	/**
	 * Stays 0 if gameMode matches none of the four cases; the touch handlers also read 0 as no
	 * record yet.
	 */
	private int lastRecord;
	private boolean saved;
	
	public GameOverScreen(final BirdGame gam) {
		game = gam;
		font = BirdGame.uifont;
		BirdGame.myHandler.showAds(false);
		BirdGame.myHandler.gameLose();
		
		// Defaults written here reach storage only when the new-record branch in render calls
		// flush.
		if(!game.prefs.contains("highScoreE"))
			game.prefs.putInteger("highScoreE", 0);
		
		if(!game.prefs.contains("highScoreN"))
			game.prefs.putInteger("highScoreN", 0);
		
		if(!game.prefs.contains("highScoreM"))
			game.prefs.putInteger("highScoreM", 0);
		
		if(!game.prefs.contains("highScoreH"))
			game.prefs.putInteger("highScoreH", 0);
		
		play_button = new TxtButton("button", ID.playBtnString,157,575, width);
		leaderboards_button = new TxtButton("leaderboards-button", ID.leaderboardsBtnString,157,390, width);
		share_button = new TxtButton("button", ID.shareBtnString,157,205, width);
		rate_button = new TxtButton("button", ID.rateBtnString,157,30, width);

		touchPos = new Vector3();

		camera = new OrthographicCamera();
		// Touches are mapped into this fixed viewport, so button rectangles and draw positions are
		// in ID.VIEWPORT_W by ID.VIEWPORT_H units whatever the real screen size.
		camera.setToOrtho(false, ID.VIEWPORT_W, ID.VIEWPORT_H);
		
		switch(GameScreen.gameMode)
		{
		case GameScreen.EASY_MODE:
			lastRecord = game.prefs.getInteger("highScoreE");
			break;
		case GameScreen.NORMAL_MODE:
			lastRecord = game.prefs.getInteger("highScoreN");
			break;
		case GameScreen.MEDIUM_MODE:
			lastRecord = game.prefs.getInteger("highScoreM");
			break;
		case GameScreen.HARD_MODE:
			lastRecord = game.prefs.getInteger("highScoreH");
			break;
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		
		// Open start screen if BACK key is pressed
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			game.setScreen(new StartScreen(game));
		}

		// Checking touch events
		if (Gdx.input.justTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts screen pixels, whose y grows downward, to world units with y up, matching
			// the button rectangles.
			camera.unproject(touchPos);

			if (leaderboards_button.rect.contains(touchPos.x, touchPos.y)) 
			{
				if(BirdGame.myHandler.getSignedInGPGS())
				{
					// A stored best of 0 is taken as no record yet, so the current run's score is
					// submitted instead; so is a run that beat the best read when this screen opened.
					if(lastRecord == 0)
						lastRecord = GameScreen.score;
					
					// With lastRecord 12 and score 15 this submits 15; with lastRecord 0 and score
					// 7, lastRecord becomes 7 and 7 is submitted.
					BirdGame.myHandler.submitScoreGPGS(Math.max(lastRecord, GameScreen.score));
					BirdGame.myHandler.getLeaderboardGPGS();
				}
			}

			if (play_button.rect.contains(touchPos.x, touchPos.y)) 
			{
				// Replays in the same mode the finished run used.
				game.setScreen(new GameScreen(game, GameScreen.gameMode));
			}

			if (share_button.rect.contains(touchPos.x, touchPos.y)) 
			{
				if(BirdGame.myHandler.ensureOpenSession())
				{
					// Same fallback as for the leaderboard: with no stored best, or a new best this
					// run, the current score is shared.
					if(lastRecord == 0)
						lastRecord = GameScreen.score;
					
					BirdGame.myHandler.shareIt(Math.max(lastRecord, GameScreen.score));
				}
			}
			
			if (rate_button.rect.contains(touchPos.x, touchPos.y)) 
			{
				BirdGame.myHandler.rate();
			}
		}
		
		// Drawing here
		game.batch.begin();
		play_button.button.draw(game.batch, 1);
		leaderboards_button.button.draw(game.batch, 1);
		share_button.button.draw(game.batch, 1);
		rate_button.button.draw(game.batch, 1);
		// The title is drawn at double size, then the scale is restored so later text and other
		// screens get normal size.
		font.getData().setScale(2f);
		font.draw(game.batch, ID.gameoverString, 85, 1200);
		font.getData().setScale(1f);
		
		switch(GameScreen.gameMode)
		{
		case GameScreen.EASY_MODE:
			font.draw(game.batch, ID.easyBtnString, 50, 920);
			break;
		case GameScreen.NORMAL_MODE:
			font.draw(game.batch, ID.normalBtnString, 50, 920);
			break;
		case GameScreen.MEDIUM_MODE:
			font.draw(game.batch, ID.mediumBtnString, 50, 920);
			break;
		case GameScreen.HARD_MODE:
			font.draw(game.batch, ID.hardBtnString, 50, 920);
			break;
		}
		
		// This check repeats on every frame. lastRecord is not updated, so it stays true while this
		// screen is shown; the prefs are flushed on the first frame only.
		if(GameScreen.score > lastRecord)
		{
			font.setColor(1, 0, 0, 1);
			font.draw(game.batch, ID.newrecordString, 50, 990);
			font.setColor(Color.BLACK);
			font.draw(game.batch, ID.scoreString + GameScreen.score, 50, 850);
			// The best shown is the current score, since it has just beaten lastRecord.
			font.draw(game.batch, ID.bestscoreString + GameScreen.score, 50, 780);
			
			
			// The same value is written on each frame; saved limits the flush to the first one.
			switch(GameScreen.gameMode)
			{
			case GameScreen.EASY_MODE:
				game.prefs.putInteger("highScoreE", GameScreen.score);
				break;
			case GameScreen.NORMAL_MODE:
				game.prefs.putInteger("highScoreN", GameScreen.score);
				break;
			case GameScreen.MEDIUM_MODE:
				game.prefs.putInteger("highScoreM", GameScreen.score);
				break;
			case GameScreen.HARD_MODE:
				game.prefs.putInteger("highScoreH", GameScreen.score);
				break;
			}
			
			if(!saved)
				game.prefs.flush();
			saved = true;
		}
		else
		{
			// Reset to black in case an earlier draw left the shared font red.
			font.setColor(Color.BLACK);
			font.draw(game.batch, ID.scoreString + GameScreen.score, 50, 850);
			font.draw(game.batch, ID.bestscoreString + lastRecord, 50, 780);
		}
		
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
