/*
 * Tracks one moving sprite and its hit rectangle. Its position changes through moveDown and, while
 * flying, through update, which also rebuilds the rectangle. The rectangle therefore lags behind a
 * moveDown until the next update call.
 */
package com.ixtelor.game.fly;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Brick {
	float x, y;
	Rectangle rect;
	float leftBound;
	float rightBound;

	final int STILL = 1;
	final int FLYING_RIGHT = 2;
	final int FLYING_LEFT = 3;
	private int state;

	TextureRegion rgn;

	Color color;

	public Brick(TextureRegion rg) {
		rgn = rg;
		rect = new Rectangle();

		y = 1300;

		color = new Color();
		state = STILL;
	}

	public void setState(int newState) {
		state = newState;
	}

	public int getState() {
		return state;
	}

	public void moveDown(float dp) {

		y = y - dp;

	}

	public void update(float dp) {
		switch (state) {
		case STILL:
			rect.set(x, y, rgn.getRegionWidth(), rgn.getRegionHeight());
			break;
		case FLYING_RIGHT:
			x = x + dp;
			// Flying bounds are inset: with a 100x80 region and a margin of 10, the rectangle is
			// at x+10, y+5 and is 80 wide and 70 tall. Half the margin is cut from the top and
			// bottom, and a full margin from each side.
			rect.set(x + ID.batBoundsMargin, y + ID.batBoundsMargin * 0.5f, rgn.getRegionWidth() - ID.batBoundsMargin * 2,
					rgn.getRegionHeight() - ID.batBoundsMargin);

			break;
		case FLYING_LEFT:
			x = x - dp;

			rect.set(x + ID.batBoundsMargin, y + ID.batBoundsMargin * 0.5f, rgn.getRegionWidth() - ID.batBoundsMargin * 2,
					rgn.getRegionHeight() - ID.batBoundsMargin);
			break;

		}
	}

}
