/*
 * Lets a shop owner pick the goods categories the shop belongs to. The shop's current categories
 * arrive in the intent, and the full category list comes from the server. Each list entry whose id
 * matches a shop category is marked chosen. The entries are then shown in a grid, where a tap
 * toggles the entry's chosen flag. Tapping the title bar's right button gathers the ids of all
 * chosen entries and sends them in one update; if that update succeeds, the screen closes.
 */
package com.dranolix.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.goods.GoodsCategory;
import com.dranolix.bean.shop.ShopCategory;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.ShopApi;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseMainCategoryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.grid_view)
    GridView mGridView;
    /**
     * The shop's existing categories, read from the intent; they are used only to preselect grid
     * entries in showCateInfo.
     */
    private List<ShopCategory> mShopCategories;
    /**
     * The full category list, which stays null until the server responds. Each entry's choose flag
     * is the single selection state, read by the grid and by the submit.
     */
    private List<GoodsCategory> mCategories;
    /**
     * The ids sent to the server; the list is rebuilt from mCategories on every submit.
     */
    private List<String> mChooseIds = new ArrayList<>();
    /**
     * Kept as a field so the item click listener can refresh the grid after toggling.
     */
    BaseAdapter adapter = null;

    /**
     * Puts the list under key "data", the key initUI reads back with getParcelableArrayListExtra.
     */
    public static void start(Context context, ArrayList<ShopCategory> shopCategoryArrayList) {
        Intent starter = new Intent(context, ChooseMainCategoryActivity.class);
        starter.putParcelableArrayListExtra("data", shopCategoryArrayList);
        context.startActivity(starter);
    }

    @Override
    protected void initUI() {
        mShopCategories = getIntent().getParcelableArrayListExtra("data");
        mTitle.setLeftTextClickListener(this);
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared first so that a second tap does not send duplicate ids.
                mChooseIds.clear();
                // A tap made before the category list has loaded does nothing.
                if (mCategories == null) return;
                for (GoodsCategory category : mCategories) {
                    if (category.isChoose())
                        mChooseIds.add("" + category.getId());
                }
                updateShopCategory();
            }
        });
        showContent();
    }

    private void updateShopCategory() {
        showProgress();
        ShopApi shopApi = ApiClient.getShopApi();
        // Ids travel as strings. If nothing is chosen, an empty array is still sent.
        shopApi.updateShopCategory(getToken(), mChooseIds.toArray(new String[mChooseIds.size()]), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showToastSuccess("修改成功");
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ApiClient.getGoodsApi().getCategoryList(0, new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(List<GoodsCategory> goodsCategories) {
                mCategories = goodsCategories;
                showCateInfo();
            }
        });
    }

    private void showCateInfo() {
        // Each shop category is checked against every loaded category. For example, a shop
        // category_id of 5 marks the entry whose id is 5. Flags are only set to true here, never
        // cleared.
        for (int i = 0; i < mShopCategories.size(); i++) {
            for (int j = 0; j < mCategories.size(); j++) {
                if (mCategories.get(j).getId() == mShopCategories.get(i).getCategory_id()) {
                    mCategories.get(j).setChoose(true);
                }
            }
        }
        // The adapter is assigned inside the call so the field is already set when the click
        // listener calls notifyDataSetChanged.
        mGridView.setAdapter(adapter = new CommonListviewAdapter<GoodsCategory>(this, mCategories, R.layout.choose_main_category_item_layout) {
            @Override
            public void convert(ViewHolder holder, GoodsCategory goodsCategory, int position) {
                TextView text = (TextView) holder.getView(R.id.item);
                text.setText(goodsCategory.getName());
                // Chosen entries are drawn with a red background and red text, all others with
                // grey and black.
                if (goodsCategory.isChoose()) {
                    text.setBackgroundResource(R.drawable.red1_transparent_corners25_bg);
                    text.setTextColor(ContextCompat.getColor(ChooseMainCategoryActivity.this, R.color.red_1));
                } else {
                    text.setBackgroundResource(R.drawable.grey1_transparent_corners25_bg);
                    text.setTextColor(ContextCompat.getColor(ChooseMainCategoryActivity.this, R.color.black_2));
                }


            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //传入position获取Item的选中状态
                GoodsCategory category = mCategories.get(position);
                // Flipping the flag and redrawing changes only the local state; nothing reaches
                // the server until the title button is tapped.
                category.setChoose(!category.isChoose());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_main_category_activity;
    }

}
