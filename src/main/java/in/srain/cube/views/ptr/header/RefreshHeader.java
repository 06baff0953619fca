/*
 * Supplies the pull-to-refresh header view: it inflates a layout holding a loading view and a tip
 * text, and as the frame's UI handler it passes each stage of the pull to that loading view.
 * Position changes give the loading view a capped pull distance, the refresh threshold and the
 * offset past it. Refresh begin calls doRefresh and refresh complete calls stop. Reset only stops
 * an animation drawable, and only if one is set and running.
 */
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.R;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.refresh.WWLoadingView;

/**
 * 刷新头部
 *
 */
public class RefreshHeader extends FrameLayout implements PtrUIHandler {
    public static final String TAG = "RefreshHeader";

    private TextView mTvTip;
    private WWLoadingView mRefreshImg;
    private AnimationDrawable mAnimationDrawable;

    public RefreshHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children directly to this frame,
        // so both lookups below search the inflated content; the attrs argument is not read.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header_layout, this);
        mRefreshImg = (WWLoadingView) headerView.findViewById(R.id.refresh_img);
        mTvTip = (TextView) headerView.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
    }

    private void resetView() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        Log.e(TAG, "onUIReset");
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        Log.e(TAG, "onUIRefreshPrepare");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        Log.e(TAG, "onUIRefreshBegin");
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }

        // Runs on every refresh begin, whether or not a drawable was started above.
        mRefreshImg.doRefresh();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        Log.e(TAG, "onUIRefreshComplete");
        mRefreshImg.stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // y stops at the refresh threshold: with currentPosY 150 and offsetToRefresh 100, y is
        // 100, so the loading view never receives a pull larger than pullHeight.
        int y = Math.min(ptrIndicator.getCurrentPosY(), ptrIndicator.getOffsetToRefresh());
        int pullHeight = ptrIndicator.getOffsetToRefresh();
        // Signed distance of the offset past the threshold, negative before it is reached: offsetY
        // 40 with threshold 100 gives -60, and the cast truncates any fraction toward zero.
        int slidePosY = (int) (ptrIndicator.getOffsetY() - ptrIndicator.getOffsetToRefresh());
        mRefreshImg.onPull(y, pullHeight, slidePosY);
    }
}
