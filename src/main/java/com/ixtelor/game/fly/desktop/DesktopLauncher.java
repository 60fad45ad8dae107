package com.ixtelor.game.fly.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.ixtelor.game.fly.BirdGame;
import com.ixtelor.game.fly.ID;

/**
 * Desktop entry point; runs BirdGame with a DesktopHandler in place of the phone's platform
 * services.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		// Final so the window listener can capture it; the game gets the same instance, so it sees
		// the sign-in.
		final DesktopHandler handler = new DesktopHandler();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Bird Fly");
		// Portrait window of half the 720x1280 world.
		config.setWindowedMode((int) ID.VIEWPORT_W / 2, (int) ID.VIEWPORT_H / 2);
		// Signs in once the window is up, as Play Games does when the game opens on the phone.
		config.setWindowListener(new Lwjgl3WindowAdapter() {
			@Override
			public void created(Lwjgl3Window window) {
				handler.loginGPGS();
			}
		});
		// Runs the game loop and returns only once the window closes.
		new Lwjgl3Application(new BirdGame(handler), config);
	}
}
