/*
 * Shows a list of shop types loaded from the server and returns the one the user taps to the
 * calling screen. initUI attaches the adapter and its click listener to the RecyclerView. initData
 * then fetches the types asynchronously and appends them to that adapter. onItemClick reads the
 * tapped entry from the adapter's data, puts its name and id in a result intent with result code
 * 2000, and finishes. The caller reads the extras "currentType" and "currentTypeId".
 */
package com.dranolix.ui.activity.mine.store;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.shop.ShopTypeBean;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.flowlayout.FlowLayout;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.shop.ShopTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreTypeActivity extends BaseActivity implements View.OnClickListener,BaseQuickAdapter.OnItemClickListener {

    /**
     * The adapter's own data list is the source onItemClick reads from; rows come from
     * item_shop_type.
     */
    private ShopTypeAdapter adapter = new ShopTypeAdapter(R.layout.item_shop_type);
    private List<ShopTypeBean.DataBean> list = new ArrayList<>();

    @Bind(R.id.titlebar)
    CommonTitleBar title;
    @Bind(R.id.flow_container)
    FlowLayout flow_container;
    @Bind(R.id.save_btn)
    Button save_btn;
    @Bind(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    private List<TextView> tvList=new ArrayList<>();
    private String currentType;
    @Override
    protected int getLayoutId() {
        return R.layout.store_type_activity_layout;
    }

    @Override
    protected void initUI() {
        title.setLeftTextClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(divider(1));
        // The activity itself handles item taps, so onItemClick receives the tapped position.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getShopApi().getShopType(new ApiCallback<List<ShopTypeBean.DataBean>>() {

            @Override
            public void onApiSuccess(List<ShopTypeBean.DataBean> data) {
                // A null response leaves the list empty. addData appends rather than replaces, so
                // a second successful load would show every type twice.
                if (data == null ) {
                    return;
                }
                adapter.addData(data);
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // this.adapter is needed because the parameter named adapter hides the field. position
        // indexes the field adapter's data.
        intent.putExtra("currentType", this.adapter.getData().get(position).getName());
        intent.putExtra("currentTypeId", this.adapter.getData().get(position).getId());
        // The caller has to match result code 2000 to pick up the chosen type.
        setResult(2000, intent);
        finish();
    }
}
