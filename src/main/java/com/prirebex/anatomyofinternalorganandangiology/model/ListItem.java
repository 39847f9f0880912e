/*
 * Adds a resource string to MainItem's title and image; SubActivity.loadItems fills it from each
 * drawable#Title entry.
 */
package com.prirebex.anatomyofinternalorganandangiology.model;

// An item of a system: its title, resource line (the drawable's name) and image.
public class ListItem extends MainItem {

	private String resource;

	public ListItem(String title, String resource, int image) {
		super(title, image);
		this.resource = resource;
	}

	public String getResource() {
		return resource;
	}
}
