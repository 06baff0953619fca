/*
 * Binds the store-collection fragment's refresh layout and list by id as required views, and nulls
 * both fields on unbind.
 */
package com.dranolix.ui.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dranolix.R;

public class CollectionStoreFragment$$ViewBinder<T extends CollectionStoreFragment> implements ButterKnife.ViewBinder<T> {
    public CollectionStoreFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.refresh = (SwipeRefreshLayout)((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'"));
        // As in the goods binder, the list id is resolved through the picture library's R class.
        target.recyclerView = (RecyclerView)((RecyclerView)finder.castView((View)finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'"), com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'"));
    }

    @Override
    public void unbind(T target) {
        target.refresh = null;
        target.recyclerView = null;
    }
}
