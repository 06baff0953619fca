/*
 * Loads and shows one shop's sign details for a uid and a shop id: the user's avatar, name, sign
 * and ad text, two money figures, the shop's details and the first of its comments, plus a share
 * action. start packs uid and shop_id into the intent. initUI reads them into fields, writes
 * today's date and weekday, then calls getData. getData's success callback fills the views bound
 * by the generated binder. The share button requests a share link for the logged-in user and this
 * shopId, then hands it to the share helper.
 */
package com.dranolix.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.ShopSignDetailBean;
import com.dranolix.bean.user.ShareInfo;
import com.dranolix.customctrls.NoScrollGridView;
import com.dranolix.global.AppConfig;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.adapter.order.ImageGridAdapter;
import com.dranolix.util.BaseUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class ShopSignActivity extends BaseActivity {


    @Bind(R.id.iv_user_head)
    ImageView ivUserHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.tv_ad)
    TextView tvAd;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_today_money)
    TextView tvTodayMoney;
    @Bind(R.id.img_shop)
    ImageView imgShop;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.tv_shop_des)
    TextView tvShopDes;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.store_img)
    ImageView storeImg;
    @Bind(R.id.store_name)
    TextView storeName;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.eva_desc)
    TextView evaDesc;
    @Bind(R.id.tv_week)
    TextView tv_week;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.grid_view)
    NoScrollGridView gridView;
    @Bind(R.id.ll_shop_comment)
    LinearLayout llShopComment;
    /**
     * Both values come from the intent in initUI and default to 0 when an extra is missing.
     * getData and getShareUrl read them, so initUI must set them first.
     */
    private int uid, shopId;

    public static void start(Context context, int uid, int shop_id) {
        Intent starter = new Intent(context, ShopSignActivity.class);
        starter.putExtra("uid", uid);
        starter.putExtra("shop_id", shop_id);
        context.startActivity(starter);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void initUI() {
        uid = getIntent().getIntExtra("uid", 0);
        shopId = getIntent().getIntExtra("shop_id", 0);

        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        // The pattern ends with a space, so the text is year-month-day followed by a trailing
        // blank. Both formatters use the default locale and time zone.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd ");
        tv_time.setText(time.format(date));

        // E gives the abbreviated weekday name, in the language of the default locale.
        SimpleDateFormat week = new SimpleDateFormat("E");
        tv_week.setText(week.format(date));
        // This runs only after uid and shopId are read, because signInfo sends both.
        getData();
    }

    private void getData() {
        RetrofitClient.getInstance().createApi().signInfo(uid, shopId)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<ShopSignDetailBean>(this) {
                    @Override
                    protected void onHandleSuccess(ShopSignDetailBean bean) {
                        showContent();
                        BaseUtils.glideAvatar(bean.getAvatar(), ivUserHead);
                        tvUserName.setText(bean.getUser_nickname());
                        tvSign.setText(bean.getShop_sign());
                        tvAd.setText(bean.getShop_ad());
                        tvTotalMoney.setText(bean.getSign_total_money());
                        tvTodayMoney.setText(bean.getToday_money());
                        tvShopName.setText(bean.getShop_name());
                        tvShopAddress.setText(String.format("%s%s%s%s", bean.getProvince_text(), bean.getCity_text(), bean.getArea_text(), bean.getAddress()));
                        BaseUtils.glideAvatar(bean.getPic(), imgShop);
                        // Only null is replaced by the placeholder text; an empty introduce string
                        // is shown as it is.
                        String s = bean.getIntroduce()==null?"暂无简介":bean.getIntroduce();
                        tvShopDes.setText(s);

                        // With a null or empty comment list, the comment block is hidden and the
                        // callback returns, so the comment views keep their layout content.
                        // Otherwise only element 0 of the list is displayed.
                        if (bean.getComment_list() == null || bean.getComment_list().size() == 0) {
                            llShopComment.setVisibility(View.GONE);
                            return;
                        }
                        BaseUtils.glideAvatar(bean.getComment_list().get(0).getAvatar(), storeImg);
                        storeName.setText(BaseUtils.formatAnonymousNick(bean.getComment_list().get(0).getIs_anonymous(), bean.getComment_list().get(0).getUser_nickname()));
                        timeText.setText(bean.getComment_list().get(0).getAdd_time());
                        evaDesc.setText(bean.getComment_list().get(0).getComment());

                        // pic holds comma-separated image addresses, so a value with two entries
                        // separated by one comma yields a two-item list for the grid. When pic is
                        // null or empty, no adapter is set.
                        if (!TextUtils.isEmpty(bean.getComment_list().get(0).getPic())) {
                            gridView.setAdapter(new ImageGridAdapter(ShopSignActivity.this,
                                    Arrays.asList(bean.getComment_list().get(0).getPic().split(","))));
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_sign;
    }


    /**
     * All six clickable views arrive here through the binder and are told apart by id. bt_share
     * starts the share request and img_back closes the activity.
     */
    @OnClick({R.id.img_back, R.id.rl_daohang, R.id.ll_shop_des, R.id.ll_shop_comments, R.id.ll_shop_comment, R.id.bt_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_share:
                getShareUrl();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_daohang:
                break;
        }
    }


    /**
     * 获取分享连接
     */
    private void getShareUrl() {
        // The dialog opened here is closed on both the success path and the error path below.
        showTipDialog("加载中");
        // AppConfig.USER must be non-null here, because its id is read directly. Both ids are sent
        // as strings.
        RetrofitClient.getInstance().createApi().getShopSignShare(AppConfig.USER.getId() + "", shopId + "")
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<ShareInfo>(this) {
                    @Override
                    protected void onHandleSuccess(ShareInfo shareInfo) {
                        dismissTipDialog();
                        // The share title is whatever tvShopName shows at tap time. That is the
                        // loaded shop name once getData has succeeded.
                        BaseUtils.singShare(ShopSignActivity.this, tvShopName.getText().toString(), shareInfo.getShare_desc(), shareInfo.getShare_url());
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The base error handling runs first, then the loading dialog is
                        // dismissed.
                        super.onHandleError(code, msg);
                        dismissTipDialog();
                    }
                });
    }
}
