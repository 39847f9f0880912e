/*
 * Rebuilds the list on each creation from every file in the app's private files directory, so any
 * file there becomes a row, and hands the list to BookmarkAdapter.
 */
package com.prirebex.anatomyofioalite;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

import com.prirebex.anatomyofinternalorganandangiology.adapter.BookmarkAdapter;
import com.prirebex.anatomyofinternalorganandangiology.model.BookmarkItem;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

// Lists the bookmarks that DetailActivity.savingData wrote: file name = title, content = resource.
public class BookmarkActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		ArrayList<BookmarkItem> items = new ArrayList<BookmarkItem>();
		for (String name : fileList()) {
			try {
				FileInputStream fis = openFileInput(name);
				// The buffer is sized by available() and filled in one read; a file that fails to
				// open or read is logged and skipped, and the loop goes on.
				byte[] bytes = new byte[fis.available()];
				fis.read(bytes);
				fis.close();
				String resource = new String(bytes);

				// the resource is also the drawable's name
				int imageRes = getResources().getIdentifier(resource, "drawable",
						getPackageName());
				// An unknown name gives identifier 0, so the row falls back to no_icon.
				items.add(new BookmarkItem(name, resource,
						imageRes == 0 ? R.drawable.no_icon : imageRes));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		((ListView) findViewById(R.id.list)).setAdapter(new BookmarkAdapter(this,
				R.layout.row_bookmark, items));
	}
}
