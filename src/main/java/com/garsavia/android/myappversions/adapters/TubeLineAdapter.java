/*
 * Shows PInfo entries as list rows with the app's name, version name, package name and icon.
 * getView reuses a recycled row when one is passed in and keeps a ViewHolder as the row's tag. If
 * an app has no icon, a bundled drawable is shown in its place.
 */
package com.garsavia.android.myappversions.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavia.android.myappversions.R;
import com.garsavia.android.myappversions.objects.PInfo;

import java.util.ArrayList;

public class TubeLineAdapter extends ArrayAdapter<PInfo>{

	public ArrayList<PInfo> tubeLineArray;
	public LayoutInflater inflater;
	public Activity context;

	public TubeLineAdapter(Activity context, int textViewResourceId, ArrayList<PInfo> tubeLineArray) {
		super(context, textViewResourceId, tubeLineArray);

		this.context = context;
		this.tubeLineArray = tubeLineArray;

		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public String[] title;

	public static class ViewHolder {
		TextView name;
		TextView version;
		TextView packagename;
		ImageView theImageView;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
	
		ViewHolder holder;
		
		// A new row gets a new holder. A recycled row brings back the holder that an earlier call
		// stored as its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.searchresults_row, null);
	
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// These lookups run on every call, for new and reused rows alike, so the holder always
		// refers to this row's views.
		holder.name = (TextView) convertView.findViewById(R.id.name);
		holder.version = (TextView) convertView.findViewById(R.id.version);
		holder.packagename = (TextView) convertView.findViewById(R.id.packagename);
		
		holder.theImageView = (ImageView)convertView.findViewById(R.id.theImageView);
		
		PInfo app = tubeLineArray.get(position);
		
		if(app!=null){
			holder.name.setText(app.appname);
			holder.version.setText(app.versionName);
			holder.packagename.setText(app.pname);
			if(app.icon==null){
				holder.theImageView.setImageResource(R.drawable.ic_launcherme);
			}else{
				holder.theImageView.setImageDrawable(app.icon);
			}
		}
		
		// The holder is tagged after it is filled, so a later call that receives this view as
		// convertView can cast the tag back.
		convertView.setTag(holder);
		
		return convertView;
	}
}
