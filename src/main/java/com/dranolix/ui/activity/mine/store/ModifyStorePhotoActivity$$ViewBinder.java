/*
 * Attaches the store-photo screen's title bar and image container to the activity's fields by id,
 * and clears both on unbind; it wires no click handlers.
 */
package com.dranolix.ui.activity.mine.store;

import butterknife.ButterKnife;

import com.dranolix.R;

public class ModifyStorePhotoActivity$$ViewBinder<T extends ModifyStorePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent, so a missing view shows up at bind time.
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mUploadImgLayout = finder.castView(finder.findRequiredView(source, R.id.upload_img_layout, "field 'mUploadImgLayout'"), R.id.upload_img_layout, "field 'mUploadImgLayout'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mUploadImgLayout = null;
  }
}
