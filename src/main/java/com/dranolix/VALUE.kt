/*
 * Holds one Handler bound to the main looper, used by uiThread.
 */
package com.dranolix

import android.os.Handler
import android.os.Looper

/**
 * 主线程handler
 */
object VALUE {
    val handler = Handler(Looper.getMainLooper())
}
