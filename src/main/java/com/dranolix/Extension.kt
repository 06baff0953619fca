/*
 * Extension helpers for Android code: running a block on the main thread after a delay, checking
 * several permissions at once through FastPermission, mapping too-short strings to null, binding
 * one click listener to many views, setting a left drawable and observing LiveData without nulls.
 * Only uiThread uses shared state, the main-looper handler in VALUE.
 */
package com.dranolix

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.hzh.fast.permission.FastPermission


/**
 * 线程处理
 */
fun Any.uiThread(delay: Long = 0L, f: () -> Unit) {
    // Posts f to the main looper after delay milliseconds, whatever thread calls this; the
    // receiver itself is not used.
    VALUE.handler.postDelayed({ f.invoke() }, delay)
}

/**
 * 判断权限是否已经授予了
 */
fun Activity.isAccept(permissions: Array<String>): Boolean {
    for (permission: String in permissions) {
        if (!FastPermission.isAccept(this, permission)) {
            return false
        }
    }
    return true
}

/**
 * 快捷判空
 */
fun String.isempty(length: Int = 1): String? {
    // For example "ab".isempty(3) returns null; with the default of 1 only an empty string becomes
    // null.
    return if (this.length < length) null else this
}


fun Context.setViewClick(listener: View.OnClickListener, vararg views: View) {
    for (v in views) {
        v.setOnClickListener(listener)
    }
}


/**
 * 设置TextView的drawable（需要设置图片的宽高）
 */
fun TextView.setDrawableLeft(context: Context, id: Int) {
    val drawable = ContextCompat.getDrawable(context, id)?.apply {
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum size
        // is used; if no drawable comes back, the left drawable is cleared.
        setBounds(0, 0, minimumWidth, minimumHeight)
    }
    this.setCompoundDrawables(drawable, null, null, null)
}


/**
 * 减少冗余代码lifecycle
 */
inline fun <T> LiveData<T>.observe(owner: LifecycleOwner, crossinline f: (T) -> Unit) {
    observe(owner, Observer<T> {
        // Null emissions are dropped, so f never receives null.
        if (it != null) {
            f.invoke(it)
        }
    })
}
