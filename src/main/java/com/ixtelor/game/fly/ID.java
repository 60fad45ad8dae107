/*
 * Holds the shared tuning values and on-screen text. It defines a fixed 720 by 1280 virtual
 * viewport that both cameras map to, movement and energy rates read every frame, and the labels
 * the screens draw.
 */
package com.ixtelor.game.fly;

public class ID {
	public static final float VIEWPORT_W = 720;
	public static final float VIEWPORT_H = 1280;

	/**
	 * Jump start speeds in units per second: 800 up and 400 sideways. Player subtracts jumpGravity
	 * from the upward speed once per 0.017-second reference frame.
	 */
	public static float jumpHeight = 800f;
	public static float jumpGravity = 40f;
	public static float jumpWidth = 400f;
	/**
	 * Inset on each side of the bird's hit box: a box 60 units narrower and 60 shorter than the
	 * sprite.
	 */
	public static float birdBoundsMargin = 30f;
	public static float batBoundsMargin = 30f;
	public static float batSpeed = 200f;
	public static float wallDistance = 650f;
	public static float brickDistance = 200f;
	/**
	 * Alpha applied to every wall colour; at 0 the wall overlays are invisible.
	 */
	public static float colorAlpha = 0f;
	public static int colorCounter = 10;
	/**
	 * Energy drained per second below mid-screen, and energy gained per wall passed.
	 */
	public static float energyLoss = 20f;
	public static float energyBonus = 9f;
	public static float gameSpeed = 250f;
	
	public static final String devName = "ExampleStudio";
	public static String postedString = "Successfully posted";	
	public static String googlePlayLink = "https://play.google.com/store/apps/details?id=com.example.flyapp";
	public static String pictureUrl = "http://studio.example/logo/sbf.png";
	
	public static String nameString = "New awesome game - Slappy Bird Fly!";
	public static String captionString = "Download it from Google Play";
	/**
	 * Format text with a %d slot for the score.
	 */
	public static String descriptionString = "I have a new best score: %d !";
	
	public static String gameFont = "fonts/komika-axis-regular.ttf";
	public static int fontSize = 48;
	
	public static String playBtnString = "PLAY";
	public static String moregamesBtnString = "MORE APPS";
	public static String exitBtnString = "EXIT";
	public static String leaderboardsBtnString = "    LEADER \n    BOARDS";
	public static String shareBtnString = "SHARE IT!";	
	public static String rateBtnString = "Rate This Game";
	
	public static String easyBtnString = "EASY MODE";
	public static String normalBtnString = "NORMAL MODE";
	public static String mediumBtnString = "MEDIUM MODE";
	public static String hardBtnString = "HARD MODE";
	
	public static String bestscoreString = "BEST: ";
	public static String scoreString = "SCORE: ";
	public static String newrecordString = "NEW BEST SCORE!";
	
	public static String gameoverString = "GAME OVER";
	public static String gametipString = "";
}
