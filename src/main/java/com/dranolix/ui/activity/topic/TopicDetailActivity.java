/*
 * Shows one topic, a header with its title, author, time, counts, contact and status above its
 * list of replies, and lets a logged-in user like, collect, share, reply and call the contact.
 * onCreate binds views, builds the list and header in initView, loads data in initData and wires
 * clicks in initEvent. initData runs again on restart, on pull-to-refresh and after a successful
 * collect or reply, and setData writes each response into the header and list. Most taps go
 * through one onClick that sends guests to login and ignores taps until topicDetails is filled. A
 * bottom dialog offers a second reply box, closed when a layout change suggests the keyboard was
 * hidden.
 */
package com.dranolix.ui.activity.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.TopicInfoResponse;
import com.dranolix.bean.user.ShareInfo;
import com.dranolix.customctrls.CircleImageView;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.MyDecoration;
import com.dranolix.customctrls.NoScrollGridView;
import com.dranolix.customctrls.bottomlialog.BottomDialog;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.adapter.TopicDetailAdapter2;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.CommonUtil;
import com.dranolix.util.KeybordSUtil;
import com.dranolix.util.PopUtil;
import com.dranolix.util.PrefereUtils;
import com.dranolix.util.TimeUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 话题详情页
 */
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener, SwipeRefreshLayout.OnRefreshListener, UMShareListener {
    @Bind(R.id.toolbar)
    CommonTitleBar title;
    @Bind(R.id.listView)
    RecyclerView mRecyclerView;//列表
    @Bind(R.id.eva_topic_layout)
    LinearLayout eva_topic_layout;//热议

    @Bind(R.id.collection_topic_layout)
    LinearLayout collection_topic_layout;//收藏

    @Bind(R.id.share_topic_layout)
    LinearLayout share_topic_layout;//分享

    @Bind(R.id.input_container)
    LinearLayout input_container;

    @Bind(R.id.bottom_container)
    LinearLayout bottom_container;

    /**
     * Reply box inside the bottom dialog; stays null until the dialog's view is first bound in the
     * eva_topic_layout branch of onClick.
     */
    private EditText mCommentDialogReplyText;
    @Bind(R.id.repply_et)
    EditText repply_et;
    @Bind(R.id.container)
    LinearLayout activityRootView;
    @Bind(R.id.send_msg)
    TextView send_msg;
    @Bind(R.id.collection_topic_img)
    ImageView collection_topic_img;

    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place and never
     * reassigned, so the adapter always sees the current replies.
     */
    private List<TopicInfoResponse.TopicInfo> topicInfos;//话题列表
    private TopicDetailAdapter2 mAdapter;
    private View mHeader;
    private NoScrollGridView gvew_group_show;
    private TextView tv_contact, tv_contact_phone, eva_count;

    private RelativeLayout rl_contact_phone;

    private TextView header_title, header_name, header_time_text, header_desc_text, status_text, note_text;
    private CircleImageView header_avatar;
    /**
     * Overwritten in onCreate by the intent's "topic_id" extra and sent with the load, collect and
     * reply requests.
     */
    private String topic_id = "";
    /**
     * Written by checkInput and read by addReply's request, so checkInput must run first.
     */
    private String textReply;
    /**
     * Pixel shift of the root view's bottom edge beyond which onLayoutChange treats the change as
     * the keyboard; set to a third of the screen height in initView.
     */
    private int keyHeight = 0;
    private int screenHeight = 0;
    private boolean isCollect = false; //是否收藏
    /**
     * Latest detail from the server; null until the first successful load, which onClick uses as
     * its guard, and clickZan edits its like fields in place.
     */
    private TopicInfoResponse.TopicDetail topicDetails;

    private BottomDialog mBaseBottomDialog;

    /**
     * Decides whether the contact phone number is shown; setData copies it from the server only
     * while it is not 1, so once it reaches 1 it stays 1 for this activity.
     */
    private int mIs_pay;

    private TextView tvType;

    private String categoryName;

    private LinearLayout llZan;

    private TextView tvLiuLan;

    private TextView tvPingLun;

    private TextView tvZan;

    /**
     * Share text and link, fetched only for logged-in users; the share branch of onClick shows an
     * error toast while this is null.
     */
    private ShareInfo mShareInfo;

    private ImageView imgZan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_activity);
        ButterKnife.bind(this);
        // The extras must be read before initData, since the first request already sends topic_id.
        topic_id = getIntent().getStringExtra("topic_id");
        categoryName = getIntent().getStringExtra("type");
        // initView must run before initData, because setData writes into the header views and the
        // adapter that initView creates.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers keyboard detection on the root view; onLayoutChange compares its bottom edge
        // before and after each layout pass.
        activityRootView.addOnLayoutChangeListener(this);

    }


    private void initEvent() {

        send_msg.setOnClickListener(this);
        eva_topic_layout.setOnClickListener(this);
        collection_topic_layout.setOnClickListener(this);
        share_topic_layout.setOnClickListener(this);
        title.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored at the setting_img view looked up in the activity's own
                // layout.
                PopUtil.showPopupMsg(TopicDetailActivity.this, findViewById(R.id.setting_img));
            }
        });
        repply_et.addTextChangedListener(new CommonUtil.TextNoEmojiWatcher(repply_et, this));
    }

    @Override
    protected void initData() {
        // Loads the topic with the current token; both callbacks stop the refresh spinner, and a
        // response that is not ok shows the server message and leaves the views as they were.
        ApiClient.getTopicApi().getTopicInfo(getToken(), topic_id, new Callback<TopicInfoResponse>() {
            @Override
            public void success(TopicInfoResponse topicInfoResponse, Response response) {
                // A response that arrives after the activity began finishing is dropped, so a
                // closing screen's views are not touched.
                if (isFinishing())
                    return;

                refreshLayout.setRefreshing(false);
                if (topicInfoResponse.isOk()) {
                    setData(topicInfoResponse.getData());
                } else {
                    showToastError(topicInfoResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isFinishing())
                    return;

                // A network failure only stops the spinner; whatever was shown before stays on
                // screen.
                refreshLayout.setRefreshing(false);
            }
        });


        // Share info is requested only when logged in; otherwise mShareInfo keeps its previous
        // value.
        if (BaseApp.isLogin()) {
            ApiClient.getUserApi().getShareInfo(getToken(), new ApiCallback<ShareInfo>() {
                @Override
                public void onApiSuccess (ShareInfo data) {
                    mShareInfo = data;
                }
            });
        }
    }

    private void setData(final TopicInfoResponse.TopicDetail topicDetail) {
        // Kept so later taps can act on the topic and clickZan can adjust the like count.
        topicDetails = topicDetail;
        header_title.setFocusable(true);
        header_title.setFocusableInTouchMode(true);
        header_title.requestFocus();
        header_title.setText(topicDetail.getTitle());
        BaseUtils.glideAvatar(topicDetail.getAvatar(), header_avatar);
        header_name.setText(topicDetail.getUser_nickname());
        // add_time is taken as seconds and multiplied by 1000L into the milliseconds TimeUtil
        // receives; the long factor keeps a value such as 1500000000 from overflowing int when
        // multiplied by 1000.
        header_time_text.setText(TimeUtil.getStandardDate(Integer.valueOf(topicDetail.getAdd_time()) * 1000L));
        header_desc_text.setText(topicDetail.getContent());

        // The filled like icon is shown only when is_praise is exactly 1; any other value shows
        // the plain icon.
        if (topicDetail.getIs_praise() == 1) {
            imgZan.setImageResource(R.drawable.ico_dianzan_hl);
        } else {
            imgZan.setImageResource(R.drawable.ico_dianzan);
        }

        tvType.setText(categoryName);

        tvType.setText(topicDetail.getCategory_name());

        tvZan.setText("" + topicDetail.getPraise_num());

        tvLiuLan.setText("" + topicDetail.getView_num());

        // The reply count shown is the size of the returned reply list, the same number used for
        // eva_count below.
        tvPingLun.setText("" + topicDetail.getTopicInfos().size());

        tv_contact.setText(topicDetail.getContacts());

        // Only a 0-to-1 change is taken from the server; a stored 1 is never reset by a later
        // refresh.
        if (mIs_pay != 1) {
            mIs_pay = topicDetail.getIs_pay();
        }

        // With access the number is shown and a tap opens the call dialog; without it the text is
        // blanked and a tap only redirects guests to login.
        if (mIs_pay == 1) {
            tv_contact_phone.setText(topicDetail.getMobile());
            //点击号码跳转到拨号界面
            tv_contact_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!BaseApp.isLogin()) {
                        LoginActivity.start(TopicDetailActivity.this);
                        return;
                    }
                    // An empty number skips the call dialog, so a logged-in tap then does nothing.
                    if (!TextUtils.isEmpty(topicDetail.getMobile())) {
                        BaseUtils.showCallDialog(TopicDetailActivity.this, topicDetail.getMobile());
                    }
                }
            });
        } else {
            tv_contact_phone.setText("");
            tv_contact_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!BaseApp.isLogin()) {
                        LoginActivity.start(TopicDetailActivity.this);
                        return;
                    }

                }
            });
        }

        // The contact block is hidden only when both the phone and the contact name are empty; one
        // of them alone keeps it visible.
        if (TextUtils.isEmpty(topicDetail.getMobile()) && TextUtils.isEmpty(topicDetail.getContacts())) {
            mHeader.findViewById(R.id.contract_layout).setVisibility(View.GONE);
        } else {
            mHeader.findViewById(R.id.contract_layout).setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(topicDetail.getMobile())) {
            tv_contact_phone.setHint("");
        }

        eva_count.setText(topicDetail.getTopicInfos().size() + "条评论");

        // Status "2" reveals the note line, prefixed with the status text; any other status leaves
        // note_text and status_text unchanged.
        if ("2".equals(topicDetail.getStatus())) {
            note_text.setVisibility(View.VISIBLE);
            note_text.setText(topicDetail.getStatus_text() + topicDetail.getNote());
            status_text.setText(topicDetail.getStatus_text());
        }
        // Clearing and refilling the shared list, then notifying, redraws the replies without
        // creating a new adapter.
        topicInfos.clear();
        topicInfos.addAll(topicDetail.getTopicInfos());
        mAdapter.notifyDataSetChanged();

        //显示收藏
        if (topicDetail.getIs_collect().equals("1")) {
            collection_topic_img.setImageResource(R.drawable.ico_shoucang_hl);
            isCollect = true;
        } else {
            collection_topic_img.setImageResource(R.drawable.ico_shoucang);
            isCollect = false;
        }
    }

    private void initView() {
        // The list must exist before the adapter is built on it, since setData later mutates this
        // same instance.
        topicInfos = new ArrayList<>();
        mAdapter = new TopicDetailAdapter2(R.layout.topic_eva_item, topicInfos);

        mRecyclerView.setAdapter(mAdapter);
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.this.finish();
            }
        });
        title.setTitleText("话题详情");
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The content view is passed only so the header gets layout params; false keeps it
        // unattached, because the adapter adds it as the list's header below.
        mHeader = LayoutInflater.from(this).inflate(R.layout.topic_detail_head_view, (ViewGroup) this.
                findViewById(android.R.id.content), false);
        eva_count = (TextView) mHeader.findViewById(R.id.eva_count);
        status_text = (TextView) mHeader.findViewById(R.id.status_text);
        note_text = (TextView) mHeader.findViewById(R.id.note_text);
        tvType = (TextView) mHeader.findViewById(R.id.header_time_type);
        tvLiuLan = (TextView) mHeader.findViewById(R.id.tv_liulan);
        tvPingLun = (TextView) mHeader.findViewById(R.id.tv_huifu);
        tvZan = (TextView) mHeader.findViewById(R.id.applaud_num);
        header_title = (TextView) mHeader.findViewById(R.id.header_title);
        header_name = (TextView) mHeader.findViewById(R.id.header_name);
        header_time_text = (TextView) mHeader.findViewById(R.id.header_time_text);
        header_desc_text = (TextView) mHeader.findViewById(R.id.header_desc_text);
        //联系人
        tv_contact = (TextView) mHeader.findViewById(R.id.tv_contact);
        //联系人号码
        tv_contact_phone = (TextView) mHeader.findViewById(R.id.tv_contact_phone);
        rl_contact_phone = (RelativeLayout) mHeader.findViewById(R.id.rl_contact_phone);

        header_avatar = (CircleImageView) mHeader.findViewById(R.id.header_avatar);
        gvew_group_show = (NoScrollGridView) mHeader.findViewById(R.id.gvew_group_show);

        llZan = (LinearLayout) mHeader.findViewById(R.id.applaud_layout);

        imgZan = (ImageView) mHeader.findViewById(R.id.applaud_img);

        // The like area shares onClick, so it too gets the login and loaded-data checks.
        llZan.setOnClickListener(this);

        // The header scrolls with the replies as the adapter's header row rather than sitting
        // above the list.
        mAdapter.addHeaderView(mHeader);

        rl_contact_phone.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back after being stopped, so the like, collect and
        // reply data are refetched.
        initData();
    }

    @Override
    public void onClick(View v) {
        // Each tap handled here by a guest opens login instead of acting.
        if (!BaseApp.isLogin()) {
            LoginActivity.start(TopicDetailActivity.this);
            return;
        }

        // Taps before the first successful load are ignored, because the branches below rely on
        // topic data being present.
        if (topicDetails == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.applaud_layout:
                clickZan();
                break;
            case R.id.collection_topic_layout:
                collectTopic();
                break;
            case R.id.eva_topic_layout://热议
                // The dialog is built once: the first tap creates it and binds its reply box and
                // send button back to this onClick; later taps clear the box and reshow the same
                // dialog.
                if (mBaseBottomDialog == null && mCommentDialogReplyText == null) {

                    // Tapping outside closes the dialog, and a dim amount of 0 leaves the page
                    // behind it undimmed.
                    mBaseBottomDialog = BottomDialog.create(getSupportFragmentManager())
                            .setCancelOutside(true)
                            .setLayoutRes(R.layout.topic_edit_comment_dialog)
                            .setDimAmount(0f)
                            .setViewListener(new BottomDialog.ViewListener() {
                                @Override
                                public void bindView(View v) {
                                    mCommentDialogReplyText = (EditText) v.findViewById(R.id.repply_et);
                                    Button send_msg = (Button) v.findViewById(R.id.send_msg);
                                    send_msg.setOnClickListener(TopicDetailActivity.this);
                                    //显示软件盘
                                    KeybordSUtil.showSoftInputFromWindow(TopicDetailActivity.this, mCommentDialogReplyText);
                                }
                            })
                            .show();

                } else {
                    mCommentDialogReplyText.setText("");
                    mBaseBottomDialog.show();
                    KeybordSUtil.showSoftInputFromWindow(this, mCommentDialogReplyText);
                }
                break;
            case R.id.send_msg://发送评论内容
                // Both send buttons share the send_msg id, so comparing with the bottom bar's
                // button picks the field to read; any other source reads the dialog's box.
                addReply(v == send_msg ? repply_et : mCommentDialogReplyText);
                break;
            case R.id.share_topic_layout:
                if (mShareInfo == null) {
                    showToastError("分享出错");
                    return;
                }
                BaseUtils.share(this, mShareInfo.getShare_desc(), mShareInfo.getShare_url());
                break;

            case R.id.rl_contact_phone:
                // A call is offered only when the shown text starts with "1"; the blanked text
                // shown without access never starts with "1", so tapping then does nothing.
                String phoneNumber = tv_contact_phone.getText().toString();

                if (phoneNumber.startsWith("1")) {
                    BaseUtils.showCallDialog(this, phoneNumber);
                }
                break;
        }
    }

    /**
     * 收藏话题
     */
    private void collectTopic() {
        // The collect state is not changed locally; on ok initData reloads it from the server, and
        // the server message is toasted as a success whether the request was ok or not.
        ApiClient.getTopicApi().collect(PrefereUtils.getInstance().getToken(), topic_id, new Callback<TopicInfoResponse>() {
            @Override
            public void success(TopicInfoResponse topicInfoResponse, Response response) {
                if (topicInfoResponse.isOk()) {
                    initData();
                }
                showToastSuccess(topicInfoResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * 添加回复
     */
    private void addReply(EditText input) {
        // Sends the text checkInput stored; on ok it reloads the replies, closes the dialog, shows
        // the message and hides the keyboard through the bottom field, while a network failure
        // shows nothing.
        if (checkInput(input)) {
            ApiClient.getTopicApi().addReply(PrefereUtils.getInstance().getToken(), topic_id, textReply, new Callback<TopicInfoResponse>() {
                @Override
                public void success(TopicInfoResponse topicInfoResponse, Response response) {
                    if (topicInfoResponse.isOk()) {
                        initData();
                        dismissDialog();
                        showToastSuccess(topicInfoResponse.getMessage());
                        KeybordSUtil.closeKeybord(repply_et, getApplicationContext());
                    } else {
                        showToastError(topicInfoResponse.getMessage());
                    }

                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    private boolean checkInput(EditText input) {
        // The text is read from the field beside the send button tapped: the bottom bar's or the
        // dialog's. Empty input is rejected with a toast.
        textReply = input.getText().toString();

        if (TextUtils.isEmpty(textReply)) {
            showToastError("输入内容不能为空");
            return false;
        }

        return true;
    }

    /**
     * A zero edge is ignored; a bottom edge that moves up by more than keyHeight (keyboard shown)
     * is left alone, while one that moves down by more than keyHeight closes the comment dialog.
     * With keyHeight 640, a bottom going from 1800 to 1000 counts as the keyboard opening, and
     * from 1000 to 1800 as closing, which dismisses the dialog.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //软键盘弹起，不做处理
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘收起，关闭评论框
            dismissDialog();
        }
    }

    /**
     * Null-checked because the dialog exists only after the first tap on the eva_topic_layout
     * area.
     */
    private void dismissDialog() {
        if (mBaseBottomDialog != null) {
            mBaseBottomDialog.dismiss();
        }
    }

    /**
     * Local state changes only after the server answers ok: the flag flips and the count moves by
     * one, so is_praise 1 with praise_num 5 becomes 0 and 4, and the icon follows.
     */
    private void clickZan() {
        ApiClient.getTopicApi().praise(PrefereUtils.getInstance().getToken(), topicDetails.getId() + "", new Callback<TopicInfoResponse>() {
            @Override
            public void success(TopicInfoResponse topicInfoResponse, Response response) {
                if (topicInfoResponse.isOk()) {
                    if (topicDetails.getIs_praise() == 1) {
                        showToastSuccess("取消赞成功");
                        topicDetails.setIs_praise(0);

                        // Appending "" turns the stored count into text before parsing, so a
                        // non-numeric count throws NumberFormatException.
                        int praiseNum = Integer.parseInt(topicDetails.getPraise_num() + "") - 1;

                        topicDetails.setPraise_num("" + praiseNum);

                        tvZan.setText("" + praiseNum);

                        imgZan.setImageResource(R.drawable.ico_dianzan);
                    } else {
                        showToastSuccess("点赞成功");
                        topicDetails.setIs_praise(1);

                        int praiseNum = Integer.parseInt(topicDetails.getPraise_num() + "") + 1;

                        topicDetails.setPraise_num("" + praiseNum);

                        tvZan.setText("" + praiseNum);

                        imgZan.setImageResource(R.drawable.ico_dianzan_hl);
                    }
                } else {
                    showToastError(topicInfoResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the full load, and the load's callbacks turn the spinner off.
        initData();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

}
