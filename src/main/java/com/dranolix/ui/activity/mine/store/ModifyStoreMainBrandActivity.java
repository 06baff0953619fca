/*
 * Edits the shop's list of main brands and saves it in one request. The list arrives from the
 * caller as a parcelable extra and is shown through an adapter whose rows each have a delete
 * button. The add area opens a brand picker, and onActivityResult appends the picked brand unless
 * one with the same brand_id is already listed. Nothing is sent until the title bar's refresh
 * button runs updateStoreBrand, which posts every remaining brand id and closes the screen on
 * success.
 */
package com.dranolix.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.shop.ShopBrand;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollListView;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ModifyStoreMainBrandActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_container)
    NoScrollListView mListContainer;
    /**
     * Working list shared by the adapter, the delete handlers, the add path and the save; changes
     * reach the server only through updateStoreBrand.
     */
    private List<ShopBrand> mShopBrands;
    private CommonListviewAdapter<ShopBrand> mShopBrandCommonListviewAdapter;

    public static void start(Context context, ArrayList<ShopBrand> arrayList) {
        Intent intent = new Intent(context, ModifyStoreMainBrandActivity.class);
        // The list is parceled into the Intent, so this screen works on its own copy and the
        // caller sees changes only after it reloads.
        intent.putParcelableArrayListExtra("data", arrayList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_brand_or_car_activity_layout;
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText(getString(R.string.main_brand));
        mTitle.setRefreshTextColor(getResources().getColor(R.color.blue));
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStoreBrand();
            }
        });
        // The list must be read before showShopBrands builds the adapter around it.
        mShopBrands = getIntent().getParcelableArrayListExtra("data");
        showShopBrands();
        showContent();

    }

    private void showShopBrands() {
        mShopBrandCommonListviewAdapter = new CommonListviewAdapter<ShopBrand>(this, mShopBrands, R.layout.modify_store_car_or_brand_item) {
            @Override
            public void convert(ViewHolder holder, final ShopBrand item, final int position) {
                holder.setText(R.id.data_item_text, item.getBrand_name());
                holder.setOnClickListener(R.id.delete_car, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the brand from the shared list and redraws the rows; the removal
                        // is saved only when the user presses the save button.
                        mShopBrands.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mListContainer.setAdapter(mShopBrandCommonListviewAdapter);
    }

    private void updateStoreBrand() {
        showProgress();
        // Copies each brand_id as a string in list order, e.g. brands with ids 3 and 7 give {"3",
        // "7"}; an empty list sends an empty array.
        String[] brand_ids = new String[mShopBrands.size()];
        for (int i = 0; i < mShopBrands.size(); i++) {
            brand_ids[i] = String.valueOf(mShopBrands.get(i).getBrand_id());
        }
        ApiClient.getShopApi().updateShopBrands(getToken(), brand_ids, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showToastSuccess("修改成功");
                finish();
            }
        });
    }

    @OnClick(R.id.upload_img_layout)
    public void onViewClicked() {
        ChooseBrandActivity.start(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any OK result is treated as a picked brand, whatever the request code.
            ShopBrand shopCar = data.getParcelableExtra("data");
            // A brand already in the list is ignored, so picking the same brand twice leaves a
            // single entry.
            for (int i = 0; i < mShopBrands.size(); i++) {
                if (mShopBrands.get(i).getBrand_id() == shopCar.getBrand_id()) {
                    return;
                }
            }
            mShopBrands.add(shopCar);
            mShopBrandCommonListviewAdapter.notifyDataSetChanged();
        }
    }
}
