/*
 * Shows the user's saved addresses in a vertical pull-to-refresh list and opens the create-address
 * screen. initUI reads the select-mode extra and sets up the list and the refresh handler.
 * initData fetches the list with the user token and, on success, ends the refresh and replaces the
 * adapter. The same fetch runs on a pull and again in onRestart, so the list reloads when the user
 * comes back from another screen such as address creation.
 */
package com.dranolix.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.user.AddressInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.AddressListRecycleAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    private List<AddressInfo> list;
    private AddressListRecycleAdapter myRecycleAdapter;
    /**
     * Whether the screen was opened to pick an address; set from the "is_select" extra in initUI
     * and exposed through isIs_select.
     */
    private boolean is_select;
    /**
     * The ll_content view, looked up once in initUI and handed to every adapter built in initData.
     */
    private View view;
    @Bind(R.id.title)
    CommonTitleBar mTitleBar;
    @Bind(R.id.list_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    PtrClassicFrameLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.address_list_activity;
    }

    /**
     * Opens this screen for a result under ParamKey.REQUEST_SELECT_ADDRESS, so the answer arrives
     * in the caller's onActivityResult; is_select travels as an intent extra.
     */
    public static void start(Activity activity, boolean is_select) {
        Intent mIntent = new Intent(activity, AddressListActivity.class);
        mIntent.putExtra("is_select", is_select);
        activity.startActivityForResult(mIntent, ParamKey.REQUEST_SELECT_ADDRESS);
    }

    @Override
    protected void initUI() {
        is_select = getIntent().getBooleanExtra("is_select", false);
        mTitleBar.setLeftTextClickListener(this);

        view = findViewById(R.id.ll_content);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().getUserAddressList(getToken(), new ApiCallback<List<AddressInfo>>() {
            @Override
            public void onApiSuccess(List<AddressInfo> bean) {
                // refreshComplete runs before the list check, so the pull header is released even
                // when the response is empty.
                mRefreshLayout.refreshComplete();
                list = bean;
                // On a null or empty response the previous adapter is detached, so the screen
                // no longer shows the old rows.
                if (list != null && list.size() > 0) {
                    // A fresh adapter is built on each successful load instead of updating the old
                    // one, so it always holds the list just received.
                    myRecycleAdapter = new AddressListRecycleAdapter(AddressListActivity.this, list, view);
                    mRecyclerView.setAdapter(myRecycleAdapter);
                } else {
                    myRecycleAdapter = null;
                    mRecyclerView.setAdapter(null);
                }
            }
        });
    }

    @OnClick({R.id.create_address_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_address_btn:
                Intent addressIntent = new Intent(this, CreateAddressActivity.class);
                // flag 1 when there is no address yet, 0 otherwise
                if (list != null && list.size() > 0) {
                    // CreateAddressActivity reads these intent flags as its isDefalt value and
                    // sends it unchanged with the new address.
                    addressIntent.setFlags(0);
                } else {
                    addressIntent.setFlags(1);
                }
                // The new address appears through onRestart, which reloads the list when this
                // activity returns to the front.
                startActivityForResult(addressIntent, 200);
                break;
        }
    }

    public boolean isIs_select() {
        return is_select;
    }
}
