/*
 * Attaches the eight views of the settings screen to the activity's fields and releases them. bind
 * looks up each view by resource id in the given source, fails with the quoted field name when a
 * view is missing, and casts it to the field's declared type. Five of the views are the clickable
 * rows that SettingActivity registers for clicks, and three are the text views it fills with the
 * version name, the cache size and the upgrade status.
 */
package com.dranolix.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranolix.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rl_login_account = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_login_account, "field 'rl_login_account'"), R.id.rl_login_account, "field 'rl_login_account'");
    target.rl_chat_setting = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_chat_setting, "field 'rl_chat_setting'"), R.id.rl_chat_setting, "field 'rl_chat_setting'");
    // The view with id rl_clear_cache is cast to LinearLayout, unlike the other rows; the field
    // type and the layout must agree or castView fails.
    target.mRlClearCache = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache'"), R.id.rl_clear_cache, "field 'mRlClearCache'");
    target.mRlCurrentVersion = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_current_version, "field 'mRlCurrentVersion'"), R.id.rl_current_version, "field 'mRlCurrentVersion'");
    target.mRlExit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_exit, "field 'mRlExit'"), R.id.rl_exit, "field 'mRlExit'");
    target.mTvVersionName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_versionName, "field 'mTvVersionName'"), R.id.tv_versionName, "field 'mTvVersionName'");
    target.mTvCacheSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'"), R.id.tv_cache_size, "field 'mTvCacheSize'");
    target.mHasNewVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.has_new_version, "field 'mHasNewVersion'"), R.id.has_new_version, "field 'mHasNewVersion'");
  }

  /**
   * Clears all eight fields bound above, so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rl_login_account = null;
    target.rl_chat_setting = null;
    target.mRlClearCache = null;
    target.mRlCurrentVersion = null;
    target.mRlExit = null;
    target.mTvVersionName = null;
    target.mTvCacheSize = null;
    target.mHasNewVersion = null;
  }
}
