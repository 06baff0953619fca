/*
 * Connects the ButterKnife field of TopicImgAdapter.ViewHolder to its view: bind looks up the
 * required view with id img and casts it into the img field, and unbind sets that field back to
 * null.
 */
package com.dranolix.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.customctrls.SquareImageView;

public class TopicImgAdapter$ViewHolder$$ViewBinder<T extends TopicImgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (SquareImageView) finder.castView(view, R.id.img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.img = null;
  }
}
