/*
 * Lets the user edit a store's list of main car types. The list arrives as a parcelable extra and
 * is shown in a non-scrolling list with a delete button on each row. Types returned by the brand
 * chooser are added to it, and the list is sent to the shop API when the title bar's refresh
 * action is tapped. Every edit changes the one mShopCarTypes list that the adapter was built from,
 * so each change is followed by notifyDataSetChanged.
 */
package com.dranolix.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.shop.ShopCarType;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollListView;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ModifyStoreMainCarActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_container)
    NoScrollListView mListContainer;
    /**
     * Changed in place by the row delete and by onActivityResult, then read again by the save
     * call.
     */
    private List<ShopCarType> mShopCarTypes;
    private CommonListviewAdapter<ShopCarType> mShopBrandCommonListviewAdapter;

    /**
     * Launches the screen with the current car types, which travel under the "data" key that
     * initUI reads back.
     */
    public static void start(Context context, ArrayList<ShopCarType> shopCarTypes) {
        Intent starter = new Intent(context, ModifyStoreMainCarActivity.class);
        starter.putParcelableArrayListExtra("data", shopCarTypes);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_brand_or_car_activity_layout;
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText(getString(R.string.main_car_type));
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStoreCatType();
            }
        });
        mShopCarTypes = getIntent().getParcelableArrayListExtra("data");
        showShopCarBrands();
        showContent();
    }

    private void showShopCarBrands() {
        // Each row shows the type name. Its delete button removes the entry at the row's bound
        // position and refreshes the adapter.
        mShopBrandCommonListviewAdapter = new CommonListviewAdapter<ShopCarType>(this, mShopCarTypes, R.layout.modify_store_car_or_brand_item) {
            @Override
            public void convert(ViewHolder holder, ShopCarType value, final int position) {
                holder.setText(R.id.data_item_text, value.getCar_typename());
                holder.setOnClickListener(R.id.delete_car, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mShopCarTypes.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mListContainer.setAdapter(mShopBrandCommonListviewAdapter);

    }

    /**
     * Sends only the car_type ids as strings, in list order; e.g. types with ids 3 and 7 give
     * {"3", "7"}, and an empty list sends an empty array. finish is called only from the success
     * callback.
     */
    private void updateStoreCatType() {
        showProgress();
        String[] catids = new String[mShopCarTypes.size()];
        for (int i = 0; i < mShopCarTypes.size(); i++) {
            catids[i] = String.valueOf(mShopCarTypes.get(i).getCar_type());
        }
        ApiClient.getShopApi().updateShopCartype(getToken(),
                catids,
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void model) {
                        showToastSuccess("修改成功");
                        finish();
                    }
                });
    }

    @OnClick(R.id.upload_img_layout)
    public void onViewClicked() {
        // The chooser's result comes back through onActivityResult.
        ChooseBrandActivity.start(this, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned type is added only if no entry already has the same getCar_type value, so
        // picking a type already in the list leaves it unchanged.
        if (resultCode == RESULT_OK) {
            ShopCarType shopCarType = data.getParcelableExtra("data");
            boolean isExit = false;
            for (int i = 0; i < mShopCarTypes.size(); i++) {
                if (mShopCarTypes.get(i).getCar_type() == shopCarType.getCar_type()) {
                    isExit = true;
                    break;
                }
            }
            if (isExit) {
                return;
            }
            mShopCarTypes.add(shopCarType);
            mShopBrandCommonListviewAdapter.notifyDataSetChanged();
        }
    }
}
