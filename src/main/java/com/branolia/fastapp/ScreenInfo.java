/*
 * Holds a width and a height fixed at construction, with getters.
 */
package com.branolia.fastapp;

public class ScreenInfo {
	private int width, height;
	public ScreenInfo(int width, int height) {
		this.width = width;
		this.height = height;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
}
