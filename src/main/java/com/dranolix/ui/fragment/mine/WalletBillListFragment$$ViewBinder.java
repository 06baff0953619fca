/*
 * Binds the wallet bill fragment's views using ButterKnife's Finder. It looks up four required
 * views by id in the source and casts each into the matching field on the target. It also sends
 * clicks on the start and end date labels to the target's onViewClicked. unbind clears the same
 * four fields so the fragment stops holding the views.
 */
package com.dranolix.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

public class WalletBillListFragment$$ViewBinder<T extends WalletBillListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        // The list's id comes from the picture library's R class rather than the app's, so the
        // layout must declare its RecyclerView with that id or the required lookup fails.
        view = (View) finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onViewClicked'");
        target.tv_start_time = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
        // A debouncing listener drops a repeated tap that arrives before the previous one has been
        // handled, so the date dialog is not opened twice in one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onViewClicked'");
        target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Unbinding nulls every field that bind filled, in the same set of four.
        target.refresh = null;
        target.recyclerView = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
    }
}
