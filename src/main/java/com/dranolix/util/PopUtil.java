/*
 * Builds and shows the app's popup windows over an activity: a sort menu, a share sheet, a message
 * and customer-service menu, a five-item menu, an area panel, a five-choice numeric picker and a
 * progress dialog. Each show method inflates a layout, wires its taps to a caller interface or to
 * dismissPop, and stores the new popup and its activity in the static pop and activity fields.
 * Because those fields are overwritten on every call, dismissPop and setBgAlpha act only on the
 * most recently shown popup. The share and progress popups dim the host window to 0.7 alpha while
 * open, and their dismiss listeners restore it to 1.0.
 */
package com.dranolix.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.feedback.SubmitFeeBackActivity;
import com.dranolix.ui.activity.message.MessageActivity;

public class PopUtil {
    /**pop**/
    public static PopupWindow pop = null;
    /**activity**/
    public static Activity activity = null;
    /**
     * Progress bar inside the progress popup, left public so callers can update it after
     * showProgress returns; each showProgress call replaces it with the new layout's bar.
     */
    public static ProgressBar mProgressBar;
    /**
     * Progress label inside the same popup, replaced by each showProgress call like mProgressBar.
     */
    public static TextView mText;

    /**
     * Drops a full-width sort menu below parent; each of the three rows first calls its
     * OnPopSortClick method and then closes the popup.
     */
    public static PopupWindow showPopupSort(Activity mActivity, View parent, final OnPopSortClick onPopSortClick) {
        activity = mActivity;
        final View popSort = (View) LayoutInflater.from(activity).inflate(R.layout.goods_search_sort_pop, null);
        final RelativeLayout rlSort = (RelativeLayout) popSort.findViewById(R.id.rl_sort);
        final View rlSortl2h = popSort.findViewById(R.id.rl_sortl2h);
        final View rlSorth2l = popSort.findViewById(R.id.rl_sorth2l);
        // Area at the bottom of the sort layout; tapping it only closes the menu and reports no
        // choice.
        View view= popSort.findViewById(R.id.view_bottom);
        rlSort.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onPopSortClick.onClickCommon();
                dismissPop();
            }

        });
        rlSortl2h.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onPopSortClick.onClickPriceAsc();
                dismissPop();
            }

        });
        rlSorth2l.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onPopSortClick.onClickPriceDesc();
                dismissPop();
            }

        });
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
            }
        });
        pop = new PopupWindow(popSort, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new ColorDrawable());  //要为popWindow设置一个背景才有效,不然我们是不可以响应到点击事件的
        // With a background set, touches outside close the popup, and being focusable lets it take
        // the back key.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Anchored under parent's bottom-left corner; MATCH_PARENT width stretches it across the
        // window.
        pop.showAsDropDown(parent);

        return pop;
    }
    /**
     * Shows a share sheet at the bottom of the window with the shareAnimal style; each of the
     * three buttons calls its ShareCallback method and then closes the sheet.
     */
    public static PopupWindow showPopupShare(Activity mActivity,final ShareCallback shareCallback) {
        activity = mActivity;
        View view = (View) LayoutInflater.from(activity).inflate(R.layout.share_pop,null);
        TextView rightBtn = (TextView) view.findViewById(R.id.wechat_share);
        rightBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareCallback.wx();
                dismissPop();
            }
        });
        TextView btnMoment = (TextView) view.findViewById(R.id.moment_share);
        btnMoment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareCallback.wxFriendLoop();
                dismissPop();
            }
        });
        TextView shareUrl = (TextView) view.findViewById(R.id.share_url);
        shareUrl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareCallback.copy();
                dismissPop();
            }
        });
        pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new ColorDrawable());  //要为popWindow设置一个背景才有效,不然我们是不可以响应到点击事件的
        pop.setOutsideTouchable(true);
        pop.setAnimationStyle(R.style.shareAnimal);
        pop.setFocusable(true);
        // Runs however the sheet closes, by a button, an outside touch or back; it restores full
        // window opacity and clears pop, and does neither if pop is already null.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if(pop!=null){
                    pop = null;
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    activity.getWindow().setAttributes(lp);
                }

            }
        });
        pop.showAtLocation(view, Gravity.BOTTOM,0, 0);
        // Dims the host window to 70% once the sheet is up; the dismiss listener above sets it
        // back to 1.0.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        return pop;
    }
    public interface ShareCallback {
        void copy();
        void wxFriendLoop();
        void wx();
    }

    /**
     * 消息设置公用
     */
    public static PopupWindow showPopupMsg(Activity mActivity, View view) {
        activity = mActivity;
        View popMsg = (View) LayoutInflater.from(activity).inflate(R.layout.title_setting_pop, null);
        LinearLayout llMessage = (LinearLayout) popMsg.findViewById(R.id.message_layout);
        llMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    MessageActivity.start(activity);
                }
                dismissPop();
            }
        });
        LinearLayout llCustomerService = (LinearLayout) popMsg.findViewById(R.id.customer_service_container);
        llCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(activity);
                } else {
                    SubmitFeeBackActivity.start(activity);
                }
                dismissPop();
            }
        });
        // WRAP_CONTENT in both directions, so the menu takes the layout's own size rather than the
        // full width used by the sort and share popups.
        pop = new PopupWindow(popMsg, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new ColorDrawable());  //要为popWindow设置一个背景才有效,不然我们是不可以响应到点击事件的
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAsDropDown(view);

        return pop;
    }

    /**
     * Five-item menu under view; every item only closes the popup, and no selection is passed back
     * to the caller.
     */
    public static PopupWindow showPopupCompany(Activity mActivity,View view) {
        activity = mActivity;
        View popCompany = (View) LayoutInflater.from(activity).inflate(R.layout.commpany_pop, null);
        TextView tv_ge = (TextView) popCompany.findViewById(R.id.tv_ge);
        tv_ge.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        TextView tv_zhi = (TextView) popCompany.findViewById(R.id.tv_zhi);
        tv_zhi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        TextView tv_he = (TextView) popCompany.findViewById(R.id.tv_he);
        tv_he.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        TextView tv_tiao = (TextView) popCompany.findViewById(R.id.tv_tiao);
        tv_tiao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        TextView tv_bao = (TextView) popCompany.findViewById(R.id.tv_bao);
        tv_bao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        pop = new PopupWindow(popCompany, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new ColorDrawable());  //要为popWindow设置一个背景才有效,不然我们是不可以响应到点击事件的
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAsDropDown(view);

        return pop;
    }

    /**
     * Shows the area layout under view with no listeners wired here; the caller reaches its views
     * through the returned popup's content view.
     */
    public static PopupWindow showPopupArea(Activity mActivity,View view) {
        activity = mActivity;
        View popArea = (View) LayoutInflater.from(activity).inflate(R.layout.goods_search_area_pop, null);
        pop = new PopupWindow(popArea, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new ColorDrawable());  //要为popWindow设置一个背景才有效,不然我们是不可以响应到点击事件的
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAsDropDown(view);

        return pop;
    }


    /**
     * 延迟关闭pop
     *
     * @param delayTime
     * @param pop
     */
    private static void delayClosePop(Handler mHandler, int delayTime, final PopupWindow pop) {
        // Dismisses the given popup after delayTime milliseconds; the checks run when the task
        // fires, so a popup already closed, or one whose activity is finishing, is left alone.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (activity != null && pop != null) {
                    if (pop.isShowing() && !activity.isFinishing()) {
                        pop.dismiss();
                    }
                }
            }
        }, delayTime);
    }


    /**
     * Centered progress popup that is neither focusable nor outside-touchable, so outside taps and
     * back do not close it; it closes only through code such as dismissPop, typically from the
     * cancel listener.
     */
    public static PopupWindow showProgress(Activity mActivity, final boolean isLoadData, OnClickListener listener) {
        activity = mActivity;
        View viewLayout1 = (View) LayoutInflater.from(activity).inflate(R.layout.update_progress_bar, null);
        mProgressBar = (ProgressBar) viewLayout1.findViewById(R.id.myView_ProgressBar);
        mText = (TextView)viewLayout1.findViewById(R.id.tvProgress);
        Button btnCancle = (Button) viewLayout1.findViewById(R.id.tv_progress_cancel);
        // The caller's listener is attached as is; the cancel button does not close the popup by
        // itself.
        btnCancle.setOnClickListener(listener);
        pop = new PopupWindow(viewLayout1, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(false);
        pop.setFocusable(false);
        pop.setAnimationStyle(R.style.loginAnimal);
        // Closing runs setBgAlpha, which restores opacity and clears both static fields.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBgAlpha();
            }
        });

        pop.showAtLocation(viewLayout1, Gravity.CENTER, 0, 0);

        // Dims the host window to 70% while the progress popup is shown.
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);

        return pop;
    }

    /**
     * Closes the popup held in pop if it is showing; nothing happens when no popup was shown or it
     * is already closed.
     */
    public static void dismissPop() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    /**
     * Acts only while pop is set: restores full opacity on activity's window, then clears pop and
     * activity so a later call does nothing.
     */
    public static void setBgAlpha() {
        if(pop!=null){
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1.0f;
            activity.getWindow().setAttributes(lp);
            pop = null;
            activity = null;
        }

    }

    /**
     * Receives the sort row tapped: onClickCommon for rl_sort, onClickPriceAsc for rl_sortl2h and
     * onClickPriceDesc for rl_sorth2l.
     */
    public interface OnPopSortClick {
        public void onClickCommon();

        public void onClickPriceAsc();

        public void onClickPriceDesc();
    }

    /**
     * Returns null without showing anything when month is null. Taps report 1 to 5 but, unlike the
     * other menus, do not close the popup, so the caller must dismiss it.
     */
    public static PopupWindow showPopupMounth(Activity mActivity,View view,final Month month) {
        if(month == null){
            return null;
        }
        activity = mActivity;
        View viewMounth = (View) LayoutInflater.from(activity).inflate(R.layout.mounth_pop, null);
        TextView tv_yi = (TextView) viewMounth.findViewById(R.id.tv_yi);
        tv_yi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.month(1);
            }
        });
        TextView tv_er = (TextView) viewMounth.findViewById(R.id.tv_er);
        tv_er.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.month(2);
            }
        });
        TextView tv_san = (TextView) viewMounth.findViewById(R.id.tv_san);
        tv_san.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.month(3);
            }
        });
        TextView tv_si = (TextView) viewMounth.findViewById(R.id.tv_si);
        tv_si.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.month(4);
            }
        });
        TextView tv_wu = (TextView) viewMounth.findViewById(R.id.tv_wu);
        tv_wu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.month(5);
            }
        });
        pop = new PopupWindow(viewMounth, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new ColorDrawable());  //要为popWindow设置一个背景才有效,不然我们是不可以响应到点击事件的
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAsDropDown(view);
        return pop;
    }

    /**
     * Gets 1 for tv_yi through 5 for tv_wu, the numbers showPopupMounth passes on each tap.
     */
    public interface Month {
        void month(int month);
    }
}
