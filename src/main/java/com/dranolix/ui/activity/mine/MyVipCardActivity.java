/*
 * Shows the user's membership cards in a list that can be pulled to refresh. getData requests the
 * cards with the user token, through an observable composed with RxUtils.io_main. The result goes
 * to a BaseObjObserver that also receives this activity and the refresh layout. initUI loads the
 * data once, and each pull-to-refresh calls getData again. A non-null list replaces the adapter
 * contents and hides the error view. A null list shows the error view with a message.
 */
package com.dranolix.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.VipCardBean;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.adapter.mine.MyVipCardAdapter;

import java.util.List;

public class MyVipCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.loading_error_view)
    LinearLayout loading_error_view;
    @Bind(R.id.loading_error_msg_text)
    TextView loading_error_msg_text;

    private MyVipCardAdapter adapter = new MyVipCardAdapter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyVipCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_vip_card;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        setToolbar("我的会员卡", true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        getData();
    }

    private void getData() {
        // The refresh layout is passed to the observer. onHandleSuccess itself never calls
        // setRefreshing.
        RetrofitClient.getInstance().createApi().getMemberCard(getToken()).compose(RxUtils.io_main()).subscribe(new BaseObjObserver<List<VipCardBean>>(this, refresh) {
            @Override
            protected void onHandleSuccess(List<VipCardBean> list) {
                // Only null counts as empty. An empty list still hides the error view and leaves
                // the list blank.
                if (list != null) {
                    loading_error_view.setVisibility(View.GONE);
                    // Old items are cleared before the new ones are added, so each refresh
                    // replaces the cards rather than appending duplicates.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.addData(list);
                } else {
                    loading_error_view.setVisibility(View.VISIBLE);
                    loading_error_msg_text.setText("暂时没有会员卡");
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refreshing runs the same full reload as the first load, because this screen has no
        // paging.
        getData();
    }
}
