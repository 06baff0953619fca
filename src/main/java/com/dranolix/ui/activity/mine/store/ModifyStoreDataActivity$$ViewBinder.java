/*
 * Connects ModifyStoreDataActivity to its layout. bind looks up fifteen views by resource id in
 * the given source, casts each one to the type of the matching activity field and stores it there.
 * It also attaches click handlers to ten of those views, and every handler forwards to the single
 * onViewClicked(View) method. unbind clears the same fifteen fields so the activity no longer
 * holds its views. bind must run after the layout is set and before any code reads the fields; the
 * quoted description strings only name the field or method in error messages.
 */
package com.dranolix.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

/**
 * T is bounded by the activity type so each assignment below type-checks against the declared
 * field; the fields carry no access modifier, so this class must stay in the same package to write
 * them.
 */
public class ModifyStoreDataActivity$$ViewBinder<T extends ModifyStoreDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is missing from the source, and
    // castView throws when the view is not of the field's type, so a layout lacking any of these
    // ids stops binding at that step.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone_num_text, "field 'mPhoneNumText'");
    target.mPhoneNumText = finder.castView(view, R.id.phone_num_text, "field 'mPhoneNumText'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreName' and method 'onViewClicked'");
    target.mStoreName = finder.castView(view, R.id.store_name, "field 'mStoreName'");
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // runs the re-enable task it posts after a click, so a quick double tap opens only one editor;
    // doClick passes the tapped view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_user_name, "field 'mContactUserName' and method 'onViewClicked'");
    target.mContactUserName = finder.castView(view, R.id.contact_user_name, "field 'mContactUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_user_mobile, "field 'mContactUserMobile' and method 'onViewClicked'");
    target.mContactUserMobile = finder.castView(view, R.id.contact_user_mobile, "field 'mContactUserMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_address, "field 'mStoreAddress' and method 'onViewClicked'");
    target.mStoreAddress = finder.castView(view, R.id.store_address, "field 'mStoreAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_class_text, "field 'mMainClassText' and method 'onViewClicked'");
    target.mMainClassText = finder.castView(view, R.id.main_class_text, "field 'mMainClassText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_brand_text, "field 'mMainBrandText' and method 'onViewClicked'");
    target.mMainBrandText = finder.castView(view, R.id.main_brand_text, "field 'mMainBrandText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_main_car_type_text, "field 'mChooseMainCarTypeText' and method 'onViewClicked'");
    target.mChooseMainCarTypeText = finder.castView(view, R.id.choose_main_car_type_text, "field 'mChooseMainCarTypeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mMainCarModelLayout, store_type and store_level are bound as fields only and get no
    // listener, matching their absence from the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.main_car_model_layout, "field 'mMainCarModelLayout'");
    target.mMainCarModelLayout = finder.castView(view, R.id.main_car_model_layout, "field 'mMainCarModelLayout'");
    view = finder.findRequiredView(source, R.id.store_photo_text, "field 'mStorePhotoText' and method 'onViewClicked'");
    target.mStorePhotoText = finder.castView(view, R.id.store_photo_text, "field 'mStorePhotoText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_table_text, "field 'store_table_text' and method 'onViewClicked'");
    target.store_table_text = finder.castView(view, R.id.store_table_text, "field 'store_table_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_des_text, "field 'store_des_text' and method 'onViewClicked'");
    target.store_des_text = finder.castView(view, R.id.store_des_text, "field 'store_des_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_type, "field 'store_type'");
    target.store_type = finder.castView(view, R.id.store_type, "field 'store_type'");
    view = finder.findRequiredView(source, R.id.store_level, "field 'store_level'");
    target.store_level = finder.castView(view, R.id.store_level, "field 'store_level'");
  }

  /**
   * Nulls each field that bind assigned so the views can be released; the click listeners set in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mPhoneNumText = null;
    target.mStoreName = null;
    target.mContactUserName = null;
    target.mContactUserMobile = null;
    target.mStoreAddress = null;
    target.mMainClassText = null;
    target.mMainBrandText = null;
    target.mChooseMainCarTypeText = null;
    target.mMainCarModelLayout = null;
    target.mStorePhotoText = null;
    target.store_table_text = null;
    target.store_des_text = null;
    target.store_type = null;
    target.store_level = null;
  }
}
