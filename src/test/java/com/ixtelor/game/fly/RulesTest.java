/*
 * Checks the rules the game rests on directly against its objects, mostly by placing a wall, brick
 * or the bird by hand inside a round opened through GameTestBase and running one or two frames.
 * Statics on GameScreen (score, gameMode, obstacleNum) are set or read between frames, since the
 * round reads them every frame. Walls and TxtButtons are also built on their own to check their
 * geometry without any screen.
 */
package com.ixtelor.game.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;

/** The rules the jobs rest on: walls, scoring, energy, bats, best scores and the button layout. */
public class RulesTest extends GameTestBase {

	@Test
	public void wallHoleIsFourTilesNeverAtAnEdgeWithSolidPartsAroundIt() {
		// A hundred new walls are checked, each updated with zero delta so its rectangles are set
		// before they are read.
		for(int n = 0; n < 100; n++) {
			Wall w = new Wall(game.atlas.findRegion("brick"));
			w.update(0);
			// Each wall has ten tiles; -1 marks a hole tile, and neither the first nor the last
			// may be one.
			assertTrue(w.index[0] != -1 && w.index[9] != -1);
			int holes = 0;
			for(int i = 0; i < 10; i++)
				if(w.index[i] == -1)
					holes++;
			assertEquals(4, holes);
			// rect1 runs from the left edge up to the hole and rect2 from its end to 720, so the
			// solid parts and the hole cover the whole width with no gap.
			assertEquals(w.holeRect.x, w.rect1.x + w.rect1.width, 0f);
			assertEquals(w.holeRect.x + w.holeRect.width, w.rect2.x, 0f);
			assertEquals(ID.VIEWPORT_W, w.rect2.x + w.rect2.width, 0f);
			assertTrue(w.rect1.width > 0 && w.rect2.width > 0);
		}
	}

	@Test
	public void passingAHoleScoresOnceGivesEnergyAndEveryTenthPointChangesTheColour() {
		GameScreen round = startRound(NORMAL);
		// Starting at 9, one passed hole makes the tenth point.
		GameScreen.score = 9;
		Wall w = round.walls.first();
		// The wall is put 10 below the bird with the bird centred over its hole, so it counts as
		// passed without touching brick.
		w.y = round.player.y - 10;
		w.update(0);
		round.player.x = w.holeRect.x + w.holeRect.width / 2 - round.player.rgn.getRegionWidth() / 2;
		round.player.update(0);
		game.render();
		// A second frame must not score the same wall again, so the score stays 10.
		game.render();
		assertEquals(10, GameScreen.score);
		// Energy grows once, from 50 by energyBonus.
		assertEquals(50 + ID.energyBonus, round.player.energy, 0.001f);
		// At ten points the newest wall takes the second colour of the round's list.
		assertEquals(Color.rgb888(round.colors.get(1)), Color.rgb888(round.walls.peek().color));
		assertNotEquals(round.player.GAME_OVER, round.player.getState());
	}

	@Test
	public void emptyEnergyEndsTheRoundOutsideEasyOnly() {
		GameScreen round = startRound(NORMAL);
		// Holding the bird at 300 keeps it on screen, so only the 0.1 of energy drained in one
		// frame can end the round.
		round.player.y = 300;
		round.player.energy = 0.1f;
		game.render();
		assertEquals(round.player.GAME_OVER, round.player.getState());
		// Outside Easy, energy stops at zero and the round ends; in Easy it goes below zero and
		// play goes on.
		assertEquals(0f, round.player.energy, 0f);

		back();
		round = startRound(EASY);
		round.player.y = 300;
		round.player.energy = 0.1f;
		game.render();
		assertNotEquals(round.player.GAME_OVER, round.player.getState());
		assertTrue(round.player.energy < 0);
	}

	@Test
	public void wallsBricksAndBatsMakeTheBirdFall() {
		GameScreen round = startRound(NORMAL);
		Wall w = round.walls.first();
		// A wall level with the bird at x 0 puts the bird in the wall's solid part, and the hit
		// plays the sound once.
		w.y = round.player.y;
		round.player.x = 0;
		round.player.update(0);
		game.render();
		assertEquals(round.player.GAME_OVER, round.player.getState());
		verify(sound).play();

		for(float mode : new float[] { NORMAL, HARD }) {
			back();
			round = startRound(mode);
			Brick b = round.bricks.first();
			b.x = round.player.x;
			b.y = round.player.y;
			round.player.update(0);
			game.render();
			assertEquals(round.player.GAME_OVER, round.player.getState());
		}
	}

