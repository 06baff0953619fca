/*
 * Copies each view the topic screen needs out of its inflated layout into the activity's
 * package-visible fields, and clears those fields again on unbind. bind looks each view up by
 * resource id through the finder, which fails with the quoted field description if the id is
 * absent, then casts it to the field's declared type; unbind sets all twelve fields back to null
 * so the activity stops holding its views.
 */
package com.dranolix.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;

/**
 * The type bound lets one binder serve TopicDetailActivity or a subclass; because it assigns the
 * fields directly, they must stay non-private.
 */
public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar id fills the field called title, so the id and the field name differ; renaming
    // either means matching the other here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar, "field 'title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.listView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.eva_topic_layout, "field 'eva_topic_layout'");
    target.eva_topic_layout = finder.castView(view, R.id.eva_topic_layout, "field 'eva_topic_layout'");
    view = finder.findRequiredView(source, R.id.collection_topic_layout, "field 'collection_topic_layout'");
    target.collection_topic_layout = finder.castView(view, R.id.collection_topic_layout, "field 'collection_topic_layout'");
    view = finder.findRequiredView(source, R.id.share_topic_layout, "field 'share_topic_layout'");
    target.share_topic_layout = finder.castView(view, R.id.share_topic_layout, "field 'share_topic_layout'");
    view = finder.findRequiredView(source, R.id.input_container, "field 'input_container'");
    target.input_container = finder.castView(view, R.id.input_container, "field 'input_container'");
    view = finder.findRequiredView(source, R.id.bottom_container, "field 'bottom_container'");
    target.bottom_container = finder.castView(view, R.id.bottom_container, "field 'bottom_container'");
    view = finder.findRequiredView(source, R.id.repply_et, "field 'repply_et'");
    target.repply_et = finder.castView(view, R.id.repply_et, "field 'repply_et'");
    // The layout's container id becomes activityRootView, the view whose layout changes the
    // activity later watches.
    view = finder.findRequiredView(source, R.id.container, "field 'activityRootView'");
    target.activityRootView = finder.castView(view, R.id.container, "field 'activityRootView'");
    view = finder.findRequiredView(source, R.id.send_msg, "field 'send_msg'");
    target.send_msg = finder.castView(view, R.id.send_msg, "field 'send_msg'");
    view = finder.findRequiredView(source, R.id.collection_topic_img, "field 'collection_topic_img'");
    target.collection_topic_img = finder.castView(view, R.id.collection_topic_img, "field 'collection_topic_img'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Each bound field is reset, one for one with bind; the order of these resets carries no
    // meaning.
    target.title = null;
    target.mRecyclerView = null;
    target.eva_topic_layout = null;
    target.collection_topic_layout = null;
    target.share_topic_layout = null;
    target.input_container = null;
    target.bottom_container = null;
    target.repply_et = null;
    target.activityRootView = null;
    target.send_msg = null;
    target.collection_topic_img = null;
    target.refreshLayout = null;
  }
}
