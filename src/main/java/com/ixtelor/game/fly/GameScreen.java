/*
 * Runs one round of the vertical flying game. Each frame, render moves the walls, bricks and
 * player, counts passes and hits, and scrolls the world down once the player climbs past
 * mid-screen. It then draws sprites with the shared SpriteBatch and colour overlays with its own
 * ShapeRenderer. generateObstacle adds a wall and, outside easy mode, its bricks through
 * generateBrick, which reads walls.peek() and so must run after the wall is added. The mode given
 * at construction fixes the background, whether running out of energy ends the round, and whether
 * bricks fly as bats.
 */
package com.ixtelor.game.fly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;
import java.util.Random;

public class GameScreen implements Screen 
{
	/**
	 * Mode codes that the selection screen passes in and that every mode check here compares
	 * against.
	 */
	final static int EASY_MODE = 1;
	final static int NORMAL_MODE = 2;
	final static int MEDIUM_MODE = 3;
	final static int HARD_MODE = 4;
	
	private final BirdGame game;
	
	static int gameMode;
	
	private Texture background;
	
	private TextureRegion gameTipTexture;
	private TextureRegion playerTexture;
	private TextureRegion brickTexture;
	private TextureRegion smallBrickTexture;
	
	private Sound jumpSound;
	private Sound hitSound;
	private Sound passedSound;
	
	/**
	 * Count of walls created so far. generateObstacle raises it before making bricks, so medium
	 * mode's every-third test sees the new wall's number: walls 3, 6 and 9 get a bat.
	 */
	int obstacleNum;
	boolean debugRender;
	private boolean playSound;
	
	Player player;
	private TextureRegion bird_current_frame;
	private Animation<TextureRegion> bird_anim;
	float bird_anim_counter;
	/**
	 * Static because the bird frames are atlas regions mirrored in place, so their state outlives
	 * this screen; hide() flips them back and clears the flag.
	 */
	static boolean bird_flipped = false;
	private TextureRegion bat_current_frame;
	private Animation<TextureRegion> bat_anim;
	float bat_anim_counter;
	
	private Rectangle energyBar;
	/**
	 * Bar pixels per unit of energy: 720 / 100 = 7.2.
	 */
	float energyScale;
	
	Array<Color> colors;
	int colorNum;
	
	Array<Wall> walls;
	Array<Brick> bricks;
	/**
	 * Static, and reset to 0 in the constructor, so it holds the last round's score after this
	 * screen is gone.
	 */
	static int score;
	/**
	 * Counts every GameScreen built; nothing here resets it.
	 */
	static int adCounter;
	private BitmapFont font;
		
	Vector3 touchPos;
	private OrthographicCamera camera;
	ShapeRenderer shape;
	
	/**
	 * False until the first accepted touch; while false the tip graphic is drawn below the player.
	 */
	private boolean playing;
	
	public GameScreen(final BirdGame gam, final int mode) 
	{
		game = gam;
		adCounter++;
		BirdGame.myHandler.showAds(true);
		
		playSound = game.prefs.getBoolean("playSound");
		
		font = BirdGame.uifont;
		
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("jump.wav"));
		hitSound = Gdx.audio.newSound(Gdx.files.internal("hit.wav"));
		passedSound = Gdx.audio.newSound(Gdx.files.internal("passed.wav"));
		
		gameTipTexture = game.atlas.findRegion("tip");
		playerTexture = game.atlas.findRegion("bird-01");
		brickTexture = game.atlas.findRegion("brick");
		smallBrickTexture = game.atlas.findRegion("brick-small");

		score = 0;
		
		bird_anim_counter = 0f;
		bat_anim_counter = 0f;
		
		colorNum = 0;
		
		gameMode = mode;
		debugRender = false;
		// Each of the four modes loads its own background texture, which this screen owns and
		// releases in dispose.
		if(gameMode == EASY_MODE)
			background = new Texture(Gdx.files.internal("bk1.jpg"));
		else if(gameMode == NORMAL_MODE)
			background = new Texture(Gdx.files.internal("bk2.jpg"));
		else if(gameMode == MEDIUM_MODE)
			background = new Texture(Gdx.files.internal("bk3.jpg"));
		else if(gameMode == HARD_MODE)
			background = new Texture(Gdx.files.internal("bk4.jpg"));
		
		player = new Player(playerTexture);

		bird_anim = new Animation<TextureRegion>(0.07f,
				game.atlas.findRegion("bird-01"),
				game.atlas.findRegion("bird-02"),
				game.atlas.findRegion("bird-03"),
				game.atlas.findRegion("bird-04"));
		
