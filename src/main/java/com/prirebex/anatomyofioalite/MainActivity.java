/*
 * Pairs each title of the systems array with the drawable named by SubActivity.arrayName, and on a
 * tap opens SubActivity with that title as DATA, since SubActivity finds the system's items from
 * the title, not from a position.
 */
package com.prirebex.anatomyofioalite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prirebex.anatomyofinternalorganandangiology.adapter.MainAdapter;
import com.prirebex.anatomyofinternalorganandangiology.model.MainItem;

import java.util.ArrayList;

// The launcher: lists the body systems.
public class MainActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		// each system's image is the drawable named by loadData's rule, e.g. "digestive"
		final ArrayList<MainItem> systems = new ArrayList<MainItem>();
		for (String title : getResources().getStringArray(R.array.systems)) {
			// getIdentifier gives 0 when no drawable has that name, and the item keeps 0 as its
			// image.
			systems.add(new MainItem(title, getResources().getIdentifier(
					SubActivity.arrayName(title), "drawable", getPackageName())));
		}

		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new MainAdapter(this, R.layout.row_main, systems));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), SubActivity.class);
				// The listener reads systems, whose order matches the adapter's rows, so the
				// tapped position indexes it directly.
				intent.putExtra("DATA", systems.get(position).getTitle());
				startActivity(intent);
			}
		});
	}
}
