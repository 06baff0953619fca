/*
 * Connects the views of the topic-creation screen to the activity's fields, and later releases
 * them. bind looks up each required view by its resource id through the finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same nine fields back to
 * null. The string passed with each lookup names the field, so a failed lookup or cast can be
 * traced to it.
 */
package com.dranolix.ui.activity.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollGridView;

public class CreateTopicActivity$$ViewBinder<T extends CreateTopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls handles one field. findRequiredView requires the id to exist under source,
   * and castView converts the view to the field's type. A layout missing any of these ids
   * therefore makes binding fail instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'title'");
    // The toolbar id is bound to the field named title, of type CommonTitleBar.
    target.title = finder.castView(view, R.id.toolbar, "field 'title'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.id_gallery, "field 'topic_category_container'");
    target.topic_category_container = finder.castView(view, R.id.id_gallery, "field 'topic_category_container'");
    view = finder.findRequiredView(source, R.id.topic_title_et, "field 'topic_title_et'");
    target.topic_title_et = finder.castView(view, R.id.topic_title_et, "field 'topic_title_et'");
    view = finder.findRequiredView(source, R.id.topic_content_et, "field 'topic_content_et'");
    target.topic_content_et = finder.castView(view, R.id.topic_content_et, "field 'topic_content_et'");
    view = finder.findRequiredView(source, R.id.topic_name_et, "field 'topic_name_et'");
    target.topic_name_et = finder.castView(view, R.id.topic_name_et, "field 'topic_name_et'");
    view = finder.findRequiredView(source, R.id.topic_phone_et, "field 'topic_phone_et'");
    target.topic_phone_et = finder.castView(view, R.id.topic_phone_et, "field 'topic_phone_et'");
    view = finder.findRequiredView(source, R.id.upload_photo_layout, "field 'upload_photo_layout'");
    target.upload_photo_layout = finder.castView(view, R.id.upload_photo_layout, "field 'upload_photo_layout'");
    view = finder.findRequiredView(source, R.id.add_video, "field 'mAddVideoPic'");
    target.mAddVideoPic = finder.castView(view, R.id.add_video, "field 'mAddVideoPic'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references after unbinding.
   * The views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mHorizontalScrollView = null;
    target.topic_category_container = null;
    target.topic_title_et = null;
    target.topic_content_et = null;
    target.topic_name_et = null;
    target.topic_phone_et = null;
    target.upload_photo_layout = null;
    target.mAddVideoPic = null;
  }
}
