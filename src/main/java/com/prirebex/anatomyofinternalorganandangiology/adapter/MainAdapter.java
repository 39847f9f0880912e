/*
 * Binds MainItem entries to list rows that show a title and an image requested from Utils at
 * 65x65. getView inflates a row only when the list passes no recycled view. It caches the title
 * and image views in a ViewHolder kept as the row's tag, and on every call fills them from the
 * item at the given position. Inflation casts the context to Activity, so an Activity must be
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

import com.prirebex.anatomyofinternalorganandangiology.model.MainItem;
import com.prirebex.anatomyofinternalorganandangiology.utility.Utils;
import com.prirebex.anatomyofioalite.R;

import java.util.ArrayList;

public class MainAdapter extends ArrayAdapter<MainItem>{

	Context context;
	int layoutResource;
	/**
	 * getView reads items from this field, which the constructor points at the caller's list;
	 * positions must stay below its size.
	 */
	ArrayList<MainItem> data = new ArrayList<MainItem>();
	
	public MainAdapter(Context context, int layoutResource, ArrayList<MainItem> data){
		super(context, layoutResource, data);
		this.context = context;
		this.layoutResource = layoutResource;
		this.data = data;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		View row = convertView;
		ViewHolder holder = null;
		
		// Only a fresh row is inflated and given a holder; recycled rows already carry theirs in
		// the tag.
		if(row == null){
			//call layout from its java class
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResource, parent, false);
			
			holder = new ViewHolder();
			
			holder.textTitle = (TextView)row.findViewById(R.id.textMainList);
			holder.image = (ImageView)row.findViewById(R.id.imageMainList);
			
			row.setTag(holder);
		
		} else {
			holder = (ViewHolder)row.getTag();
		}
		
		MainItem item = data.get(position);
		// Both views are overwritten on every bind, so nothing from a recycled row's earlier item
		// stays visible.
		holder.textTitle.setText(item.getTitle());
		holder.image.setImageBitmap(Utils.decodeSampledBitmapFromResource(
				context.getResources(), item.getImage(), 65, 65));
		
		return row;
	}
	
	/**
	 * Holds the views that getView looks up once per inflated row; only textTitle and image are
	 * assigned.
	 */
	static class ViewHolder {
		TextView textTitle;
		TextView textResource;
		ImageView image; 
	}

}
