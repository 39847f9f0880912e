/*
 * Plain value holder with no setters: BookmarkActivity makes one per saved file, and the getters
 * hand back the constructor's strings and drawable id unchanged.
 */
package com.prirebex.anatomyofinternalorganandangiology.model;

// A saved bookmark: the file name (the item's title), its content and the image it names.
public class BookmarkItem {

	private String desc, resource;
	private int image;

	public BookmarkItem(String desc, String resource, int image) {
		this.desc = desc;
		this.resource = resource;
		this.image = image;
	}

	public String getDesc() {
		return desc;
	}

	public String getResource() {
		return resource;
	}

	public int getImage() {
		return image;
	}
}
