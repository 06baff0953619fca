/*
 * Lets the user pick one brand from a list and returns it to the calling screen. start launches it
 * with a type, initUI reads that type to set the title and hook up the letter side bar, and
 * initData fetches either goods brands or car brands. When the list arrives, empty initials become
 * "#" and the matching show method builds the adapter and the row click handler. A tap packs the
 * id and name into a ShopBrand or ShopCarType under "data" and finishes; the side bar and each
 * row's letter header both rely on the first-position lookups over the loaded list.
 */
package com.dranolix.ui.activity.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.goods.CarBrand;
import com.dranolix.bean.goods.GoodsBrand;
import com.dranolix.bean.shop.ShopBrand;
import com.dranolix.bean.shop.ShopCarType;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.SideBar;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.dranolix.util.BaseUtils;

import java.util.List;

public class ChooseBrandActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.dialog)
    TextView mSideBarTip;
    @Bind(R.id.sidebar)
    SideBar mSidebar;

    /**
     * The type doubles as the request code in start, so a caller that opened the car screen gets
     * its result with request code 2 and knows which object sits in "data".
     */
    public static final int CHOOSE_GOODS_BRAND = 1;
    public static final int CHOOSE_CAR_BRAND = 2;

    /**
     * initUI overwrites this from the intent, falling back to goods brands when there is no "type"
     * extra.
     */
    private int mType = CHOOSE_GOODS_BRAND;

    public static void start(Activity context, int type) {
        Intent starter = new Intent(context, ChooseBrandActivity.class);
        starter.putExtra("type", type);
        context.startActivityForResult(starter, type);
    }
    @Override
    protected void initUI() {
        mType = getIntent().getIntExtra("type", CHOOSE_GOODS_BRAND);
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText(getString(mType==CHOOSE_GOODS_BRAND ? R.string.main_brand : R.string.main_car_type));

        mSidebar.setTextView(mSideBarTip);
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = -1;
                // Before initData's request returns, the brand list is still null, so a touch on
                // the side bar at that point skips the lookup.
                if(mType==CHOOSE_CAR_BRAND && mCarBrands != null){
                    position = getCarBrandPositionForSection(s.charAt(0));
                }else if(mType==CHOOSE_GOODS_BRAND && mGoodsBrands != null){
                    position = getGoodsBrandPositionForSection(s.charAt(0));
                }
                // -1 means no brand has the touched letter as its upper-cased initial, or the list
                // is not loaded yet, so the list stays where it is.
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_car_type_activity;
    }

    @Override
    protected void initData() {
            // Only the list for the current mType is requested; the other list field is never
            // assigned and stays null.
            if(mType == CHOOSE_GOODS_BRAND){
                ApiClient.getGoodsApi().getGoodsBrands("", new ApiCallback<List<GoodsBrand>>() {
                    @Override
                    public void onApiSuccess(List<GoodsBrand> carBrands) {

                        for (int i = 0; i < carBrands.size(); i++) {
                            // TextUtils.isEmpty treats null and "" alike; such brands get "#" so
                            // later charAt(0) calls have a character to read, and they group under
                            // "#".
                            if (TextUtils.isEmpty(carBrands.get(i).getInitial())) {
                                carBrands.get(i).setInitial("#");
                            }
                        }
                        // Stored before showGoodsBrandInfo runs because the adapter, the position
                        // lookup and the click handler all read this field.
                        mGoodsBrands = carBrands;
                        showGoodsBrandInfo();
                    }
                });
            }else if(mType==CHOOSE_CAR_BRAND){
                ApiClient.getGoodsApi().getCarBrands("", new ApiCallback<List<CarBrand>>() {
                    @Override
                    public void onApiSuccess(List<CarBrand> carBrands) {
                        for (int i = 0; i < carBrands.size(); i++) {
                            if (TextUtils.isEmpty(carBrands.get(i).getInitial())) {
                                carBrands.get(i).setInitial("#");
                            }
                        }
                        mCarBrands = carBrands;
                        showCarBrandInfo();
                    }
                });
            }

    }

    /**
     * Adapter and data for car mode; both stay null until the car brand request succeeds.
     */
    private CommonListviewAdapter<CarBrand> mCarBrandCommonListviewAdapter;
    private List<CarBrand> mCarBrands;

    /**
     * 展示数据
     */
    private void showCarBrandInfo() {
        // Each row shows the brand image and name, plus a letter header only on the first row of
        // its initial.
        mCarBrandCommonListviewAdapter = new CommonListviewAdapter<CarBrand>(ChooseBrandActivity.this, mCarBrands, R.layout.choose_car_type_item) {

            @Override
            public void convert(ViewHolder holder, CarBrand carBrand, int position) {
                BaseUtils.glide(carBrand.getPic(),(ImageView)holder.getView(R.id.car_type_item_image));
                holder.setText(R.id.car_type_item_title,carBrand.getName());
                //获取该首字母第一次出现位置
                int section = carBrand.getInitial().charAt(0);
                int carBrandPositionForSection = getCarBrandPositionForSection(section);
                if (position == carBrandPositionForSection) {
                    // Both branches are needed because list rows are recycled: a view that once
                    // showed a header must be hidden again.
                    holder.setVisiblity(R.id.car_type_item_cate);
                    holder.setText(R.id.car_type_item_cate, carBrand.getInitial());
                } else {
                    holder.setGone(R.id.car_type_item_cate);
                }
            }
        };
        mListView.setAdapter(mCarBrandCommonListviewAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click position indexes mCarBrands directly, which holds because the adapter
                // was built on this same list and this class adds no header rows.
                ShopCarType shopCarType = new ShopCarType();
                shopCarType.setCar_type(Integer.valueOf(mCarBrands.get(position).getId()));
                shopCarType.setCar_typename(mCarBrands.get(position).getName());
                // RESULT_OK plus the "data" extra go back to the caller's onActivityResult when
                // finish closes the screen.
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", shopCarType));
                finish();
            }
        });
    }

    /**
     * Adapter and data for goods mode; both stay null until the goods brand request succeeds.
     */
    private CommonListviewAdapter<GoodsBrand> mGoodsBrandCommonListviewAdapter;
    private List<GoodsBrand> mGoodsBrands;

    /**
     * 展示数据
     */
    private void showGoodsBrandInfo() {
        mGoodsBrandCommonListviewAdapter = new CommonListviewAdapter<GoodsBrand>(ChooseBrandActivity.this, mGoodsBrands, R.layout.choose_car_type_item) {

            @Override
            public void convert(ViewHolder holder, GoodsBrand goodsBrand, int position) {
                BaseUtils.glide(goodsBrand.getPic(),(ImageView)holder.getView(R.id.car_type_item_image));
                holder.setText(R.id.car_type_item_title,goodsBrand.getName());
                //获取该首字母第一次出现位置
                int section = goodsBrand.getInitial().charAt(0);
                int goodsBrandPositionForSection = getGoodsBrandPositionForSection(section);
                if (position == goodsBrandPositionForSection) {
                    holder.setVisiblity(R.id.car_type_item_cate);
                    holder.setText(R.id.car_type_item_cate, goodsBrand.getInitial());
                } else {
                    holder.setGone(R.id.car_type_item_cate);
                }
            }
        };
        mListView.setAdapter(mGoodsBrandCommonListviewAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Goods brands come back as a ShopBrand rather than a ShopCarType, under the same
                // "data" key.
                ShopBrand shopBrand = new ShopBrand();
                shopBrand.setBrand_id(Integer.valueOf(mGoodsBrands.get(position).getId()));
                shopBrand.setBrand_name(mGoodsBrands.get(position).getName());
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", shopBrand));
                finish();
            }
        });
    }
    /**
     * Linear scan returning the index of the first brand whose upper-cased initial equals section,
     * or -1 if none does. It needs mGoodsBrands loaded and every initial non-empty, which
     * initData's "#" fill gives brands that had none. Example: initials "b", "C" and section 'C'
     * give 1.
     */
    public int getGoodsBrandPositionForSection(int section) {
        for (int i = 0; i < mGoodsBrands.size(); i++) {
            char initial = mGoodsBrands.get(i).getInitial().toUpperCase().charAt(0);
            if (initial == section) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Car-brand version of the goods lookup with the same rules; section is compared as a
     * character code, so 'B' matches 66.
     */
    public int getCarBrandPositionForSection(int section) {
        for (int i = 0; i < mCarBrands.size(); i++) {
            char initial = mCarBrands.get(i).getInitial().toUpperCase().charAt(0);
            if (initial == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reached through the view binder's debounced listener on the search button.
     */
    @OnClick({R.id.search_text_search})
    public void onViewClicked() {
    }
}
