/*
 * Shows a grid of image paths in picker_photo_item cells and loads each path into its cell's image
 * view through BaseUtils.glide. The delete icon is hidden in every cell. Tapping an image opens
 * MyUtils.imageBrower at that index over the whole path list.
 */
package com.dranolix.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dranolix.R;
import com.dranolix.ui.Utils.MyUtils;
import com.dranolix.util.BaseUtils;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter
{
	private List<String> mImagePath;
	private Context mContext;

	public ImageGridAdapter(Context context, List<String> imagePath)
	{
		mImagePath = imagePath;
		mContext = context;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return mImagePath == null ? 0 : mImagePath.size();
	}

	@Override
	public Object getItem(int position)
	{
		// getItem and getItemId are not used for data here; getView reads mImagePath directly by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = null;

		if (convertView == null)
		{
			view = LayoutInflater.from(mContext).inflate(R.layout.picker_photo_item, null, false);
		}
		else
		{
			view = convertView;
		}

		ImageView mImageView = (ImageView) view.findViewById(R.id.img);

		ImageView delete = (ImageView) view.findViewById(R.id.delete);

		BaseUtils.glide(mImagePath.get(position), mImageView);
		delete.setVisibility(View.GONE);
		mImageView.setOnClickListener(new View.OnClickListener()
		{//打开图片
			@Override
			public void onClick(View v)
			{
				// position is final, so each listener keeps the index of the cell it was bound to.
				MyUtils.imageBrower(mContext, position, mImagePath);
			}
		});

		return view;
	}

}
