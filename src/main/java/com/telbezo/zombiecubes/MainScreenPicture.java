package com.telbezo.zombiecubes;

/**
 * Position of one of the menus' scrolling background pictures.
 */
public class MainScreenPicture {

	private float x;
	private float y;

	public MainScreenPicture(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}
}
