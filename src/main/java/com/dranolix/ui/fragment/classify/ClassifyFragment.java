/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * three-column grid of the selected category's children on the right. Arguments set in newInstance
 * choose the first selected index and which category endpoint getData calls; initView reads them,
 * starts the request, then wires both lists. The response is kept in datas, which both setData and
 * the left click handler use to fill the grid from datas.get(index).getChild(). Tapping a child
 * opens GoodsListActivity with that child's name and id.
 */
package com.dranolix.ui.fragment.classify;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseKtFragment;
import com.dranolix.bean.ClassifyBean;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.GoodsListActivity;
import com.dranolix.ui.adapter.ClassifyLeftAdapter;
import com.dranolix.ui.adapter.ClassifyRightAdapter;

import java.util.List;

/**
 * @Description: 分类
 */
public class ClassifyFragment extends BaseKtFragment {

    @Bind(R.id.mLeftRv)
    RecyclerView mLeftRv;

    @Bind(R.id.mRightRv)
    RecyclerView mRightRv;

    private ClassifyLeftAdapter leftAdapter = new ClassifyLeftAdapter();
    private ClassifyRightAdapter rightAdapter = new ClassifyRightAdapter();
    /**
     * Index of the category selected when data first arrives; read in initView and used only by
     * setData.
     */
    private int position;
    /**
     * A value of 1 makes getData call getAllCategoryHc; any other value, including the default 0,
     * calls getAllCategory.
     */
    private int is_hc_shop;

    /**
     * Null until the first successful response; a left tap before then makes datas.get throw, and
     * the catch leaves the grid cleared.
     */
    private List<ClassifyBean.DataBean> datas;

    public static ClassifyFragment newInstance(int position, int is_hc_shop) {
        Bundle args = new Bundle();
        ClassifyFragment fragment = new ClassifyFragment();
        args.putInt("position", position);
        args.putInt("is_hc_shop", is_hc_shop);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView() {
        position = getArguments().getInt("position");
        is_hc_shop = getArguments().getInt("is_hc_shop", 0);

        // Both arguments must be read before this call, since getData branches on is_hc_shop and
        // setData reads position.
        getData();

        mLeftRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLeftRv.setAdapter(leftAdapter);
        mRightRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRightRv.setAdapter(rightAdapter);

        // position1 is the tapped row, so tapping row 2 highlights it and shows
        // datas.get(2).getChild() in the grid.
        leftAdapter.setOnItemClickListener((adapter, view, position1) -> {
            try {
                leftAdapter.setPosition(position1);
                // Emptying and notifying first means children of the previously selected category
                // don't stay in the grid.
                rightAdapter.getData().clear();
                rightAdapter.notifyDataSetChanged();
                rightAdapter.addData(datas.get(position1).getChild());
            } catch (Exception ignored) {
            }
        });

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position indexes the grid's data, not the field; the id and is_hc_shop are
                // sent as strings.
                GoodsListActivity.start(getActivity(), rightAdapter.getData().get(position).getName(),
                        rightAdapter.getData().get(position).getId() + "", 0, is_hc_shop + "");
            }
        });
    }

    private void getData() {
        if (is_hc_shop == 1) {
            ApiClient.getGoodsApi().getAllCategoryHc(new ApiCallback<List<ClassifyBean.DataBean>>() {
                @Override
                public void onApiSuccess(List<ClassifyBean.DataBean> data) {
                    setData(data);

                }
            });
        } else {
            ApiClient.getGoodsApi().getAllCategory(new ApiCallback<List<ClassifyBean.DataBean>>() {
                @Override
                public void onApiSuccess(List<ClassifyBean.DataBean> data) {

                    setData(data);

                }
            });
        }
    }

    /**
     * Replaces both lists: the adapters are emptied and notified, then the left gets every
     * category and the right gets the children at position. With position 5 and only 3 categories,
     * datas.get throws after the left list is filled, and the catch leaves the grid empty.
     */
    private void setData(final List<ClassifyBean.DataBean> data) {
        datas = data;

        leftAdapter.getData().clear();
        rightAdapter.getData().clear();
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        try {
            leftAdapter.addData(datas);
            leftAdapter.setPosition(position);

            rightAdapter.addData(datas.get(position).getChild());
        } catch (Exception ignored) {
        }
    }


}
