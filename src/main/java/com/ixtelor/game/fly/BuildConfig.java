package com.ixtelor.game.fly;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
