/*
 * Shows an online payment screen: a list with an inflated header row over an adapter holding ten
 * strings, a title bar whose left button closes the screen and whose right button opens a popup,
 * and a row that opens OrderOnlinePayAddNewCardActivity. onCreate binds the views itself, then
 * runs initView, initData and initEvent in that order.
 */
package com.dranolix.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.ui.adapter.OrderOnlinePayAdapter;
import com.dranolix.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderOnlinePayActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.list_view)
    ListView list_view;
    @Bind(R.id.use_new_card_layout)
    RelativeLayout use_new_card_layout;
    private OrderOnlinePayAdapter orderOnlinePayAdapter;
    private View headview;
    private List<String> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_online_pay_activity);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // initView must run before initData, because it creates mDatas, which initData appends to.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the view with id setting_img, looked up in this
                // activity's layout.
                PopUtil.showPopupMsg(OrderOnlinePayActivity.this, findViewById(R.id.setting_img));
            }
        });
        use_new_card_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Fills the list with the ten strings "0" through "9".
        for (int i = 0; i < 10; i++) {
            mDatas.add(i + "");
        }
        orderOnlinePayAdapter = new OrderOnlinePayAdapter(this, mDatas);
        list_view.setAdapter(orderOnlinePayAdapter);
    }

    private void initView() {
        mDatas = new ArrayList<>();
        headview = LayoutInflater.from(this).inflate(R.layout.order_online_pay_item_head, null, false);
        // The header is added before initData sets the adapter, as older ListView versions reject
        // addHeaderView after setAdapter. It also shifts item positions by one.
        list_view.addHeaderView(headview);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        Intent intent1;
        switch (v.getId()) {
            case R.id.ll_add_banklist:
                intent1 = new Intent(this, WalletAddCardStepOneActivity.class);
                startActivity(intent1);
                break;
            case R.id.use_new_card_layout:
                Intent intent = new Intent(this, OrderOnlinePayAddNewCardActivity.class);
                startActivity(intent);
                break;
        }
    }
}