	@Test
	public void modesPlaceBatsEasyNoneMediumEveryThirdHardAll() {
		int[] bats = new int[5];
		for(int mode = 1; mode <= 4; mode++) {
			GameScreen round = startRound(new float[] { EASY, NORMAL, MEDIUM, HARD }[mode - 1]);
			for(int n = 0; n < 6; n++) {
				// Lowering the newest wall to 0 makes the frame add another obstacle, so six
				// frames bring six, each read with peek.
				round.walls.peek().y = 0;
				game.render();
				if(mode == GameScreen.EASY_MODE)
					assertEquals(0, round.bricks.size);
				else if(round.bricks.peek().getState() != round.bricks.peek().STILL) {
					bats[mode]++;
					assertTrue(mode == GameScreen.HARD_MODE || round.obstacleNum % 3 == 0);
				}
			}
			back();
		}
		// Normal gets bricks that never move, Medium moves every third obstacle (two of six) and
		// Hard moves all six; Easy has no bricks.
		assertEquals(0, bats[GameScreen.NORMAL_MODE]);
		assertEquals(2, bats[GameScreen.MEDIUM_MODE]);
		assertEquals(6, bats[GameScreen.HARD_MODE]);
	}

	@Test
	public void batTurnsAtItsBounds() {
		GameScreen round = startRound(HARD);
		Brick b = round.bricks.first();
		b.setState(b.FLYING_RIGHT);
		// Placed at its right bound while flying right, the bat turns left in one frame, then
		// right again at its left bound.
		b.x = b.rightBound;
		game.render();
		assertEquals(b.FLYING_LEFT, b.getState());
		b.x = b.leftBound;
		game.render();
		assertEquals(b.FLYING_RIGHT, b.getState());
	}

	@Test
	public void bestScoreIsKeptPerModeAndOnlyRaised() {
		// No round is needed: the mode and score statics are set, then game over is opened. Hard
		// keeps 5 over a later 3, while Easy stores its own 3.
		GameScreen.gameMode = GameScreen.HARD_MODE;
		GameScreen.score = 5;
		game.setScreen(new GameOverScreen(game));
		game.render();
		GameScreen.score = 3;
		game.setScreen(new GameOverScreen(game));
		game.render();
		GameScreen.gameMode = GameScreen.EASY_MODE;
		game.setScreen(new GameOverScreen(game));
		game.render();
		assertEquals(5, game.prefs.getInteger("highScoreH"));
		assertEquals(3, game.prefs.getInteger("highScoreE"));
		assertEquals(0, game.prefs.getInteger("highScoreN"));
	}

	@Test
	public void leaderBoardsAndShareNeedSignInAndFallBackToTheRoundScore() {
		// Without sign-in and an open session neither call is made; once both hold, a stored best
		// of 0 gives way to the round's 4.
		gameOver(GameScreen.NORMAL_MODE, 0, 4);
		tap(382, 390 + 75);
		tap(382, 205 + 75);
		verify(handler, never()).submitScoreGPGS(anyInt());
		verify(handler, never()).shareIt(anyInt());
		gameOver(GameScreen.NORMAL_MODE, 0, 4);
		when(handler.getSignedInGPGS()).thenReturn(true);
		when(handler.ensureOpenSession()).thenReturn(true);
		tap(382, 390 + 75);
		tap(382, 205 + 75);
		verify(handler).submitScoreGPGS(4);
		verify(handler).shareIt(4);
	}

	@Test
	public void alignButtonsGivesAllTheWidestWidthCentred() {
		TxtButton narrow = new TxtButton("button", "A", 0, 0);
		TxtButton wide = new TxtButton("button", "A MUCH WIDER LABEL THAN THE BUTTON", 0, 200);
		float max = wide.button.getWidth();
		assertTrue(max > narrow.button.getWidth());
		// Every button takes the widest width, centred on 360 (half of 720), and its touch
		// rectangle follows the button.
		TxtButton.alignButtons(narrow, wide);
		for(TxtButton b : new TxtButton[] { narrow, wide }) {
			assertEquals(max, b.button.getWidth(), 0f);
			assertEquals(360 - max / 2, b.button.getX(), 0f);
			assertEquals(b.button.getX(), b.rect.x, 0f);
			assertEquals(max, b.rect.width, 0f);
		}
	}
}
