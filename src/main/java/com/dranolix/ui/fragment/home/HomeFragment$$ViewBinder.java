package com.dranolix.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.dranolix.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.header = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.xTabLayout = (XTabLayout) finder.castView((View)finder.findRequiredView(source, R.id.tab_layout, "field 'xTabLayout'"), R.id.tab_layout, "field 'xTabLayout'");
    target.mViewPager = (ViewPager) finder.castView((View)finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'");
    target.mRedPoint = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.red_point, "field 'mRedPoint'"), R.id.red_point, "field 'mRedPoint'");
    target.mHeadCity = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.head_left_text, "field 'mHeadCity'"), R.id.head_left_text, "field 'mHeadCity'");
    target.layout_search = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_search, "field 'layout_search'"), R.id.layout_search, "field 'layout_search'");
    target.view = (View)finder.findRequiredView(source, R.id.view, "field 'view'");
    ((View)finder.findRequiredView(source, R.id.head_left_layout, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.scan_btn_layout, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.show_message_layout, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.img_more, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.header = null;
    target.xTabLayout = null;
    target.mViewPager = null;
    target.mRedPoint = null;
    target.mHeadCity = null;
    target.layout_search = null;
    target.view = null;
  }
}