		bat_anim = new Animation<TextureRegion>(0.1f,
				game.atlas.findRegion("bat-01"),
				game.atlas.findRegion("bat-02"));
		
		// The energy bar exists only outside easy mode, and every later use of energyBar sits
		// behind the same mode test.
		if(gameMode != EASY_MODE) 
		{
			energyBar = new Rectangle();
			energyBar.set(0, ID.VIEWPORT_H - 20f, ID.VIEWPORT_W, 20f);
			energyScale = energyBar.width / player.maxEnergy;
		}
		
		colors = new Array<Color>();
		colors.add(Color.BLUE);
		colors.add(Color.PURPLE);
		colors.add(Color.GREEN);
		colors.add(Color.GRAY);
		colors.add(Color.TEAL);		
		colors.add(Color.MAGENTA);
		colors.add(Color.PINK);
		colors.add(Color.OLIVE);
		// generateObstacle overwrites each wall colour's alpha with ID.colorAlpha, so only the RGB
		// of each palette entry reaches the screen.
		colors.add(Color.CLEAR);
		colors.add(Color.MAROON);

		walls = new Array<Wall>();
		bricks = new Array<Brick>();
		
		touchPos = new Vector3();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, ID.VIEWPORT_W, ID.VIEWPORT_H);
		shape = new ShapeRenderer();
		
		// The first wall is made here so that walls.peek() in render has a wall on the first
		// frame.
		generateObstacle();
		
		playing = false;
	}
	
	/**
	 * Places one small brick near the newest wall, in that wall's colour. position 1 puts it above
	 * the wall and any other value below it; the mode decides whether it stays still or flies as a
	 * bat.
	 */
	private void generateBrick(int position) 
	{
		bricks.add(new Brick(smallBrickTexture));
		bricks.peek().color = walls.peek().color;
		
		Random random = new Random();
		// x falls anywhere across the width of the wall's hole, starting at its left edge.
		float b_x = (random.nextFloat() * walls.peek().holeRect.width) + walls.peek().holeRect.x;
		// The vertical gap is drawn from 200 up to, but not including, 200 + (325 - 200) = 325,
		// which keeps the brick within half the spacing between walls.
		float b_y = (random.nextFloat() * ((ID.wallDistance / 2f) - ID.brickDistance)) + ID.brickDistance;
		
		bricks.peek().x = b_x;
		
		if(position == 1)
			bricks.peek().y = walls.peek().y + b_y;
		else
			bricks.peek().y = walls.peek().y - b_y;

		bricks.peek().leftBound = 50f;
		// Flying bricks turn around at these limits, 50 and 720 - 320 = 400, in render's bounce
		// checks.
		bricks.peek().rightBound = ID.VIEWPORT_W - 320f;
		
		if(gameMode == MEDIUM_MODE && obstacleNum % 3 == 0) 
		{
			bricks.peek().setState(bricks.peek().FLYING_RIGHT);
			bricks.peek().rgn = game.atlas.findRegion("bat-01");
		}
		
		if(gameMode == HARD_MODE) 
		{
			// nextInt(10) returns 0 to 9, so 6 to 9 (four chances in ten) start the bat flying
			// right and the other six start it flying left.
			if(random.nextInt(10) > 5)
				bricks.peek().setState(bricks.peek().FLYING_RIGHT);
			else
				bricks.peek().setState(bricks.peek().FLYING_LEFT);
			
			bricks.peek().rgn = game.atlas.findRegion("bat-01");
		}
	}
	
	private void generateObstacle() 
	{
		// The counter is raised right after the wall is added, so generateBrick sees the new
		// wall's number.
		walls.add(new Wall(brickTexture));
		obstacleNum++;
		// The wall's own Color takes the palette colour, so the alpha set here leaves the shared
		// library constant as it is.
		walls.peek().color.set(colors.get(colorNum));
		walls.peek().color.a = ID.colorAlpha;
		
		// Each wall after the first starts 650 units above the position the Wall constructor gives
		// it.
		if(walls.size > 1) 
			walls.peek().y += ID.wallDistance; 
		
		if(gameMode != EASY_MODE) 
		{
			// Outside easy mode each wall gets a brick above it, and every wall but the first also
			// gets one below it, in the gap shared with the previous wall.
			generateBrick(1);
			
			if(walls.size > 1)
				generateBrick(2);
		}	
	}
	
	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		shape.setProjectionMatrix(camera.combined);
				
		float deltaTime = Gdx.graphics.getDeltaTime();
		bird_anim_counter += deltaTime;
		bat_anim_counter += deltaTime;
		
		bird_current_frame = bird_anim.getKeyFrame(bird_anim_counter, true);
		bat_current_frame = bat_anim.getKeyFrame(bat_anim_counter, true);
		
		if (Gdx.input.isKeyPressed(Keys.BACK))
		{
			// setScreen hides and so disposes this screen; nothing more is drawn with it.
			game.setScreen(new StartScreen(game));
			return;
		}
		
		Iterator<Wall> wall_it = walls.iterator();
		while(wall_it.hasNext())
		{
			Wall w = wall_it.next();
			// Passing through a hole scores a point and adds 9 energy. After every tenth point the
			// palette index advances, wrapping after the tenth colour, and only walls generated
			// later take the new colour.
			if (w.holeRect.overlaps(player.rect)) 
			{
				if(playSound)
					passedSound.play();
				score++;
				player.energy += ID.energyBonus;
				if(score % ID.colorCounter == 0)
					colorNum = (colorNum + 1) % colors.size;
				w.removeHoleRect();
			}
			
			// Walls more than 100 units below the screen are dropped; bricks are dropped by the
			// same rule further down.
			if(w.y < -100)
				wall_it.remove();
		}
		
		// A new wall is added once the newest one scrolls below 1230, just under the top edge at
		// 1280. At most one is added per frame.
		if(walls.peek().y < 1230)
			generateObstacle();
		
		for(Wall w : walls) 
		{
			w.update(ID.gameSpeed * deltaTime);
			if(w.rect1.overlaps(player.rect) || w.rect2.overlaps(player.rect)) 
			{
				// The hit sound plays only on the frame the player first enters GAME_OVER, because
				// the state is checked before it is set.
				if(player.getState() != player.GAME_OVER && playSound)
					hitSound.play();
				
				player.setState(player.GAME_OVER);
			}
		}
		
		Iterator<Brick> brick_it = bricks.iterator();
		while(brick_it.hasNext())
		{
			Brick b = brick_it.next();
			if(b.y < -100)
				brick_it.remove();
		}
		
		for(Brick b : bricks) 
		{
			b.update(ID.batSpeed * deltaTime);
			
			// Flying bricks bounce between leftBound and rightBound. Still bricks do not change
			// state here.
			if(b.getState() == b.FLYING_RIGHT && b.x > b.rightBound)
				b.setState(b.FLYING_LEFT);
			
			if(b.getState() == b.FLYING_LEFT && b.x < b.leftBound)
				b.setState(b.FLYING_RIGHT);
			
			if(b.rect.overlaps(player.rect)) 
			{
				if(player.getState() != player.GAME_OVER && playSound)
					hitSound.play();
				
				player.setState(player.GAME_OVER);
			}
		}
		
		// slide the bar to the left as energy drops
		if(gameMode != EASY_MODE)
			energyBar.x = -(energyBar.width - (energyScale * player.energy));
		
		if(Gdx.input.justTouched() && player.getState() != player.GAME_OVER)
		{
			playing = true;
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			// The right half of the screen jumps right and the left half jumps left. A touch at
			// exactly x = 360 starts play without a jump.
			if(touchPos.x > ID.VIEWPORT_W / 2)
			{
				// The frames are mirrored only when the direction changes, so repeated taps on one
				// side keep them as they are.
				if(bird_flipped) 
				{
					for (int i = 0; i < bird_anim.getKeyFrames().length; i++)
						bird_anim.getKeyFrames()[i].flip(true, false);
				}
				bird_flipped = false;
				
				player.setState(player.JUMPING_RIGHT);
				if(playSound)
					jumpSound.play();
			}

			if(touchPos.x < ID.VIEWPORT_W / 2)
			{
				if(!bird_flipped) 
				{
					for (int i = 0; i < bird_anim.getKeyFrames().length; i++)
						bird_anim.getKeyFrames()[i].flip(true, false);
				}
				bird_flipped = true;
				
				player.setState(player.JUMPING_LEFT);
				if(playSound)
					jumpSound.play();
			}
		}
		
		// While the player is above mid-screen, walls and bricks move down at twice gameSpeed (500
		// units per second) and the player is held at y = 640.
		if(player.y > ID.VIEWPORT_H / 2)
		{
			for(Brick b : bricks)
				b.moveDown(ID.gameSpeed * 2 * deltaTime);
			
			for(Wall w : walls)
				w.moveDown(ID.gameSpeed * 2 * deltaTime);
			
			player.y = ID.VIEWPORT_H / 2;
		}
		
		// Energy drains at 20 per second only while the player is below mid-screen.
		if(player.y < ID.VIEWPORT_H / 2)
			player.energy -= ID.energyLoss * deltaTime;
		
		// Falling below the bottom edge ends the round on the game-over screen.
		if(player.y < 0)
		{
			game.setScreen(new GameOverScreen(game));
			return;
		}
		
		// The clamps run before player.update, so within a frame the player can move past an edge,
		// and is pulled back on the next frame.
		if(player.x < 0)
			player.x = 0;
		
		if(player.y + player.rgn.getRegionHeight() > ID.VIEWPORT_H)
			player.y = ID.VIEWPORT_H - player.rgn.getRegionHeight();
		
		if(player.x > ID.VIEWPORT_W - player.rgn.getRegionWidth())
			player.x = ID.VIEWPORT_W - player.rgn.getRegionWidth();
		
		player.update(deltaTime);
		
		if(player.energy > player.maxEnergy)
			player.energy = player.maxEnergy;
		
		// In easy mode energy still changes but never ends the round.
		if(player.energy < 0 && gameMode != EASY_MODE) 
		{
			player.energy = 0.0f;
			player.setState(player.GAME_OVER);
		}
		
		game.batch.begin();
		game.batch.draw(background, 0, 0);
		game.batch.draw(bird_current_frame, player.x, player.y);
		
		for(Wall w : walls) 
		{
			// Each wall is a row of ten slots; a slot whose index is -1 is left empty, which forms
			// the hole.
			for(int i = 0; i < 10; i++) 
			{
				if(w.index[i] != -1)
					game.batch.draw(w.rgn, i * w.width, w.y);
			}
		}
		
		for(Brick b : bricks) 
		{
			// All bats share one animation clock, so they flap in step.
			if(b.getState() == b.STILL)
				game.batch.draw(b.rgn, b.x, b.y);
			else 
				game.batch.draw(bat_current_frame, b.x, b.y);
		}
		
		font.draw(game.batch, ID.scoreString + score, 15f, ID.VIEWPORT_H - 50f);
		if(!playing)
		{
			game.batch.draw(gameTipTexture, (ID.VIEWPORT_W / 2) - gameTipTexture.getRegionWidth() / 2, player.y - gameTipTexture.getRegionHeight());
			if(gameMode != EASY_MODE) 
				font.draw(game.batch, ID.gametipString, 20f, 350f);
		}
		game.batch.end();
		
		
		shape.begin(ShapeType.Filled);
		// Blending is turned on so the alpha of the overlay colours takes effect.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		if(debugRender) 
		{
			shape.setColor(1, 0, 0, 0.5f);
			shape.rect(player.rect.x, player.rect.y, player.rect.width, player.rect.height);
		
			for(Brick b: bricks)
			{
				shape.setColor(0, 1, 0, 0.5f);
				shape.rect(b.rect.x, b.rect.y, b.rect.width, b.rect.height);
			}
		}

		// With colorAlpha at 0 these filled wall rectangles blend in fully transparent.
		for(Wall w : walls) 
		{
				shape.setColor(w.color);
			for(int i = 0; i < 10; i++) 
			{
				if(w.index[i] != -1)
					shape.rect(i * w.width, w.y, w.width, w.height);
			}
		}
		
		for(Brick b: bricks) 
		{
			if(b.getState() == b.STILL) 
			{
				shape.setColor(b.color);
				shape.rect(b.x, b.y, b.rect.width, b.rect.height);
			}
		}
		
		if(gameMode != EASY_MODE) 
		{
			// ShapeRenderer.setColor copies the colour, so the alpha change below alters only the
			// renderer's colour, not Color.RED.
			shape.setColor(Color.RED);
			// The bar is drawn opaque.
			shape.getColor().a = 1f;
			shape.rect(energyBar.x, energyBar.y, energyBar.width, energyBar.height);
		}
		
		shape.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		// Puts the shared bird frames back to facing right, so the next screen that uses the atlas
		// finds them unmirrored.
		if(bird_flipped) 
		{
			for (int i = 0; i < bird_anim.getKeyFrames().length; i++)
				bird_anim.getKeyFrames()[i].flip(true, false);
			bird_flipped = false;
		}
		dispose();
	}
	
	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Only resources created here are released; the font and atlas regions come from BirdGame
		// and are left alone.
		jumpSound.dispose();
		hitSound.dispose();
		passedSound.dispose();
		background.dispose();
		shape.dispose();
	}

}
