/*
 * Pairs a scene2d TextButton with a Rectangle in the same world coordinates. Screens can then draw
 * the button with a batch and test touches against rect without a Stage. Both constructors use the
 * same skin drawable for the up and down states. alignButtons can later widen and centre a group
 * of buttons.
 */
package com.ixtelor.game.fly;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class TxtButton {
	private TextButton.TextButtonStyle btnStyle;
	public TextButton button;
	public Rectangle rect;

	public TxtButton(String rgnName,String txt,float x, float y) {
		btnStyle = new TextButton.TextButtonStyle();
		btnStyle.font = BirdGame.uifont;
		btnStyle.up = BirdGame.skin.getDrawable(rgnName);
		btnStyle.down = BirdGame.skin.getDrawable(rgnName);
		button = new TextButton(txt, btnStyle);
		button.setPosition(x, y);
		rect = new Rectangle();
		// The rectangle copies the button's position and preferred size once, here. Later changes
		// to the button do not carry over to it, which is why alignButtons updates both.
		rect.set(button.getX(), button.getY(), button.getWidth(), button.getHeight());
	}
	public TxtButton(String rgnName,String txt,float x, float y,float width) {
		btnStyle = new TextButton.TextButtonStyle();
		btnStyle.font = BirdGame.uifont;
		btnStyle.up = BirdGame.skin.getDrawable(rgnName);
		btnStyle.down = BirdGame.skin.getDrawable(rgnName);
		button = new TextButton(txt, btnStyle);
		button.setPosition(x, y);
		button.setWidth(width);
		rect = new Rectangle();
		// The width passed in replaces the preferred width for both the button and its hit area.
		rect.set(button.getX(), button.getY(), width, button.getHeight());
	
	}

	// Gives all buttons the width of the widest one and centres them horizontally
	public static void alignButtons(TxtButton ...buttons) {
		// At least one button must be passed, because an empty call fails when it reads
		// buttons[0].
		float max = buttons[0].button.getWidth();
		for(int i=0;i<buttons.length;i++) {
			if(buttons[i].button.getWidth()>max) {
				max = buttons[i].button.getWidth();
			}
		}
		
		// The left edge is half the viewport width minus half the widest width, so every button
		// shares one centred column.
		float bx = ID.VIEWPORT_W / 2 - max/2;
		for(int i=0;i<buttons.length;i++) {
			buttons[i].button.setX(bx);
			buttons[i].button.setWidth(max);
			buttons[i].rect.setX(bx);
			buttons[i].rect.setWidth(max);
		}
	}


}
