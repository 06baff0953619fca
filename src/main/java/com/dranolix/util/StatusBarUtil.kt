package com.dranolix.util

import android.content.Context
import android.view.View

/**
 * 沉浸式状态栏辅助
 */
class StatusBarUtil {
    companion object {
        /**
         * Makes room for the status bar above a view drawn under it: adds the status bar height to
         * the top padding, and to the height if that is fixed.
         */
        fun setPaddingSmart(context: Context?, view: View?) {
            if (context == null || view == null) return
            val statusBarHeight = getStatusBarHeight(context)
            val lp = view.layoutParams
            // Only a fixed height (above 0) grows; MATCH_PARENT and WRAP_CONTENT are negative and
            // stay as they are.
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight
                view.layoutParams = lp
            }
            // Each call adds the height again, so calling it twice pads twice.
            view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
        }

        private fun getStatusBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // 0 when the system has no such resource, leaving the view unchanged.
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
