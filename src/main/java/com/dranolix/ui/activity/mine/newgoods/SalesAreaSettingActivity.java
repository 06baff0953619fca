/*
 * Lets the user pick sales areas from a list fetched from the server and returns the picks to the
 * caller. initView reads any earlier picks from the intent and builds the row adapter; initData
 * fetches the list, marks the rows whose id matches an earlier pick, and attaches the adapter;
 * initEvent wires the title bar so its right-hand action returns the selected rows. The areaInfos
 * list is shared by the fetch callback, the row click handlers and the return action, and it stays
 * null until the fetch succeeds. Each row also loads its own child areas, which the user can
 * expand or collapse.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.AreaListInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.nestlistview.NestFullListView;
import com.dranolix.customctrls.nestlistview.NestFullListViewAdapter;
import com.dranolix.customctrls.nestlistview.NestFullViewHolder;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SalesAreaSettingActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar title;

    @Bind(R.id.nest_full_list_view)
    NestFullListView nest_full_list_view;

    /**
     * Null until the request in initData succeeds; the row handlers and the return action read and
     * change it in place.
     */
    private List<AreaListInfo> areaInfos;
    /**
     * Earlier picks taken from the incoming intent, reused as the output list when the user
     * confirms.
     */
    private ArrayList<AreaListInfo> area_have;

    private NestFullListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_area_setting_activity);
        ButterKnife.bind(this);

        // initView must run before initData, because the fetch callback calls setDatas on the
        // adapter that initView creates.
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
        title.setRefreshTextColor(getResources().getColor(R.color.blue));
        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the list has loaded, the tap is ignored and the screen stays open with no
                // result set.
                if (areaInfos == null) {
                    return;
                }
                // Reuses the incoming list when it has entries, otherwise starts a new one, then
                // fills it with the selected rows in display order; with three rows where the
                // first and third are selected, area_have ends up holding those two.
                if (area_have != null && area_have.size() > 0) {
                    area_have.clear();
                } else {
                    area_have = new ArrayList<>();
                }
                for (int i = 0; i < areaInfos.size(); i++) {
                    if (areaInfos.get(i).isSelected()) {
                        area_have.add(areaInfos.get(i));
                    }
                }
                Intent mIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("area_have", area_have);
                mIntent.putExtras(bundle);
                // Result code 4000 carries the selections under the key area_have, the same key
                // initView reads them from.
                setResult(4000, mIntent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ApiClient.getPublicApi().getArea(1, new ApiCallback<List<AreaListInfo>>() {
            @Override
            public void onApiSuccess(List<AreaListInfo> data) {
                // Adds a locally built entry with id 1 at index 0 before marking, so it can be
                // preselected like any fetched area.
                data.add(0, new AreaListInfo(1, "全国仓"));
                areaInfos = data;
                if (area_have != null && area_have.size() > 0) {
                    // Compares every row with every earlier pick by id; a row that matches one or
                    // more picks is set selected, and no row is unselected here.
                    for (int i = 0; i < areaInfos.size(); i++) {
                        for (int j = 0; j < area_have.size(); j++) {
                            if (areaInfos.get(i).getId() == area_have.get(j).getId()) {
                                areaInfos.get(i).setSelected(true);
                            }
                        }

                    }
                }
                adapter.setDatas(areaInfos);
                nest_full_list_view.setAdapter(adapter);
            }
        });
    }
    private  void initView()
    {
        area_have= (ArrayList<AreaListInfo>)getIntent().getSerializableExtra("area_have");
        adapter = new NestFullListViewAdapter<AreaListInfo>(R.layout.sales_area_setting_item_view, areaInfos) {
            @Override
            public void onBind(int position, final AreaListInfo info, NestFullViewHolder holder) {
                LinearLayout check_layout = holder.getView(R.id.check_layout);
                final ImageView item_img = holder.getView(R.id.item_img);
                if (info.isSelected()) {
                    item_img.setImageResource(R.drawable.ico_queren);
                } else {
                    item_img.setImageResource(R.drawable.ico_unconfirmed);
                }
                final TextView right_text = holder.getView(R.id.right_text);
                holder.setText(R.id.ware_house_name, info.getName());
                final NestFullListView item_container = holder.getView(R.id.item_container);
                // Because this request sits inside onBind, it runs each time the row is bound, and
                // fills item_container with the child areas for this row's id.
                ApiClient.getPublicApi().getArea(info.getId(), new ApiCallback<List<AreaListInfo>>() {
                    @Override
                    public void onApiSuccess(List<AreaListInfo> data) {
                        item_container.setAdapter(new NestFullListViewAdapter<AreaListInfo>(R.layout.sales_area_setting_child_view, data) {
                            @Override
                            public void onBind(int pos, AreaListInfo areaListInfo, NestFullViewHolder holder) {
                                ((TextView) holder.getView(R.id.item_text)).setText(areaListInfo.getName());
                            }
                        });
                    };
                });
                check_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info.setSelected(!info.isSelected());
                        // Removing the same object and adding it back at its own position keeps
                        // the list order; the list is then handed to the adapter again and the
                        // adapter reattached, so the checkmark icon is redrawn.
                        areaInfos.remove(position);
                        areaInfos.add(position, info);
                        adapter.setDatas(areaInfos);
                        nest_full_list_view.setAdapter(adapter);
                    }
                });
                // The open flag sets the starting label and child visibility, so a row that is
                // bound again keeps its expanded state.
                if (info.isOpen()) {
                    right_text.setText("收起");
                    item_container.setVisibility(View.VISIBLE);
                } else {
                    right_text.setText("展开");
                    item_container.setVisibility(View.GONE);
                }
                right_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Updates the views from the old flag and only then flips it, so the label
                        // and visibility change at once without reattaching the adapter.
                        if (!info.isOpen()) {
                            right_text.setText("收起");
                            item_container.setVisibility(View.VISIBLE);
                        } else {
                            right_text.setText("展开");
                            item_container.setVisibility(View.GONE);
                        }
                        info.setOpen(!info.isOpen());
                        areaInfos.remove(position);
                        areaInfos.add(position, info);
                        adapter.setDatas(areaInfos);
                    }
                });
            }
        };
    }
}
