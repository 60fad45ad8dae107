/*
 * Moves the bird by state: each jump restarts fixed speeds that gravity then wears down, and
 * GAME_OVER drops it at a steady rate. update also rebuilds a hit box inset from the sprite.
 */
package com.ixtelor.game.fly;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Player {
	final int JUMPING_RIGHT = 1;
	final int JUMPING_LEFT = 2;
	final int GAME_OVER = 3;
	/**
	 * Reference frame time in seconds; gravity is scaled by delta / targetFrameTime so the fall
	 * rate holds at other frame rates.
	 */
	private final float targetFrameTime = 0.017f;
	
	float energy = 50f;
	float maxEnergy = 100f;
	
	/**
	 * Starts at 0, which matches no case in update, so the bird hangs still until the first
	 * setState.
	 */
	private int state;
	private float jumpX;
	private float jumpY;
	private float jumpAccel;
	
	TextureRegion rgn;
	float x;
	float y;
	private String direction;
	Rectangle rect;
	
	public Player(TextureRegion region) 
	{
		rgn = region;
		// Centred horizontally at 360 minus half the sprite width, at half the screen height
		// (640).
		this.x = ID.VIEWPORT_W / 2 - rgn.getRegionWidth() / 2;
		this.y = ID.VIEWPORT_H / 2;
		direction = "right";
		rect = new Rectangle();

		resetJump(direction);
	}
	
	public void resetJump(String dir)
	{
		direction = dir;
		
		jumpY = ID.jumpHeight;
		jumpX = ID.jumpWidth;
		jumpAccel = ID.jumpGravity;
	}
	
	/**
	 * Any of the three states restarts the jump speeds. Setting JUMPING again mid-flight therefore
	 * gives a full new 800-per-second rise, which tops out after about 0.34 s and roughly 136
	 * units.
	 */
	public void setState(int newState) 
	{
		if(newState == JUMPING_RIGHT) 
		{
			resetJump("right");
			state = newState;
		}
		
		if(newState == JUMPING_LEFT) 
		{
			resetJump("right");
			state = newState;
		}
		
		if(newState == GAME_OVER) 
		{
			resetJump("right");
		}
		
		state = newState;
	}
	
	public int getState() 
	{
		return state;
	}

	public void update(float delta) {
		
		switch(state) 
		{
			case JUMPING_RIGHT:
			{
				x += jumpX * delta;
				y += jumpY * delta;
				// At 60 fps delta / targetFrameTime is about 0.98, taking roughly 39 off jumpY each
				// frame.
				jumpY -= jumpAccel * (delta / targetFrameTime);
				break;	
			}
			case JUMPING_LEFT:
			{
				x -= jumpX * delta;
				y += jumpY * delta;
				jumpY -= jumpAccel * (delta / targetFrameTime);
				break;
			}
			// jumpY is not reduced in this state and was reset to 800 by setState, so the bird
			// falls at a steady 1600 units per second.
			case GAME_OVER:
			{
				y -= (jumpY * 2) * delta;
				break;
			}
		}
		
		// Rebuilt after every move; GameScreen's overlap tests read it.
		rect.set(x + ID.birdBoundsMargin, y + ID.birdBoundsMargin, rgn.getRegionWidth() - ID.birdBoundsMargin * 2, rgn.getRegionHeight() - ID.birdBoundsMargin * 2);
	}
}
