/*
 * Models a horizontal wall made of ten tiles of the region's size, with a random run of four empty
 * tiles forming a gap. index gives each solid tile's x offset for drawing. rect1 and rect2 cover
 * the solid parts and holeRect covers the gap. After moveDown, update must run so the rectangles
 * follow the new y.
 */
package com.ixtelor.game.fly;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Wall {

	TextureRegion rgn;
	float width, height, y;
	private int holeWidth, holeStart;
	private float holeX;
	float[] index;
	Color color;
	Rectangle rect1, rect2, holeRect;

	public Wall(TextureRegion region) {
		rgn = region;
		width = rgn.getRegionWidth();
		height = rgn.getRegionHeight();
		y = 1300;
		holeWidth = 4;
		index = new float[10];
		color = new Color();

		holeRect = new Rectangle();
		rect1 = new Rectangle();
		rect2 = new Rectangle();

		generateWall();
	}

	private void generateWall() {
		Random random = new Random();
		// With holeWidth 4, holeStart is 1 to 4, so the gap never touches either edge: holeStart=4
		// covers tiles 4 to 7, leaving tiles 8 and 9.
		holeStart = random.nextInt(10 - holeWidth - 2) + 1;
		for(int i=0;i<10;i++) {
			if(i>=holeStart && i<(holeStart+holeWidth)) {
				// A value of -1 marks a gap tile. Solid tiles hold their own x offset.
				index[i] = -1;
			}
			else {
				index[i] = i*width;
			}
		}
		holeX = holeStart*width; 
		holeRect.set(holeX, y, holeWidth*width, height);
	}

	public void removeHoleRect() {
		// This takes effect only on the next update, and rect1 and rect2 are unchanged.
		holeX = 920;
	}

	public void moveDown(float distance) {
		y-=distance;
	}

	public void update(float delta) {
		holeRect.set(holeX, y, holeWidth*width, height);
		rect1.set(0, y, holeStart*width, height);
		// For example, holeStart 2 gives rect1 a width of 2*width, while rect2 starts at 6*width
		// and has a width of 4*width.
		rect2.set((holeStart+holeWidth)*width, y, ((10-(holeStart+holeWidth))*width), height);
	}
}
