/*
 * Pairs a texture region with a hit rectangle of the same size, set once at construction, so
 * changing x or y later leaves rect where it was.
 */
package com.ixtelor.game.fly;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Button {
	public float x,y;
	public Rectangle rect;
	public TextureRegion rgn;
	
	public Button(TextureRegion r,float posX,float posY) {
		x=posX;
		y=posY;
		rgn=r;
		rect = new Rectangle();
		rect.set(x, y, rgn.getRegionWidth(), rgn.getRegionHeight());
	}
}
