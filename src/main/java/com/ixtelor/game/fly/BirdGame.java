/*
 * Sets up the resources every screen shares and then hands control to a StartScreen. create loads
 * preferences named "game", looping background music that is not started here, a sprite batch, the
 * item atlas, a font generated from a TrueType file and a skin built from the atlas regions.
 * dispose releases the same five objects.
 */
package com.ixtelor.game.fly;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class BirdGame extends Game {
	public SpriteBatch batch;
	public TextureAtlas atlas;
	public Preferences prefs;

	static Skin skin;

	static BitmapFont uifont;

	/**
	 * Stored by the constructor, which runs before create. Screens such as GameOverScreen read it
	 * statically for ads, scores and sharing.
	 */
	public static IHandlerInterface myHandler;
	static Music music;

	public BirdGame(IHandlerInterface handler) {
		myHandler = handler;
	}

	@Override
	public void create() {
		prefs = Gdx.app.getPreferences("game");
		music = Gdx.audio.newMusic(Gdx.files.internal("music.mp3"));
		music.setLooping(true);
		Gdx.input.setCatchBackKey(true);
		batch = new SpriteBatch();
		atlas = new TextureAtlas(Gdx.files.internal("items.pack"));
		FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal(ID.gameFont));
		FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		fontParameter.size = ID.fontSize;
		uifont = fontGenerator.generateFont(fontParameter);
		uifont.setColor(Color.BLACK);
		// The generator is only needed to bake the font, so it is released once uifont exists.
		fontGenerator.dispose();
		skin = new Skin();
		skin.addRegions(atlas);
		this.setScreen(new StartScreen(this));
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void dispose() {
		batch.dispose();
		atlas.dispose();
		uifont.dispose();
		skin.dispose();
		music.dispose();

	}
}
