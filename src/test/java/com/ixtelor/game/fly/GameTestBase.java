package com.ixtelor.game.fly;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.IntBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * Starts BirdGame as the launcher does, on libGDX's headless backend with a mocked GL, and taps
 * or presses BACK through mocked input in the 720x1280 world.
 */
public abstract class GameTestBase {
	/** Preferences folder under target/, relative to the user's home as the headless backend wants it. */
	static final String PREFS_DIR = new File(System.getProperty("user.home")).getAbsoluteFile().toPath()
			.relativize(new File("target/prefs").getAbsoluteFile().toPath()).toString();

	/** The mode buttons' bottom edges on the mode screen. */
	static final float EASY = 641, NORMAL = 456, MEDIUM = 271, HARD = 86;

	BirdGame game;
	IHandlerInterface handler;
	Input input;
	Music music;
	Sound sound;
	Net net;

	@BeforeClass
	public static void startBackend() {
		// Gdx.app is static and shared by every test class in the JVM, so the backend and mocks
		// are set up once.
		if(Gdx.app != null)
			return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = PREFS_DIR;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Installed after the application is built, so these replace whatever GL the backend put
		// in place.
		GL20 gl = mock(GL20.class);
		// Non-zero handles let shaders, programs and textures look created; JobsTest checks that
		// handle 1 is deleted.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		// Writes 1 into the status buffer. Otherwise the mock leaves the status unset, and shader
		// compile and link would read as failed.
		Answer<Void> ok = inv -> {
			((IntBuffer) inv.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		// The screen is the world's size, so tap() only has to flip y.
		when(graphics.getWidth()).thenReturn((int) ID.VIEWPORT_W);
		when(graphics.getHeight()).thenReturn((int) ID.VIEWPORT_H);
		// A fixed 60 fps delta makes per-frame movement exact, as in the wall scroll check.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;
	}

	@Before
	public void startGame() {
		// Clears what earlier tests stored. The flush writes the file that tests read back through
		// a new HeadlessPreferences.
		Preferences prefs = Gdx.app.getPreferences("game");
		prefs.clear();
		prefs.flush();
		// Fresh mocks for each test keep verify counts from earlier tests out. They are installed
		// before create() so the game loads them.
		input = mock(Input.class);
		Gdx.input = input;
		net = mock(Net.class);
		Gdx.net = net;
		music = mock(Music.class);
		sound = mock(Sound.class);
		Audio audio = mock(Audio.class);
		when(audio.newMusic(any())).thenReturn(music);
		when(audio.newSound(any())).thenReturn(sound);
		Gdx.audio = audio;
		handler = mock(IHandlerInterface.class);
		game = new BirdGame(handler);
		game.create();
	}

	@After
	public void stopGame() {
		// Hiding a round flips its shared bird frames back, as leaving the screen does in play.
		game.setScreen(null);
	}

	/** One frame with a tap at world coordinates x, y. */
	void tap(float x, float y) {
		when(input.justTouched()).thenReturn(true);
		when(input.getX()).thenReturn((int) x);
		// Screen y grows downward, world y upward: world y 716 is screen y 1280 - 716 = 564.
		when(input.getY()).thenReturn((int) (ID.VIEWPORT_H - y));
		game.render();
		// Reset after the frame so later renders don't repeat the tap.
		when(input.justTouched()).thenReturn(false);
	}

	/** One frame with BACK held down. */
	void back() {
		when(input.isKeyPressed(Keys.BACK)).thenReturn(true);
		game.render();
		when(input.isKeyPressed(Keys.BACK)).thenReturn(false);
	}

	/** From the menu, PLAY, then the mode button whose bottom edge is at y. */
	GameScreen startRound(float modeButtonY) {
		// PLAY's bottom edge is at 641; tapping 75 above it lands on the button.
		tap(360, 641 + 75);
		tap(360, modeButtonY + 75);
		return (GameScreen) game.getScreen();
	}

	/** Opens the game over screen of a round in mode that scored score, over a stored best. */
	void gameOver(int mode, int best, int score) {
		// Index 0 is empty because modes run from 1 to 4.
		game.prefs.putInteger(new String[] { "", "highScoreE", "highScoreN", "highScoreM", "highScoreH" }[mode], best);
		// Static, so they keep their values across tests unless set here.
		GameScreen.gameMode = mode;
		GameScreen.score = score;
		game.setScreen(new GameOverScreen(game));
	}
}
