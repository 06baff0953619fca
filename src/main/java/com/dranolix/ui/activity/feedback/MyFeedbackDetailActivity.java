/*
 * Shows one Feedback entry passed in by start: its time, its text, any attached pictures and an
 * official reply if there is one. initUI reads the entry from the intent and hides the bottom
 * input bar. initData then fills the views through showFeedbackInfo, which ends by calling
 * showAdminReply and BaseActivity's showContent.
 */
package com.dranolix.ui.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.Feedback;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollGridView;
import com.dranolix.ui.adapter.order.ImageGridAdapter;
import com.dranolix.util.TimeUtil;

import java.util.Arrays;

/**
 * 描述：反馈详情
 */

public class MyFeedbackDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.first_name)
    TextView mFirstName;
    @Bind(R.id.first_feedback_time)
    TextView mFirstFeedbackTime;
    @Bind(R.id.first_question_text)
    TextView mFirstQuestionText;
    @Bind(R.id.grid_view)
    NoScrollGridView mGridView;
    @Bind(R.id.feed_back_container)
    LinearLayout mFeedBackContainer;
    @Bind(R.id.bottom_container)
    LinearLayout mBottomContainer;
    @Bind(R.id.input_text)
    EditText mInputText;
    @Bind(R.id.next_step_btn)
    TextView mNextStepBtn;

    private Feedback mFeedback;

    public static void start(Context context, Feedback feedback) {
        Intent intent = new Intent(context, MyFeedbackDetailActivity.class);
        // Feedback is stored as an extra, and initUI reads it back with getSerializableExtra under
        // the same "data" key.
        intent.putExtra("data", feedback);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_feed_back_detail_activity;
    }

    @Override
    protected void initUI() {
        // This must run before initData, because showFeedbackInfo reads mFeedback without a null
        // check.
        mFeedback = (Feedback) getIntent().getSerializableExtra("data");
        mTitle.setLeftTextClickListener(this);
        mBottomContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        showFeedbackInfo();
    }

    private void showFeedbackInfo() {
        // Multiplying by 1000L keeps the product in long, so a value of 1,700,000,000 gives
        // 1,700,000,000,000 instead of overflowing int.
        mFirstFeedbackTime.setText(TimeUtil.transformLongTimeFormat(mFeedback.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        mFirstQuestionText.setText(mFeedback.getContent());

        // pic holds comma-separated image paths, so "a.jpg,b.jpg" gives a two-item grid; when it
        // is empty, the grid keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(mFeedback.getPic())) {
            mGridView.setAdapter(new ImageGridAdapter(this, Arrays.asList(mFeedback.getPic().split(","))));
            mGridView.setVisibility(View.VISIBLE);
        }

        showAdminReply();
        showContent();
    }

    private void showAdminReply() {
        // Clearing first means a second call replaces the reply row instead of adding another.
        mFeedBackContainer.removeAllViews();
        if (TextUtils.isEmpty(mFeedback.getReply())) {
            return;
        }

        // The row is inflated with a null parent, so its root layout_* attributes are ignored and
        // addView gives it default layout params.
        View view = LayoutInflater.from(this).inflate(R.layout.my_feed_back_reply_item_layout, null, false);
        TextView person = (TextView) view.findViewById(R.id.feedback_person);
        TextView text = (TextView) view.findViewById(R.id.feedback_text);
        person.setText("商城案例官方");
        text.setText(mFeedback.getReply());
        mFeedBackContainer.addView(view);
    }

    @OnClick({R.id.solve_problem, R.id.next_step_btn, R.id.not_solve_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.solve_problem:
                break;
            case R.id.next_step_btn:
                break;
            case R.id.not_solve_problem:
                break;
        }
    }
}
