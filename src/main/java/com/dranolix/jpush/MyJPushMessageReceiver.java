/*
 * Receives JPush operation results. For alias operations it logs the outcome and, on error codes
 * 6002, 6014 or 6022, schedules a retry 5 seconds later on a Handler; other errors are only
 * logged. The retry checks login state when it runs: a logged-in user gets push resumed and the
 * alias set again from the last saved phone, otherwise push is stopped. Tag results go straight to
 * the superclass.
 */
package com.dranolix.jpush;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dranolix.global.BaseApp;
import com.dranolix.util.PrefereUtils;

/**
 * 自定义接收器
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
	private static final String TAG = "MyJPushMessageReceiver";
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the receiver, so the
	 * delayed retries run there.
	 */
	private Handler mHandler = new Handler();

	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {

		super.onTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

		int sequence = jPushMessage.getSequence();
		Log.i(TAG, " setAlias---> sequence:" + sequence + ",alise:" + jPushMessage.getAlias());
		if (jPushMessage.getErrorCode() == 0) {
			Log.i(TAG, "action - modify tag Success,sequence:" + sequence);
		} else if (jPushMessage.getErrorCode() == 6002 || jPushMessage.getErrorCode() == 6014
				|| jPushMessage.getErrorCode() == 6022) {
			retrySetAlias(sequence);
		} else {
			Log.e(TAG, "Failed to " + ", errorCode:" + jPushMessage.getErrorCode());
		}

		super.onAliasOperatorResult(context, jPushMessage);
	}

	// 延时重试设置或清除别名
	private void retrySetAlias(int sequence) {
		// A failed set-alias while logged in only ever retries setting it; any other sequence, or
		// a set failure after logout, uses the runnable that picks start or stop by login state at
		// run time.
		if (BaseApp.isLogin() && sequence == JPushUtil.SET_ALIAS_SEQUENCE) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Login is checked again because the user may log out during the 5-second
					// delay.
					if (BaseApp.isLogin()) {
						JPushUtil.startPush(BaseApp.getContext().getApplicationContext(),
								PrefereUtils.getInstance().getLastPhone());
					}
				}
			}, 5000);
		} else {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!BaseApp.isLogin()) {
						JPushUtil.stopPush(BaseApp.getContext().getApplicationContext());
					} else {
						JPushUtil.startPush(BaseApp.getContext().getApplicationContext(),
								PrefereUtils.getInstance().getLastPhone());
					}
				}
			}, 5000);
		}
	}
}
