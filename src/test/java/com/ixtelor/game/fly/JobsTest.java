/*
 * Drives BirdGame one frame at a time through GameTestBase's mocked input, following a player from
 * the start menu through mode selection, a round and the game over screen. Each test checks what a
 * step visibly does: which screen is shown, and what calls reach the mocked handler, music, sound
 * and net. Saved settings are read back through a new HeadlessPreferences on the same folder,
 * which proves they were flushed to disk and not only held by game.prefs.
 */
package com.ixtelor.game.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;

/** One test for each job of the game, from the menu on, as a player reaches it. */
public class JobsTest extends GameTestBase {

	@Test
	public void startOpensTheMenuWithMusicAndNoAds() {
		game.render();
		assertTrue(game.getScreen() instanceof StartScreen);
		verify(music).play();
		verify(handler).showAds(false);
	}

	@Test
	public void soundIconTurnsRoundEffectsOff() {
		// The sound icon sits at 107, 89 on the menu; turning it off must still let a round's taps
		// move the bird, only silently.
		tap(107, 89);
		assertFalse(new HeadlessPreferences("game", PREFS_DIR).getBoolean("playSound", true));
		GameScreen round = startRound(EASY);
		tap(600, 600);
		assertEquals(round.player.JUMPING_RIGHT, round.player.getState());
		verify(sound, never()).play();
	}

	@Test
	public void musicIconStopsMusicAndHoldsAfterRestart() {
		tap(252, 89);
		verify(music).stop();
		assertFalse(new HeadlessPreferences("game", PREFS_DIR).getBoolean("playMusic", true));
		// Resetting the music mock leaves only the new game's calls, so the check shows create()
		// read playMusic false from disk.
		reset(music);
		new BirdGame(handler).create();
		verify(music, never()).play();
	}

	@Test
	public void moreAppsOpensTheDeveloperPage() {
		// Menu buttons are tapped 75 above their bottom edge, the same offset startRound uses.
		tap(360, 456 + 75);
		verify(net).openURI(contains("developer"));
	}

	@Test
	public void exitAsksTheHandlerToEndTheProgram() {
		tap(360, 271 + 75);
		verify(handler).exitApp();
	}

	@Test
	public void playShowsTheModesAndEachStartsItsRound() {
		float[] buttons = { EASY, NORMAL, MEDIUM, HARD };
		for(int mode = 1; mode <= 4; mode++) {
			// Each pass starts from the menu, because back() from a round returns there.
			tap(360, 641 + 75);
			assertTrue(game.getScreen() instanceof SelectModeScreen);
			tap(360, buttons[mode - 1] + 75);
			assertTrue(game.getScreen() instanceof GameScreen);
			assertEquals(mode, GameScreen.gameMode);
			back();
		}
		// BACK on the mode screen also leads back to the menu.
		tap(360, 641 + 75);
		back();
		assertTrue(game.getScreen() instanceof StartScreen);
	}

	@Test
	public void roundHopsScrollsAndEndsOffTheBottom() {
		GameScreen round = startRound(NORMAL);
		verify(handler).showAds(true);
		// A tap left of the centre at 360 jumps left and flips the shared bird frames; a right tap
		// undoes both, and each jump plays the sound once.
		tap(100, 600);
		assertEquals(round.player.JUMPING_LEFT, round.player.getState());
		assertTrue(GameScreen.bird_flipped);
		tap(600, 600);
		assertEquals(round.player.JUMPING_RIGHT, round.player.getState());
		assertFalse(GameScreen.bird_flipped);
		verify(sound, times(2)).play();

		float wallY = round.walls.first().y;
		round.player.y = 700;
		game.render();
		// One frame of 1/60 s moves the first wall down by gameSpeed × 2 / 60 while the bird is
		// held at 700.
		assertEquals(wallY - ID.gameSpeed * 2 / 60f, round.walls.first().y, 0.001f);

		// Earlier GL calls are cleared so the delete checks see only what the round releases.
		clearInvocations(Gdx.gl);
		round.player.y = -1;
		game.render();
		assertTrue(game.getScreen() instanceof GameOverScreen);
		// The round's background and shape renderer are released with it.
		verify(Gdx.gl).glDeleteTexture(1);
		verify(Gdx.gl).glDeleteProgram(1);
	}

	@Test
	public void gameOverSavesANewBestForItsModeAndReplays() {
		GameScreen round = startRound(MEDIUM);
		// The spy is taken after the round starts, so only flushes from game over onward are
		// counted.
		game.prefs = spy(game.prefs);
		GameScreen.score = 5;
		round.player.y = -1;
		// The first frame ends the round; the next two draw game over, so one flush proves the
		// best is not rewritten per frame.
		game.render();
		game.render();
		game.render();
		verify(handler).gameLose();
		// Written once, not on every frame the new best is shown.
		verify(game.prefs).flush();
		assertEquals(5, new HeadlessPreferences("game", PREFS_DIR).getInteger("highScoreM"));
		assertEquals(0, game.prefs.getInteger("highScoreN"));
		// Game over buttons are tapped at x 382, 75 above their bottom edges; 575 replays the last
		// mode.
		tap(382, 575 + 75);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(GameScreen.MEDIUM_MODE, GameScreen.gameMode);
		round = (GameScreen) game.getScreen();
		round.player.y = -1;
		game.render();
		back();
		assertTrue(game.getScreen() instanceof StartScreen);
	}

	@Test
	public void leaderBoardsSubmitTheStoredBest() {
		when(handler.getSignedInGPGS()).thenReturn(true);
		// A stored best of 7 over a round of 3 means the submission must be 7, not the round's
		// score.
		gameOver(GameScreen.NORMAL_MODE, 7, 3);
		tap(382, 390 + 75);
		verify(handler).submitScoreGPGS(7);
		verify(handler).getLeaderboardGPGS();
		// A round that beats the stored best submits its score, now the stored best.
		gameOver(GameScreen.NORMAL_MODE, 7, 9);
		tap(382, 390 + 75);
		verify(handler).submitScoreGPGS(9);
	}

	@Test
	public void shareSharesTheStoredBest() {
		// Sharing needs an open session, so the mock reports one.
		when(handler.ensureOpenSession()).thenReturn(true);
		gameOver(GameScreen.HARD_MODE, 7, 3);
		tap(382, 205 + 75);
		verify(handler).shareIt(7);
		gameOver(GameScreen.HARD_MODE, 7, 9);
		tap(382, 205 + 75);
		verify(handler).shareIt(9);
	}

	@Test
	public void rateOpensTheStoreThroughTheHandler() {
		gameOver(GameScreen.EASY_MODE, 0, 1);
		tap(382, 30 + 75);
		verify(handler).rate();
	}
}
