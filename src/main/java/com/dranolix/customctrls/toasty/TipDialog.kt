/*
 * Shows a QMUI tip dialog with a message and an optional icon, then dismisses it 1.5 seconds later
 * through the main-thread handler. Exceptions from building, showing or dismissing are printed and
 * swallowed.
 */
package com.dranolix.customctrls.toasty

import android.app.Activity
import com.dranolix.uiThread
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class TipDialog {
    companion object {
        fun show(context: Activity, message: String?, type: Int) {
            try {
                val builder: QMUITipDialog.Builder = QMUITipDialog.Builder(context)
                builder.setTipWord(message)
                // A type of -1 leaves the dialog without an icon.
                if (type != -1) {
                    builder.setIconType(type)
                }
                val dialog: QMUITipDialog = builder.create()!!
                dialog.show()
                // The dismiss has its own try because it runs later, outside the outer catch.
                uiThread(1500) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
