/*
 * Shows the points sign-in screen: the user's score and streak, a monthly calendar that marks
 * signed days, the streak reward tiers, and a lottery panel that spends points. initUI wires the
 * title bar and lottery panel and builds the calendar. initData then fires four independent
 * requests, and their callbacks fill the views in whatever order they return. Signing in or
 * finishing a draw calls getUserScore again to refresh the score and streak. The lottery depends
 * on state from the other requests: canStart reads the score from mMyScore and the cost from
 * mIntegralRule, and getLuckyPosition maps the drawn award to a panel slot through
 * mIntegralLotteryInfos.
 */
package com.dranolix.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.utils.MeasureUtil;
import cn.aigestudio.datepicker.views.DatePicker;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.user.IntegralLotteryInfo;
import com.dranolix.bean.user.IntegralRule;
import com.dranolix.bean.user.Lottery;
import com.dranolix.bean.user.SignInfo;
import com.dranolix.bean.user.SignResult;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.lotteryview.LuckyMonkeyPanelView;
import com.dranolix.enumerate.ScoreType;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.WebPageActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.DensityUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import retrofit.RetrofitError;

/**
 * The activity itself is registered as the title bar's left-text listener in initUI, while the
 * bound views reach onViewClick through the binder.
 */
public class SignGetPointActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    CommonTitleBar mTitleBar;

    @Bind(R.id.ll_calendar)
    LinearLayout ll_calendar;

    @Bind(R.id.btn_sign)
    Button mBtnSign;

    @Bind(R.id.jifen_rule)
    LinearLayout jifen_rule;

    @Bind(R.id.jifen_detail)
    TextView jifen_detail;

    @Bind(R.id.my_jifen)
    TextView mMyScore;

    @Bind(R.id.arrow_updown)
    ImageView mArrowUpdown;

    @Bind(R.id.sign_calendar)
    LinearLayout mSignCalendar;

    @Bind(R.id.ll_winhistory)
    LinearLayout ll_winhistory;

    @Bind(R.id.left_point_tip)
    TextView left_point_tip;

    @Bind(R.id.center_point_tip)
    TextView center_point_tip;

    @Bind(R.id.right_point_tip)
    TextView right_point_tip;

    @Bind(R.id.left_text)
    TextView left_text;

    @Bind(R.id.center_text)
    TextView center_text;

    @Bind(R.id.right_text)
    TextView right_text;

    @Bind(R.id.lucky_panel)
    LuckyMonkeyPanelView mLuckyPanel;

    @Bind(R.id.lucky_des)
    WebView mWebView;

    @Bind(R.id.indicator_1)
    ImageView mIndicator1;

    @Bind(R.id.indicator_2)
    ImageView mIndicator2;

    @Bind(R.id.indicator_3)
    ImageView mIndicator3;

    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar1;

    @Bind(R.id.progressBar2)
    ProgressBar mProgressBar2;

    @Bind(R.id.progress_bar_container)
    LinearLayout progress_bar_container;

    /**
     * True from the tap that starts a draw until the result-dialog step runs or the request fails;
     * canStart refuses a new draw while it is set.
     */
    private boolean isStart = false;
    private boolean today_is_sign = false;// 今日是否已确认签到
    /**
     * Flipped on every tap of the calendar row. It must match the calendar's real visibility,
     * because the next tap derives both the visibility and the arrow icon from it.
     */
    private boolean mIsCarlendarisShow = false;// 是否显示日历界面
    private DatePicker mSignDate;// 签到日历
    private int currYear;// 当前年
    /**
     * Holds a 1-based month (1–12), because initSignView adds 1 to Calendar.MONTH.
     */
    private int currMonth;// 当前月
    /**
     * Null until getSignRule succeeds; canStart and the rule-link click both return early while it
     * is null.
     */
    private IntegralRule mIntegralRule;// 当前游戏的规则
    /**
     * Kept in the same order as the panel images, so an index into this list is also a panel slot.
     */
    private List<IntegralLotteryInfo> mIntegralLotteryInfos;// 游戏的地图

    /**
     * 进入当前签到赠送积分页面
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignGetPointActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_get_points_activity;
    }

    @Override
    protected void initUI() {
        // The left text acts as the back button and is handled by this activity's onClick, not by
        // onViewClick.
        mTitleBar.setLeftTextClickListener(this);// 返回按钮
        mLuckyPanel.setOnStartListener(mOnStartListener);
        BaseUtils.setViewHeightRadio(SignGetPointActivity.this, mLuckyPanel, 1, DensityUtil.dip2px(this, 20));
        initSignView();
    }

    private void initSignView() {
        // The date is read once here, so the calendar opens on the month that was current when the
        // screen was built.
        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 yields a month numbered 1 to 12.
        currMonth = calendar.get(Calendar.MONTH) + 1;
        mSignDate = new DatePicker(this);// 显示界面
        mSignDate.setDate(currYear, currMonth);// 设置当前月份
        mSignDate.setMode(DPMode.SINGLE);// 设置模式
        mSignDate.setHolidayDisplay(false);
        mSignDate.setFestivalDisplay(false);
        mSignDate.setDeferredDisplay(false);
        // The picker is created in code and placed inside the bound container, so toggling
        // mSignCalendar shows or hides it.
        mSignCalendar.addView(mSignDate);
    }

    @Override
    protected void initData() {
        // None of these requests waits for another, so the lottery can be tapped before the score
        // or rule has arrived; canStart guards that case.
        getUserScore();
        getSignRule();
        getUserSignList();
        getIntegarlLottery();
    }

    /**
     * Searches in order for the first entry whose id equals awards_id and returns its index. A
     * list that has not loaded yet and an unknown id both fall back to slot 0. Example: ids 7, 3,
     * 9 with awards_id 9 give 2.
     */
    private int getLuckyPosition(int awards_id) {

        if (mIntegralLotteryInfos == null) {
            return 0;
        }

        for (int i = 0; i < mIntegralLotteryInfos.size(); i++) {
            if (mIntegralLotteryInfos.get(i).getId() == awards_id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获得幸运大转盘数据
     */
    private void getIntegarlLottery() {
        ApiClient.getIntegralApi().getIntegralLottery(getToken(), new ApiCallback<List<IntegralLotteryInfo>>() {
            @Override
            public void onApiSuccess(List<IntegralLotteryInfo> data) {
                // Stored for later lookups by getLuckyPosition and by the result dialog.
                mIntegralLotteryInfos = data;
                // Images are added in list order, so panel slot i shows entry i. This is what lets
                // getLuckyPosition's index serve as a stop position.
                List<String> lotteryImages = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    lotteryImages.add(data.get(i).getLottery_pic());
                }
                mLuckyPanel.setImageData(lotteryImages);
                mLuckyPanel.setImageResouse(R.drawable.lucky_draw);
            }
        });
    }

    /**
     * 获得用户的签到列表
     */
    private void getUserSignList() {
        // This API takes the token inside a one-entry map, unlike the other calls here, which pass
        // it as a plain argument.
        ApiClient.getIntegralApi().signList(ApiClient.toMap(new String[][]{{"token", getToken()}}), new ApiCallback<List<String>>() {
            @Override
            public void onApiSuccess(List<String> data) {
                // A null body leaves the calendar undecorated.
                if (data != null) {
                    initSignData(data);
                }
            }
        });
    }

    /**
     * Rewrites each server date in place by dropping one leading zero from the month and from the
     * day, so "yyyy-05-07" becomes "yyyy-5-7". The decor below matches cells by exact string
     * equality against these entries. Each entry must split on '-' into at least three parts.
     */
    private void initSignData(final List<String> datas) {
        for (int i = 0; i < datas.size(); i++) {
            String time[] = datas.get(i).split("-");
            // The array is updated before the entry is rebuilt. The day step then rebuilds from
            // the already shortened month, so both removals survive. Only a single leading zero is
            // removed from each part.
            if (time[1].startsWith("0")) {
                time[1] = time[1].substring(1);
                datas.set(i, time[0] + "-" + time[1] + "-" + time[2]);
            }
            if (time[2].startsWith("0")) {
                time[2] = time[2].substring(1);
                datas.set(i, time[0] + "-" + time[1] + "-" + time[2]);
            }
        }
        // The manager singleton receives the list of dates that get a background decor; the same
        // list object is captured by the decor below.
        DPCManager.getInstance().setDecorBG(datas);//标记日历背景
        mSignDate.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String date) {
                paint.setColor(ContextCompat.getColor(SignGetPointActivity.this, R.color.bg_gray));
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(6f);
                canvas.drawRect(rect, paint);
                for (String d : datas) {
                    if (date.equals(d)) {
                        paint.setColor(ContextCompat.getColor(SignGetPointActivity.this, R.color.colorAccent));
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawCircle(rect.centerX(), rect.centerY(), MeasureUtil.dp2px(SignGetPointActivity.this, 15), paint);
                    }
                }
                // Restores a 1-pixel fill state on the Paint that was passed in, so the 6-pixel
                // stroke does not carry over to whatever draws with it next.
                paint.setStrokeWidth(1f);
                paint.setStyle(Paint.Style.FILL);
            }
        });
    }

    /**
     * 获得签到的规则
     */
    private void getSignRule() {
        ApiClient.getIntegralApi().getRule(getToken(), new ApiCallback<IntegralRule>() {
            @Override
            public void onApiSuccess(IntegralRule data) {
                // Stored for canStart's cost check and for the rule link in onViewClick.
                mIntegralRule = data;
                showWebViewData(mWebView, mIntegralRule.getLottery_desc());
                // The sign settings are the streak reward tiers shown above the progress bars.
                showSignRule(data.getSign_setting());
            }
        });
    }

    /**
     * 获得用户的积分
     */
    private void getUserScore() {
        ApiClient.getIntegralApi().getMyIntegral(getToken(), new ApiCallback<SignInfo>() {
            @Override
            public void onApiSuccess(SignInfo data) {
                // The score is written as plain decimal text because canStart later parses it back
                // with Integer.valueOf.
                mMyScore.setText(data.getIntegral() + "");
                // A today_sign of 0 means not yet signed; the label and the clickability both come
                // from this same test.
                mBtnSign.setText(data.getToday_sign() == 0 ? "签到领积分" : "今日已签到");
                mBtnSign.setClickable(data.getToday_sign() == 0 ? true : false);
                int countDays = data.getContinuity_day();
                // Indicators 2 and 3 stay hidden; only indicator 1 is shown again below.
                mIndicator1.setVisibility(View.GONE);
                mIndicator2.setVisibility(View.GONE);
                mIndicator3.setVisibility(View.GONE);
                // Bar 1 takes the whole streak and bar 2 only the part past 15 days, exactly 15 at
                // 30. For example, 20 days sets bar 1 to 20 and bar 2 to 5, while 10 days leaves
                // bar 2 at its previous value.
                mProgressBar1.setProgress(countDays);
                if (countDays >= 15) {
                    if (countDays == 30) {
                        mProgressBar2.setProgress(15);
                    } else {
                        mProgressBar2.setProgress(countDays - 15);
                    }
                }
                // Before the container is laid out, its measured width is 0 and the indicator
                // keeps its old margin.
                int width = progress_bar_container.getMeasuredWidth();
                if (width > 0) {
                    ViewGroup.MarginLayoutParams margrin = (ViewGroup.MarginLayoutParams) mIndicator1.getLayoutParams();
                    // The integer division happens first: a 600 px container gives 20 px per day,
                    // so a 10-day streak places the indicator 200 px in.
                    margrin.leftMargin = width / 30 * data.getContinuity_day();
                    mIndicator1.setLayoutParams(margrin);
                }
                mIndicator1.setVisibility(View.VISIBLE);
                // Any streak of one day or more replaces the label set above with the streak
                // count; clickability stays as set from today_sign.
                if (data.getContinuity_day() >= 1 || data.getContinuity_day() == 15 || data.getContinuity_day() == 30) {
                    mBtnSign.setText(String.format("已连续签到%s天", data.getContinuity_day()));
                }
            }
        });
    }

    /**
     * 显示连续签到奖励的提示信息
     *
     * @param list
     */
    private void showSignRule(List<IntegralRule.SignSetting> list) {
        // At least three tiers are needed; with fewer, the tip and label views keep their layout
        // text. Only the first three are shown, in list order left, center, right.
        if (list.size() < 3) {
            return;
        }
        left_point_tip.setText("+" + list.get(0).getIntegral());
        center_point_tip.setText("+" + list.get(1).getIntegral());
        right_point_tip.setText("+" + list.get(2).getIntegral());

        left_text.setText("当月连续" + (list.get(0).getDays()) + "天");
        center_text.setText("当月连续" + (list.get(1).getDays()) + "天");
        right_text.setText("当月连续" + (list.get(2).getDays()) + "天");

    }

    @OnClick({R.id.btn_sign, R.id.jifen_rule, R.id.jifen_detail,
            R.id.ll_calendar, R.id.ll_winhistory})
    public void onViewClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_winhistory:// 我的中奖记录
                PersonalPointsHistoryActivity.start(this, ScoreType.LUCKY);
                break;
            case R.id.ll_calendar:
                // Both the visibility and the arrow icon are chosen from the flag's value before
                // it flips: when the calendar is showing, it hides and gets the down icon.
                mSignCalendar.setVisibility(mIsCarlendarisShow ? View.GONE : View.VISIBLE);// 显示签到日历界面
                mArrowUpdown.setBackgroundResource(mIsCarlendarisShow ? R.drawable.ico_xia : R.drawable.ico_shang);
                mIsCarlendarisShow = !mIsCarlendarisShow;
                break;
            case R.id.btn_sign:// 签到
                signIn();
                break;
            case R.id.jifen_rule:// 积分规则
                // Ignored until getSignRule has returned, because the page content comes from the
                // rule.
                if (mIntegralRule == null) {
                    return;
                }
                WebPageActivity.start(this, mIntegralRule.getInstructions(), "积分规则");
                break;
            case R.id.jifen_detail:
                PersonalPointsHistoryActivity.start(this, ScoreType.ALL);
                break;
            default:
                break;
        }
    }

    /**
     * On success, getUserScore reloads the score and streak, which also updates the button label
     * and its clickability.
     */
    private void signIn() {
        ApiClient.getIntegralApi().signIn(getToken(), new ApiCallback<SignResult>() {
            @Override
            public void onApiSuccess(SignResult data) {
                showProgress();
                getUserScore();
            }
        });
    }

    /**
     * Held in a field so that initUI can register it with the panel.
     */
    private LuckyMonkeyPanelView.OnStartListener mOnStartListener = new LuckyMonkeyPanelView.OnStartListener() {
        /**
         * 开始游戏
         */
        @Override
        public void onStart() {
            // This flag blocks canStart from the tap until the result dialog has been shown, so a
            // second draw cannot begin while the request runs or the panel is still spinning.
            isStart = true;
            // The server decides the award; the panel only animates toward the slot that the
            // returned awards_id maps to.
            ApiClient.getIntegralApi().lottery(getToken(), new ApiCallback<Lottery>() {
                @Override
                public void onApiSuccess(final Lottery data) {
                    // Spinning starts only once the result is known. It then stops after a random
                    // delay: nextInt(3000) + 3000 gives 3000 to 5999 ms.
                    mLuckyPanel.startGame();// 开始
                    mLuckyPanel.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // mLuckyPanel is null after the binder's unbind, so a runnable that
                            // fires after the screen is gone does nothing.
                            if (mLuckyPanel != null) {
                                final int position = getLuckyPosition(data.getAwards_id());// 获得中奖的位置
                                // An award that is not in the list lands on slot 0. getUserScore
                                // reloads the score, since the draw has spent points.
                                mLuckyPanel.tryToStop(position);
                                getUserScore();
                                // The result dialog waits another 2000 ms after the stop request.
                                mLuckyPanel.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mLuckyPanel != null) {
                                            // The index is checked before the prize amount is
                                            // read, for example when the list has not loaded.
                                            // isStart is cleared either way.
                                            if (mIntegralLotteryInfos != null && position < mIntegralLotteryInfos.size()) {
                                                new QMUIDialog.MessageDialogBuilder(SignGetPointActivity.this)
                                                        .setTitle("温馨提示")
                                                        .setMessage("恭喜获得" + mIntegralLotteryInfos.get(position).getIntegral() + "积分")
                                                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                                                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                                                        .create().show();
                                            }
                                            // Cleared only after the dialog step, so canStart
                                            // keeps refusing for the whole spin and the wait that
                                            // follows.
                                            isStart = false;
                                        }
                                    }
                                }, 2000);
                            }
                        }
                    }, new Random().nextInt(3000) + 3000);// 延迟3至6秒停止
                }

                @Override
                public void onApiError(Result result) {
                    // A server-reported error and a transport failure both release the flag, so
                    // the user can try again.
                    super.onApiError(result);
                    isStart = false;
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    isStart = false;
                }
            });
        }

        /**
         * 是否可以游戏
         *
         * @return
         */
        @Override
        public boolean canStart() {
            // The score comes from the view's text, so it is empty until getUserScore first
            // succeeds. When not empty, it must be a decimal integer for Integer.valueOf.
            String score = mMyScore.getText().toString();
            if (TextUtils.isEmpty(score)) {
                showToastError("未获取到当前用户积分，你稍后再试！");
                return false;
            }
            Integer myScore = Integer.valueOf(score);
            // A missing rule refuses the draw without showing a toast.
            if (mIntegralRule == null) {
                return false;
            }
            // A draw needs a score at least equal to the cost: with a cost of 50, a score of 40 is
            // refused and a score of 50 is allowed.
            if (mIntegralRule.getLottery() > myScore) {
                showToastError("积分不足");
                return false;
            }
            // isStart is checked last, so a draw already in progress is refused without a toast.
            return !isStart;
        }
    };
}
