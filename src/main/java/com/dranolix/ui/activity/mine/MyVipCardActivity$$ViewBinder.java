/*
 * Connects MyVipCardActivity's refresh layout, card list, error container and error message text
 * to fields. No click listeners are attached. unbind clears all four fields. The list id comes
 * from the picture library's R class, while the other three come from the app's R class. Each
 * lookup is required, so the layout must contain all four ids.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dranolix.R;

public class MyVipCardActivity$$ViewBinder<T extends MyVipCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'");
    // The error container and its text are bound so the activity can show the empty-state message
    // without inflating another view.
    view = finder.findRequiredView(source, R.id.loading_error_view, "field 'loading_error_view'");
    target.loading_error_view = finder.castView(view, R.id.loading_error_view, "field 'loading_error_view'");
    view = finder.findRequiredView(source, R.id.loading_error_msg_text, "field 'loading_error_msg_text'");
    target.loading_error_msg_text = finder.castView(view, R.id.loading_error_msg_text, "field 'loading_error_msg_text'");
  }

  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.recyclerView = null;
    target.loading_error_view = null;
    target.loading_error_msg_text = null;
  }
}
