/*
 * Shows one system's items and holds the static helpers the other screens share: arrayName maps a
 * system title to resource names, loadItems turns that system's string array into ListItems, and
 * openDetail starts DetailActivity. MainActivity, SearchActivity and this class all go through
 * these, so the title-to-resource rule and the DATA and POSITION extras live in one place.
 */
package com.prirebex.anatomyofioalite;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prirebex.anatomyofinternalorganandangiology.adapter.SubAdapter;
import com.prirebex.anatomyofinternalorganandangiology.model.ListItem;

import java.util.ArrayList;

// Lists the items of the system named in DATA.
public class SubActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		// DATA must hold a system title; it names the window and, through arrayName, the item
		// array.
		final String title = getIntent().getStringExtra("DATA");
		setTitle(title);

		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new SubAdapter(this, R.layout.row_sub, loadItems(this, title)));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openDetail(SubActivity.this, title, position);
			}
		});
	}

	// "Digestive System" becomes "digestive", as in DetailActivity.loadData
	public static String arrayName(String title) {
		return title.toLowerCase().replace(" system", "");
	}

	// Reads a system's "drawable#Title" entries the way DetailActivity.loadData does.
	public static ArrayList<ListItem> loadItems(Context context, String title) {
		Resources res = context.getResources();
		// An unknown name gives identifier 0 and getStringArray then throws
		// Resources.NotFoundException, so each system title needs a matching array.
		String[] array = res.getStringArray(res.getIdentifier(arrayName(title), "array",
				context.getPackageName()));

		ArrayList<ListItem> items = new ArrayList<ListItem>();
		for (String entry : array) {
			// "liver#Liver" splits into the drawable name liver, kept as the resource line, and
			// the title Liver.
			String[] columns = entry.split("#");
			int imageRes = res.getIdentifier(columns[0], "drawable", context.getPackageName());
			items.add(new ListItem(columns[1], columns[0],
					imageRes == 0 ? R.drawable.no_icon : imageRes));
		}
		return items;
	}

	public static void openDetail(Context context, String title, int position) {
		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra("DATA", title);
		intent.putExtra("POSITION", position);
		context.startActivity(intent);
	}
}
