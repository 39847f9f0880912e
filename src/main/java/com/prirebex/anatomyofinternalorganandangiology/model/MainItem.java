/*
 * Holds a title and drawable id fixed at construction; MainActivity fills one per system, and
 * ListItem extends it.
 */
package com.prirebex.anatomyofinternalorganandangiology.model;

// A body system of the launcher's list.
public class MainItem {

	private String title;
	private int image;

	public MainItem(String title, int image) {
		this.title = title;
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public int getImage() {
		return image;
	}
}
