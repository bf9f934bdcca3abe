/*
 * Pairs a cell's bitmap with its caption; both are set in the constructor and, with no setters,
 * are only read afterwards.
 */
package com.PelvaFen.DeutscheBriefB1Prufung;

import android.graphics.Bitmap;

/**
 * One cell of a chapter grid: its picture and its caption.
 */
public class GridItemActivity {

	private Bitmap image;
	private String title;

	public GridItemActivity(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
