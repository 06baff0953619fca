// Stand-in for flowlayout-lib (com.zhy.view.flowlayout), not served here: only what the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Makes one tag view per item for a {@link TagFlowLayout}. */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private TagFlowLayout attached;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tag views of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (attached != null) {
            attached.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        attached = layout;
    }
}
