/*
 * Generated ButterKnife binder for PhotoGalleryActivity: bind looks up four views by id and
 * assigns them to the activity's fields, and unbind clears the same fields.
 */
package com.dranolix.ui.activity.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dranolix.R;

public class PhotoGalleryActivity$$ViewBinder<T extends PhotoGalleryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup is followed by a cast into the matching field; the quoted field name is
   * the description ButterKnife uses if the view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.img_name, "field 'img_name'");
    target.img_name = finder.castView(view, R.id.img_name, "field 'img_name'");
    view = finder.findRequiredView(source, R.id.delete_photo, "field 'delete_photo'");
    target.delete_photo = finder.castView(view, R.id.delete_photo, "field 'delete_photo'");
    view = finder.findRequiredView(source, R.id.convenient_banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenient_banner, "field 'convenientBanner'");
  }

  /**
   * Nulls the same four fields that bind set, dropping the activity's view references.
   */
  @Override public void unbind(T target) {
    target.back_img = null;
    target.img_name = null;
    target.delete_photo = null;
    target.convenientBanner = null;
  }
}
