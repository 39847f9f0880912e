/*
 * Binds ListItem entries to list rows that show a title, a second line from getResource and an
 * image requested at 65x65. getView inflates a row and looks up its three views only when no
 * recycled row is passed in. It stores them in a ViewHolder kept in the row's tag, then rebinds
 * text and image on every call. Inflation casts the context to Activity, so an Activity must be
 * passed.
 */
package com.prirebex.anatomyofinternalorganandangiology.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirebex.anatomyofinternalorganandangiology.model.ListItem;
import com.prirebex.anatomyofinternalorganandangiology.utility.Utils;
import com.prirebex.anatomyofioalite.R;

import java.util.ArrayList;

	//Default Adapter to show the data.
	public class SubAdapter extends ArrayAdapter<ListItem>  {

		Context context;
		int layoutResource;
		/**
		 * Replaced by the constructor argument; getView indexes into it with the position the list
		 * supplies.
		 */
		ArrayList<ListItem> data = new ArrayList<ListItem>();
		
		public SubAdapter(Context context, int layoutResource, ArrayList<ListItem> data){
			super(context, layoutResource, data);
			this.context = context;
			this.layoutResource = layoutResource;
			this.data = data;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View row = convertView;
			ViewHolder holder = null;
			
			if(row == null){
				//call layout from its java class
				LayoutInflater inflater = ((Activity)context).getLayoutInflater();
				// The parent is passed so the row gets its layout params, but the row is not
				// attached, because the list adds it.
				row = inflater.inflate(layoutResource, parent, false);
				
				holder = new ViewHolder();
				
				holder.textTitle = (TextView)row.findViewById(R.id.textSubList);
				holder.textResource = (TextView)row.findViewById(R.id.textSubListBottom);
				holder.image = (ImageView)row.findViewById(R.id.imageSubList);
				
				row.setTag(holder);
			
			} else {
				holder = (ViewHolder)row.getTag();
			}
			
			// All three views are overwritten here on every bind, so a recycled row never shows
			// its previous item's content.
			ListItem item = data.get(position);
			holder.textTitle.setText(item.getTitle());
			holder.textResource.setText(item.getResource());
			holder.image.setImageBitmap(Utils.decodeSampledBitmapFromResource(
					context.getResources(), item.getImage(), 65, 65));
			
			return row;
		}
		
		/**
		 * Views of one row, found once when the row is inflated and then reused through the tag.
		 */
		static class ViewHolder {
			TextView textTitle;
			TextView textResource;
			ImageView image; 
		}
}
