/*
 * Drives the user's personal-centre screen. On every resume it either fires three independent
 * requests (unread messages, order counts, user info) when logged in, or resets the views to a
 * logged-out state. Order counts become small badges that are hidden at zero. The user record sets
 * the avatar, nickname, counters and shop-status badges, and is also stored in AppConfig.USER and
 * preferences. Clicks are routed by view id to other activities, and login is required first.
 * Sticky EventBus events received between onStart and onStop trigger another user-info fetch.
 */
package com.dranolix.ui.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseKtFragment;
import com.dranolix.bean.msg.UnreadMessage;
import com.dranolix.bean.order.OrderStatistical;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.OrderType;
import com.dranolix.enumerate.PayStatus;
import com.dranolix.enumerate.Type;
import com.dranolix.event.UIEvent;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.feedback.SubmitFeeBackActivity;
import com.dranolix.ui.activity.message.MessageActivity;
import com.dranolix.ui.activity.mine.AddressListActivity;
import com.dranolix.ui.activity.mine.HelpActivity;
import com.dranolix.ui.activity.mine.MineCollectionActivity;
import com.dranolix.ui.activity.mine.MineEvaluateActivity;
import com.dranolix.ui.activity.mine.MyVipCardActivity;
import com.dranolix.ui.activity.mine.PartnerActivity;
import com.dranolix.ui.activity.mine.PersonalInformationActivity;
import com.dranolix.ui.activity.mine.SettingActivity;
import com.dranolix.ui.activity.mine.ShopManagerActivity;
import com.dranolix.ui.activity.mine.store.StoreCertifyActivity;
import com.dranolix.ui.activity.order.MyOrdersActivity;
import com.dranolix.ui.activity.order.RefundOrdersActivity;
import com.dranolix.ui.activity.shop.HcShopActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.PrefereUtils;
import com.dranolix.util.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseKtFragment {
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_id)
    TextView tv_id;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.wait_pay_num)
    TextView mTvWaitPayNum;
    @Bind(R.id.wait_deliver_num)
    TextView mTvWaitDeliver;
    @Bind(R.id.wait_delivery_num)
    TextView mTvWaitDelivery;
    @Bind(R.id.wait_evaluate_num)
    TextView mTvWaitEvaluate;
    @Bind(R.id.wait_refund_num)
    TextView mTvWaitRefund;
    @Bind(R.id.red_dot)
    View mRedDot;
    @Bind(R.id.ll_mine_hcsc)
    LinearLayout ll_mine_hcsc;
    @Bind(R.id.img_store_manager)
    ImageView img_store_manager;
    @Bind(R.id.tv_store_manager)
    TextView tv_store_manager;
    @Bind(R.id.iv_is_shopper)
    ImageView iv_is_shopper;

    @Bind(R.id.layout_view)
    RelativeLayout layout_view;

    @Bind(R.id.iv_is_sf)
    ImageView iv_is_sf;

    @Bind(R.id.tv_collect_num)
    TextView tv_collect_num;
    
    @Bind(R.id.tv_evaluate_num)
    TextView tv_evaluate_num;
    
    @Bind(R.id.iv_user_head)
    ImageView iv_user_head;
    @Bind(R.id.tv_wallet)
    TextView tv_wallet;

    /**
     * Holds the last user record returned by the server. It stays null until the first successful
     * getUserInfo, and the store-manager click returns early while it is null.
     */
    private UserInfo userInfo;
    /**
     * Holds the URL last loaded into iv_user_head. The "-1" start value makes the first real URL
     * differ, so it is loaded once, and later refreshes reload only when the URL changes.
     */
    private String avatar = "-1";

    /**
     * The bundle is empty, so the fragment reads no arguments and all state comes from the network
     * and login status.
     */
    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment personalCenterFragment = new MineFragment();
        personalCenterFragment.setArguments(bundle);
        return personalCenterFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Pads layout_view by the status-bar height so the header is not drawn under it.
        StatusBarUtil.Companion.setPaddingSmart(mContext, layout_view);

    }

    @Override
    protected void initData() {
        // The three requests are independent and their callbacks can arrive in any order, because
        // each one writes to different views.
        if (BaseApp.isLogin()) {
            getUnReadMessage();
            getOrderStatistic();
            getUserInfo();
        } else {
            // The logged-out branch updates the views synchronously. showOrderStatic(null) hides
            // every badge, since getOrderNum returns 0 for a null list.
            iv_user_head.setImageResource(R.drawable.ico_touxiang);
            tv_user_name.setText("未登录");
            showShopStatus(false);
            showOrderStatic(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running initData on every resume refreshes the screen after the user returns from
        // login, orders or settings.
        initData();
    }

    private void getUnReadMessage() {
        // The token is sent as a single-entry map. The red dot is shown only for a count above 0;
        // for example, 0 hides it and 2 shows it.
        ApiClient.getMessageApi().getNewMessageNum(ApiClient.toMap(new String[][]{{"token", getToken()}}), new ApiCallback<UnreadMessage>() {
            @Override
            public void onApiSuccess(UnreadMessage data) {
                if (data.getNum() > 0)
                    mRedDot.setVisibility(View.VISIBLE);
                else
                    mRedDot.setVisibility(View.GONE);
            }

        });
    }

    private void getOrderStatistic() {
        // The whole returned list is handed to showOrderStatic, which picks out one count per
        // status.
        ApiClient.getOrderApi().getOrderStatistical(getToken(), Type.NO.getValue(), 1, new ApiCallback<List<OrderStatistical>>() {
            @Override
            public void onApiSuccess(List<OrderStatistical> data) {
                showOrderStatic(data);
            }
        });

    }

    private void getUserInfo() {
        // With an empty token, no request is made, so userInfo and the views keep their previous
        // values.
        if (TextUtils.isEmpty(getToken())) return;
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                // The field is assigned before initUser because initUser reads userInfo rather
                // than taking the data as a parameter.
                AppConfig.USER = data;
                userInfo = data;
                initUser();
            }
        });
    }

    private void showOrderStatic(List<OrderStatistical> data) {
        // Each badge looks up its own status. Given [{WAIT_PAY, 3}], the wait-pay badge shows "3"
        // and the other four are hidden. The evaluate badge counts FINISH orders.
        setOrderStatic(mTvWaitPayNum, getOrderNum(data, OrderStatus.WAIT_PAY.getValue()));
        setOrderStatic(mTvWaitDeliver, getOrderNum(data, OrderStatus.WAIT_DELIVER.getValue()));
        setOrderStatic(mTvWaitDelivery, getOrderNum(data, OrderStatus.WAIT_DELIVERY.getValue()));
        setOrderStatic(mTvWaitEvaluate, getOrderNum(data, OrderStatus.FINISH.getValue()));
        setOrderStatic(mTvWaitRefund, getOrderNum(data, OrderStatus.REFUNDING.getValue()));
    }

    private void setOrderStatic(TextView textView, int num) {
        // The text changes only for positive counts. At zero, the old text stays but the view is
        // GONE, so it is never seen.
        if (num > 0) {
            textView.setText(String.valueOf(num));
        }

        textView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    private void initUser() {
        // Comparing with the cached URL skips reloading the same avatar through Glide on every
        // resume.
        if (!userInfo.getAvatar().equals(avatar)) {
            avatar = userInfo.getAvatar();
            BaseUtils.glideAvatar(userInfo.getAvatar(), iv_user_head);
        }

        PrefereUtils.getInstance().saveAvatar(userInfo.getAvatar());
        // The shop id is saved only when shop_status is 1; any other status stores 0.
        PrefereUtils.getInstance().saveMyShopId(userInfo.getShop_status() == 1 ?
                userInfo.getShop_id() : 0);

        String nickName = userInfo.getUser_nickname();
        // An empty nickname falls back to the formatted mobile number. A nickname equal to the
        // mobile is formatted the same way, and any other nickname is shown as is.
        if (TextUtils.isEmpty(nickName))
            nickName = BaseUtils.formatPhone(userInfo.getMobile());
        else if (nickName.equals(userInfo.getMobile()))
            nickName = BaseUtils.formatPhone(userInfo.getUser_nickname());


        tv_id.setText("ID:" + userInfo.getId());
        tv_user_name.setText(nickName);
        tv_collect_num.setText(userInfo.getCollect_count());
        tv_evaluate_num.setText(userInfo.getComment_count());
        tv_level.setText(String.format("LV %s", userInfo.getLevel()));
        tv_wallet.setText(String.format("%s", userInfo.getTotal_balance()));

        // Only shop_status 1 counts as having a shop here, which shows ll_mine_hcsc and the
        // store-manager label.
        showShopStatus(userInfo.getShop_status() == 1);

        // Visibility is reset first so that a badge hidden on an earlier call reappears when the
        // status changes.
        iv_is_shopper.setVisibility(View.VISIBLE);
        // Status 1 with shop_level 0 shows shangjia, and status 1 with any other level shows
        // shangjia_vip. Status -1 shows daishenhe, status 0 shows jinfeng, and any other status,
        // such as -2, hides the badge.
        if (userInfo.getShop_status() == 1) {
            if (userInfo.getShop_level() == 0) {
                iv_is_shopper.setImageResource(R.drawable.shangjia);
            } else {
                iv_is_shopper.setImageResource(R.mipmap.shangjia_vip);
            }
        } else {
            if (userInfo.getShop_status() == -1) {
                iv_is_shopper.setImageResource(R.drawable.daishenhe);
            } else {
                if (userInfo.getShop_status() == 0) {
                    iv_is_shopper.setImageResource(R.drawable.jinfeng);
                } else {
                    iv_is_shopper.setVisibility(View.GONE);
                }
            }
        }

        // user type badge
        if (userInfo.getUser_type() == 3) {
            // User types 3 to 6 each select one icon. Any other type leaves iv_is_sf with whatever
            // image it already had.
            iv_is_sf.setImageResource(R.mipmap.ic_yuan);
        } else if (userInfo.getUser_type() == 4) {
            iv_is_sf.setImageResource(R.mipmap.ic_he);
        } else if (userInfo.getUser_type() == 5) {
            iv_is_sf.setImageResource(R.mipmap.ic_shi);
        } else if (userInfo.getUser_type() == 6) {
            iv_is_sf.setImageResource(R.mipmap.ic_sheng);
        }

    }

    /**
     * Switches the store entry between its two icon-and-text pairs and shows ll_mine_hcsc only
     * when a shop exists.
     */
    private void showShopStatus(boolean hasShop) {
        if (!hasShop) {
            img_store_manager.setImageResource(R.drawable.ic_mine_sjrz);
            tv_store_manager.setText(getResources().getString(R.string.value_added_service_text));
            ll_mine_hcsc.setVisibility(View.GONE);
        } else {
            ll_mine_hcsc.setVisibility(View.VISIBLE);
            img_store_manager.setImageResource(R.drawable.ic_mine_dpgl);
            tv_store_manager.setText(getResources().getString(R.string.mine_store_manager));
        }
    }


    /**
     * Every listed id is routed here, and the binder wraps each one in a debounced listener.
     */
    @OnClick(
            {R.id.ll_mine_hcsc, R.id.all_my_order, R.id.ll_wait_pay, R.id.ll_sending_goods, R.id.ll_daifahuo, R.id.ll_daipingjia, R.id.ll_wait_back_pay,
                    R.id.rl_user_info, R.id.ll_mine_wallet, R.id.ll_store_manager, R.id.ll_mine_store, R.id.ll_mine_evaluate,
                    R.id.rl_setting, R.id.ll_kefu, R.id.rl_msg, R.id.ll_mine_address,R.id.ll_mine_vip,R.id.ll_mine_help,R.id.ll_mine_hhr}
    )
    public void onViewClicked(View view) {
        // A click on any entry while logged out opens login instead, and nothing else runs.
        if (!BaseApp.isLogin()) {
            LoginActivity.start(mContext);
            return;
        }
        UserInfo data;
        switch (view.getId()) {
            case R.id.ll_mine_hcsc:
                HcShopActivity.start(getActivity());
                break;
            case R.id.all_my_order:
                MyOrdersActivity.start(mContext, OrderStatus.All);
                break;
            case R.id.ll_wait_pay:
                MyOrdersActivity.start(mContext, OrderStatus.WAIT_PAY, null, OrderType.COMMON);
                break;
            case R.id.union_pre_pay_layout:
                MyOrdersActivity.start(mContext, OrderStatus.WAIT_PAY, PayStatus.PRE_PAY, OrderType.UNION);
                break;
            case R.id.ll_sending_goods:
                MyOrdersActivity.start(mContext, OrderStatus.WAIT_DELIVERY);
                break;
            case R.id.ll_daifahuo:
                MyOrdersActivity.start(mContext, OrderStatus.WAIT_DELIVER);
                break;
            case R.id.ll_daipingjia:
                MyOrdersActivity.start(mContext, OrderStatus.FINISH);
                break;
            case R.id.ll_wait_back_pay:
                RefundOrdersActivity.start(mContext, OrderStatus.REFUNDING);
                break;
            case R.id.ll_store_manager:
                // Status -2, -1 or 0 opens StoreCertifyActivity. Status 1 opens the shop manager
                // with the shop id and balance. Any other value does nothing.
                data = userInfo;
                if (data == null) return;
                if (-2 ==  data.getShop_status()){
                    Intent intent = new Intent(getActivity(), StoreCertifyActivity.class);
                    startActivity(intent);
                   
                } else if (-1 ==  data.getShop_status()){
                    Intent intent = new Intent(getActivity(), StoreCertifyActivity.class);
                    startActivity(intent);
                } else if (data.getShop_status() == 0) {
                    Intent intent = new Intent(getActivity(), StoreCertifyActivity.class);
                    startActivity(intent);
                } else if (1 ==  data.getShop_status()) {
                    ShopManagerActivity.start(mContext, data.getShop_id(), data.getBalance());
                }

                break;

            case R.id.rl_user_info:
                PersonalInformationActivity.start(mContext);
                break;
            case R.id.ll_mine_store:
                MineCollectionActivity.start(mContext);
                break;
            case R.id.ll_mine_evaluate:
                MineEvaluateActivity.start(mContext);
                break;
            case R.id.rl_setting:
                SettingActivity.start(mContext);
                break;
            case R.id.ll_kefu:
                SubmitFeeBackActivity.start(mContext);
                break;
            case R.id.rl_msg:
                MessageActivity.start(mContext);
                break;
            case R.id.ll_mine_address:
                // The context is cast to Activity here, so this entry depends on mContext being an
                // Activity.
                AddressListActivity.start((Activity) mContext, false);
                break;
            case R.id.ll_mine_wallet:
                MineWallet2Activity.start(mContext);
                break;
            case R.id.ll_mine_vip:
                MyVipCardActivity.start(getActivity());
                break;
                
            case R.id.ll_mine_hhr:
                Intent intent = new Intent(getActivity(), PartnerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_help:
                Intent intent1 = new Intent(getActivity(), HelpActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * A linear scan returns the num of the first entry whose status matches. It returns 0 for a
     * null list or when no entry matches.
     */
    private int getOrderNum(List<OrderStatistical> reportOrder, String orderStatus) {
        if (reportOrder == null) return 0;
        for (int i = 0; i < reportOrder.size(); i++) {
            if (reportOrder.get(i).getStatus().equals(orderStatus)) {
                return reportOrder.get(i).getNum();
            }
        }
        return 0;
    }

    /**
     * Because the subscription is sticky, an event posted while the fragment was stopped is
     * delivered on the next register in onStart. Removing it afterwards keeps it from being
     * delivered again on later starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UIEvent event) {
        if (event.flag == UIEvent.REFRESH_USER_INFO) {
            getUserInfo();
            EventBus.getDefault().removeStickyEvent(event);
        }else if (event.flag == UIEvent.LOGIN_SUCCESS){
            getUserInfo();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps exactly one registration.
        // EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this line, no events reach the fragment while it is stopped. Sticky ones wait and
        // are delivered at the next onStart.
        EventBus.getDefault().unregister(this);
    }
}
