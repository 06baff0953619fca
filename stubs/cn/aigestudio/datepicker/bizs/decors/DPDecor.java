// Stand-in for AigeStudio DatePicker (cn.aigestudio.datepicker), not served here: only what the app calls.
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Custom drawing for day cells. The month grid calls {@link #drawDecorBG} under the day number of
 * every date registered with {@code DPCManager.getInstance().setDecorBG(...)}.
 */
public class DPDecor {

    /**
     * @param rect  the day's cell
     * @param paint the grid's shared paint
     * @param date  the day as "yyyy-M-d" (no leading zeros)
     */
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String date) {
    }
}
