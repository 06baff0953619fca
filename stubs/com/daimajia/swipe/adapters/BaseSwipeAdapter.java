// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), not usable here (pre-androidx): only what the app calls.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * ListView adapter whose rows hold a {@link SwipeLayout}: a row view is made once by
 * generateView and then filled by fillValues; a row reused for another position starts closed.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    /** The rows' SwipeLayouts and the position each one shows. */
    private final Map<SwipeLayout, Integer> swipeLayouts = new WeakHashMap<>();

    /** Id of the SwipeLayout inside the row view. */
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        View found = v.findViewById(getSwipeLayoutResourceId(position));
        if (found instanceof SwipeLayout) {
            SwipeLayout swipeLayout = (SwipeLayout) found;
            // The library restores each position's open state when a row is reused; here a reused
            // row simply closes.
            Integer shown = swipeLayouts.put(swipeLayout, position);
            if (shown != null && shown != position) {
                swipeLayout.close();
            }
        }
        fillValues(position, v);
        return v;
    }

    public void closeAllItems() {
        for (SwipeLayout swipeLayout : swipeLayouts.keySet()) {
            swipeLayout.close();
        }
    }
}
