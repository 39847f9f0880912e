/*
 * Binds a list of BookmarkItem entries to list rows. Each row shows a description, a resource
 * line, an image requested at 65x65 and a delete icon. getView inflates a row only when no
 * recycled view is passed in, and caches its child views in a ViewHolderBookmark stored as the
 * row's tag, so later binds skip the findViewById lookups. Tapping the delete icon removes the
 * entry from the list, deletes the internal file named after the row's description, refreshes the
 * list and shows a custom toast. The context must be an Activity, because both inflation paths
 * cast it to one.
 */
package com.prirebex.anatomyofinternalorganandangiology.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirebex.anatomyofinternalorganandangiology.model.BookmarkItem;
import com.prirebex.anatomyofinternalorganandangiology.utility.Utils;
import com.prirebex.anatomyofioalite.R;

import java.io.File;
import java.util.ArrayList;

//Default Adapter to show the data.
public class BookmarkAdapter extends ArrayAdapter<BookmarkItem> {

	Context context;
	int layoutResource;
	/**
	 * getCount and getView read this field, and the constructor points it at the caller's list, so
	 * removals made here are what the list sees after a refresh.
	 */
	ArrayList<BookmarkItem> data = new ArrayList<BookmarkItem>();

	public BookmarkAdapter(Context context, int layoutResource,
			ArrayList<BookmarkItem> data) {
		super(context, layoutResource, data);
		this.layoutResource = layoutResource;
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// Counts the stored list, so once a delete removes an entry and notifyDataSetChanged runs,
		// the list shows one row fewer.
		return data.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolderBookmark holder = null;

		// A null convertView means no recycled row is available, so a new row is inflated and its
		// holder built; otherwise the holder saved in the tag is reused.
		if (row == null) {
			// call layout from its java class
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Passing parent with attachToRoot false gives the row the parent's layout params
			// without adding it, since the list adds rows itself.
			row = inflater.inflate(layoutResource, parent, false);

			holder = new ViewHolderBookmark();

			// structuring how the ui looks like
			holder.txtDesc = (TextView) row.findViewById(R.id.textBookmark);
			holder.txtResource = (TextView) row.findViewById(R.id.textBookmarkBottom);
			holder.images = (ImageView) row.findViewById(R.id.imageBookmark);
			holder.delete = (ImageView)row.findViewById(R.id.imageDelete);//delete from bookmarkAdapter then notifyDataSet
			row.setTag(holder);

		} else {
			holder = (ViewHolderBookmark) row.getTag();
		}
		// Final copy so the click listener can read this row's description text at tap time.
		final View rowView = row;
		// A new listener is set on every bind, replacing the one from the row's previous position,
		// so a recycled delete icon acts on the position now shown.
		holder.delete.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				//show toast if users press delete/remove button
				View layout = ((Activity) context).getLayoutInflater()
						.inflate(R.layout.toast_layout, null);
				
				Toast toast = new Toast(context);
				TextView textToast = (TextView) layout
						.findViewById(R.id.textToast);
				TextView textDesc = (TextView) rowView
						.findViewById(R.id.textBookmark);
				// The shown description is the file name that DetailActivity.savingData writes
				// under, so it is read before the entry is removed.
				String dataName = textDesc.getText().toString();
				
				//then delete item from it
				data.remove(position);
				
				File dir = context.getFilesDir();
				File file = new File(dir, dataName);
				// The result of delete is ignored, so the list entry goes away even when no file
				// by that name exists.
				file.delete();
				// Makes the list call getCount and getView again against the shortened list.
				notifyDataSetChanged();
				
				textToast.setText(dataName + "'s illustration deleted");
				
				toast.setView(layout);
				// Placed at the bottom, offset 50 pixels up from the edge.
				toast.setGravity(Gravity.BOTTOM, 0, 50);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.show();
			}
			
		});

		// Get specific data from that row
		BookmarkItem item = data.get(position);

		holder.txtDesc.setText(item.getDesc());
		holder.txtResource.setText(item.getResource());
		
		holder.images.setImageBitmap(Utils.decodeSampledBitmapFromResource(
		context.getResources(), item.getImage(), 65, 65));

		return row;
	}

	/**
	 * Child views of one row, looked up once and kept in the row's tag.
	 */
	static class ViewHolderBookmark {
		//holding the entire data by indexing a specific view
		TextView txtDesc;
		TextView txtResource;
		ImageView images;
		ImageView delete;
	}

}
