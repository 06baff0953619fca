// Stand-in for AigeStudio DatePicker (cn.aigestudio.datepicker), not served here: only what the app calls.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.utils.MeasureUtil;

import java.util.Calendar;

/**
 * A month calendar drawn in one view: a title ("yyyy年M月"), a week header starting on Sunday and a
 * six-row day grid. Dates registered with DPCManager.setDecorBG get {@link DPDecor#drawDecorBG}
 * under their number. Holidays, festivals and selection are not drawn here.
 */
public class DatePicker extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mCell = new Rect();
    private int mYear;
    private int mMonth;
    private DPDecor mDecor;

    public DatePicker(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH) + 1;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** @param month 1-12 */
    public void setDate(int year, int month) {
        mYear = year;
        mMonth = month;
        invalidate();
    }

    /** Only SINGLE exists; the grid does no selection, so the mode changes nothing. */
    public void setMode(DPMode mode) {
    }

    public void setHolidayDisplay(boolean display) {
    }

    public void setFestivalDisplay(boolean display) {
    }

    public void setDeferredDisplay(boolean display) {
    }

    public void setDPDecor(DPDecor decor) {
        mDecor = decor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = MeasureUtil.dp2px(getContext(), 320);
        }
        // title + week header + six rows, each row as tall as a cell is wide
        int cell = width / 7;
        setMeasuredDimension(width, cell * (ROWS + 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cell = getWidth() / 7;
        if (cell == 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(cell * 0.4f);
        canvas.drawText(mYear + "年" + mMonth + "月", getWidth() / 2f, baseline(0, cell), mPaint);
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], i * cell + cell / 2f, baseline(cell, cell), mPaint);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            int left = (index % 7) * cell;
            int top = (index / 7 + 2) * cell;
            mCell.set(left, top, left + cell, top + cell);
            String date = mYear + "-" + mMonth + "-" + day;
            if (mDecor != null && DPCManager.getInstance().isDecorBG(date)) {
                mDecor.drawDecorBG(canvas, mCell, mPaint, date);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(day), mCell.centerX(), baseline(top, cell), mPaint);
        }
    }

    private float baseline(int top, int height) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return top + height / 2f - (fm.ascent + fm.descent) / 2f;
    }
}
