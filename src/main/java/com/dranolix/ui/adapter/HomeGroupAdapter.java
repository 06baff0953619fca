/*
 * Fills a grid of home-screen icon entries (IndexIcon). Each cell loads the icon through Glide
 * from the URL built by AppConfig.getImageUrl and shows the entry's label text.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranolix.R;
import com.dranolix.bean.IndexIcon;
import com.dranolix.global.AppConfig;

import java.util.List;

public class HomeGroupAdapter extends CommonAdapter {

	public HomeGroupAdapter(Context context, List<?> list) {
		super(context, list);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup root) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.adapter_home_group, null);
		}
		IndexIcon indexIcon = (IndexIcon) mList.get(position);
		ImageView groupImage = (ImageView) findViewById(convertView, R.id.imgvew_group_image_show);
		TextView groupName = (TextView) findViewById(convertView, R.id.tvew_group_name_show);
		// Glide ties the request to mContext and to this ImageView. A recycled cell's earlier load
		// is replaced by the new request into the same target.
		Glide.with(mContext).load(AppConfig.getImageUrl(indexIcon.getIcon())).into(groupImage);
		groupName.setText(indexIcon.getIconStr());
		return convertView;
	}
}
