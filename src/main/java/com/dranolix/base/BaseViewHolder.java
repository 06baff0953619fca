package com.dranolix.base;

import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder {

	/**
	 * 通过childview的id获取实例对象
	 * @param view 都是相对的parent view
	 * @param id 是parent下的childView id
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The parent's tag slot holds the cache, so this cast fails if other code stores a
		// different object in that view's tag.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		//把childView实例绑定到 parentview
		if (viewHolder == null) {
			viewHolder = new SparseArray<>();
			view.setTag(viewHolder);
		}
		//通过childview id获得childview实例对象
		View childView = viewHolder.get(id);
		//如果childView没绑定到parentview中,就把childview通过id获取一次找到 childview
		if (childView == null) {
			childView = view.findViewById(id);
			// A missing id caches null, so the next call searches again rather than remembering
			// the miss.
			viewHolder.put(id, childView);
		}
		// Unchecked cast; asking for the wrong view type fails at the caller's assignment, not
		// here.
		return (T) childView;
	}
}
