/*
 * Builds its content in code: a centred horizontal row holding a small progress spinner and a grey
 * label, padded 12dp top and bottom. setState is the one place that maps a State to what shows. It
 * sets the row's visibility, the spinner's visibility and the label text, and it records the state
 * for getState. Each constructor ends in init, and init finishes by applying Normal, so a new
 * footer takes no space until a caller moves it to another state.
 */
package com.dranolix.customctrls.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * RecyclerView底部加载状态栏：Normal 不显示内容，Loading“正在加载...”，
 * TheEnd“没有更多了”，NetWorkError“网络不给力，点击重试”。
 */
public class LoadingFooter extends RelativeLayout {

    public enum State {
        /** 正常（无内容） */
        Normal,
        /** 已到最后一页 */
        TheEnd,
        /** 加载中 */
        Loading,
        /** 网络错误，可点击重试 */
        NetWorkError
    }

    /**
     * Only setState writes this, so it matches what the row currently shows.
     */
    private State mState = State.Normal;
    private LinearLayout mContent;
    private ProgressBar mProgress;
    private TextView mText;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 12dp in pixels for this screen; at density 2 this is 24px, and the label gets half of it
        // (12px) as its gap from the spinner.
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics()));
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        mContent.setGravity(Gravity.CENTER);
        mContent.setPadding(0, pad, 0, pad);
        // Using the small progress bar style attribute as the default style gives the compact
        // spinner instead of the large default one.
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mContent.addView(mProgress);
        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#999999"));
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mText.setPadding(pad / 2, 0, 0, 0);
        mContent.addView(mText);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mContent, lp);
        // Hides the row straight away so the footer starts in Normal.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    /**
     * The spinner shows only for Loading. GONE, rather than INVISIBLE, removes it from the row, so
     * the row's centre gravity centres the label alone.
     */
    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                mContent.setVisibility(VISIBLE);
                mProgress.setVisibility(VISIBLE);
                mText.setText("正在加载...");
                break;
            case TheEnd:
                mContent.setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mText.setText("没有更多了");
                break;
            case NetWorkError:
                mContent.setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mText.setText("网络不给力，点击重试");
                break;
            // Normal and any other value hide the whole row. The spinner and label keep their last
            // settings, and the next visible state overwrites them.
            case Normal:
            default:
                mContent.setVisibility(GONE);
                break;
        }
    }
}
