/*
 * Copies the back and delete icons, the title text and the image banner of the photo gallery
 * layout into PhotoPreviewActivity's fields. bind finds each id through the Finder and casts the
 * view, and fails if a view is missing. unbind sets all four fields back to null.
 */
package com.dranolix.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dranolix.R;

public class PhotoPreviewActivity$$ViewBinder<T extends PhotoPreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.back_img = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.back_img, "field 'back_img'"), R.id.back_img, "field 'back_img'"));
        target.img_name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.img_name, "field 'img_name'"), R.id.img_name, "field 'img_name'"));
        target.delete_photo = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.delete_photo, "field 'delete_photo'"), R.id.delete_photo, "field 'delete_photo'"));
        // Field and id names differ here: the field convenientBanner is bound from
        // R.id.convenient_banner.
        target.convenientBanner = ((ConvenientBanner)finder.castView((View)finder.findRequiredView(source, R.id.convenient_banner, "field 'convenientBanner'"), R.id.convenient_banner, "field 'convenientBanner'"));
    }

    @Override
    public void unbind(T target) {
        target.back_img = null;
        target.img_name = null;
        target.delete_photo = null;
        target.convenientBanner = null;
    }
}
