/*
 * Reruns the whole search on every edit: afterTextChanged empties three parallel lists, scans
 * every system through SubActivity.loadItems, refills them, then notifies the adapter made from
 * results. A tap reads that row's system title and index from the other two lists and opens
 * DetailActivity through SubActivity.openDetail, just as the item's own system list would.
 */
package com.prirebex.anatomyofioalite;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.prirebex.anatomyofinternalorganandangiology.adapter.SubAdapter;
import com.prirebex.anatomyofinternalorganandangiology.model.ListItem;

import java.util.ArrayList;

// Finds the items of every system whose title holds the typed text.
public class SearchActivity extends ActionBarActivity implements TextWatcher {

	// results, and for each its system's title and its index in that system
	private ArrayList<ListItem> results = new ArrayList<ListItem>();
	private ArrayList<String> systems = new ArrayList<String>();
	private ArrayList<Integer> positions = new ArrayList<Integer>();
	private SubAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		((EditText) findViewById(R.id.searchText)).addTextChangedListener(this);

		adapter = new SubAdapter(this, R.layout.row_sub, results);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SubActivity.openDetail(SearchActivity.this, systems.get(position),
						positions.get(position));
			}
		});
	}

	@Override
	public void afterTextChanged(Editable s) {
		results.clear();
		systems.clear();
		positions.clear();

		// Lower-casing both sides makes the match case-blind, so "EA" finds Pancreas and an item
		// starting with Trachea.
		String query = s.toString().toLowerCase();
		// An empty query leaves every list empty, so a cleared field shows no rows rather than all
		// items.
		if (query.length() > 0) {
			for (String system : getResources().getStringArray(R.array.systems)) {
				ArrayList<ListItem> items = SubActivity.loadItems(this, system);
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).getTitle().toLowerCase().contains(query)) {
						results.add(items.get(i));
						systems.add(system);
						// i is the index within its system's list, which DetailActivity receives
						// as POSITION.
						positions.add(i);
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
