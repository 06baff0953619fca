/*
 * Builds a list of car brand, series and style rows from intent extras, drops duplicate rows, and
 * shows them in a swipe list where each row can be deleted. onCreate and onNewIntent both run
 * initView, initData and initEvent in that order; initView must come first because initData reads
 * the lists it fills. Once items exists it is kept, so a later intent adds rows to the ones
 * already shown. The add button sends the brands of the current rows to a selection screen, and
 * the title bar's refresh action returns items to the caller with result code 3000 and closes.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.CarSeriesResponse;
import com.dranolix.bean.CarStyleItem;
import com.dranolix.bean.CarStylesResponse;
import com.dranolix.bean.goods.CarBrand;
import com.dranolix.customctrls.CommonTitleBar;

import java.util.ArrayList;

public class UpLoadProductStepThreeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.add_car_layout)
    RelativeLayout add_car_layout;
    @Bind(R.id.list_view)
    ListView list_view;
    private SwipeMenuAdapter swipeMenuAdapter;
    /**
     * Rows shown by the list, shared by the adapter, the delete buttons, the add action and the
     * result sent back, so a row removed here is also left out of what is returned.
     */
    private ArrayList<CarStyleItem> items;

    /**
     * Selections read from the latest intent; onClick also reuses brandList as the outgoing brand
     * list.
     */
    ArrayList<CarBrand> brandList;
    ArrayList<CarSeriesResponse.CarSeriesInfo> seryList;
    ArrayList<CarStylesResponse.CarStyleInfo> styleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_product_step_three_activity);
        ButterKnife.bind(this);
        initView(getIntent());
        initData();
        initEvent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the same setup again for the new intent: rows built from its lists are appended to
        // the existing items, then duplicates are dropped.
        initView(intent);
        initData();
        initEvent();
    }

    private void initView(Intent intent) {
        // Any of these extras may be absent, which leaves the field null; initData checks
        // brandList, seryList and styleList for null before choosing rows.
        brandList = (ArrayList<CarBrand>) intent.getSerializableExtra("carBrands");
        seryList = (ArrayList<CarSeriesResponse.CarSeriesInfo>) intent.getSerializableExtra("carSeries");
        styleList = (ArrayList<CarStylesResponse.CarStyleInfo>) intent.getSerializableExtra("carStyles");

        // items is filled only on the first call, from the activity's "items" extra or as an empty
        // list, so later calls keep the rows already gathered.
        if (this.items == null){
            this.items = (ArrayList<CarStyleItem>)getIntent().getSerializableExtra("items");
            if (null == this.items) {
                this.items = new ArrayList<>();
            }
        }
    }

    @Override
    protected void initData() {
        // Picks how specific the new rows are. With several brands, each brand gets a brand-only
        // row. With one brand, each series gets a row when there are several series. With one
        // brand and one series, each style gets a row, or a single brand-and-series row is added
        // when there are no styles. Example: brands [A], series [S] and styles [X, Y] add (A,S,X)
        // and (A,S,Y).
        if (brandList != null && brandList.size() > 0){
            if (brandList.size() > 1){
                for (int i = 0; i < brandList.size(); i++){
                    items.add(new CarStyleItem(brandList.get(i), null, null));
                }
            }else{
                if (seryList == null) {
                    items.add(new CarStyleItem(brandList.get(0), null, null));
                } else {
                    if (seryList.size() > 1) {
                        for (int i = 0; i < seryList.size(); i++) {
                            items.add(new CarStyleItem(brandList.get(0), seryList.get(i), null));
                        }
                    } else {
                        if (styleList == null) {
                            items.add(new CarStyleItem(brandList.get(0), seryList.get(0), null));
                        } else {
                            for (int i = 0; i < styleList.size(); i++) {
                                items.add(new CarStyleItem(brandList.get(0), seryList.get(0), styleList.get(i)));
                            }
                        }
                    }
                }
            }
        }
        if (items!=null&&items.size() > 0) {
            // Keep only the first entry for each brand, series and style combination
            ArrayList<CarStyleItem> mTempArr = new ArrayList<>();
            // Walk a copy so that removing from items does not shift the indexes being walked.
            // Example: brands [A, B, A, C, B] end as [A, B, C]. Matching is by brand id, series and
            // style, so several series or style rows of one brand are all kept.
            mTempArr.addAll(items);
            for (int i = 0; i < mTempArr.size()-1; i++) {
                CarStyleItem bean1 = mTempArr.get(i);
                for (int j = i + 1; j < mTempArr.size(); j++) {
                    CarStyleItem bean2 = mTempArr.get(j);
                    if (sameRow(bean1, bean2)) {
                        items.remove(bean2);
                    }
                }
            }
            // The adapter is created and attached only when rows remain; with no rows the list
            // keeps whatever adapter it already had.
            swipeMenuAdapter = new SwipeMenuAdapter();
            list_view.setAdapter(swipeMenuAdapter);
        }
    }

    /**
     * Two rows match when their brand ids are equal, both or neither have a series with the same
     * series name, and both or neither have a style with the same style name. Example: (A, null,
     * null) and (A, S, null) differ because only one has a series. A null brand id in the first
     * row throws NullPointerException.
     */
    private static boolean sameRow(CarStyleItem a, CarStyleItem b) {
        if (!a.getCarBrandInfo().getId().equals(b.getCarBrandInfo().getId())) return false;
        if ((a.getCarSeriesInfo() == null) != (b.getCarSeriesInfo() == null)) return false;
        if (a.getCarSeriesInfo() != null && !TextUtils.equals(a.getCarSeriesInfo().getSerie_name(),
                b.getCarSeriesInfo().getSerie_name())) return false;
        if ((a.getCarStyleInfo() == null) != (b.getCarStyleInfo() == null)) return false;
        return a.getCarStyleInfo() == null || TextUtils.equals(a.getCarStyleInfo().getStyle_name(),
                b.getCarStyleInfo().getStyle_name());
    }

    private void initEvent() {
        title.setRefreshTextColor(getResources().getColor(R.color.blue));
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, so the caller gets none of the rows edited
                // here.
                finish();
            }
        });
        title.setRefreshTextColor(getResources().getColor(R.color.blue));
        add_car_layout.setOnClickListener(this);

        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current rows back to the activity that started this one, under result
                // code 3000, in the "items" extra.
                Intent it = new Intent(UpLoadProductStepThreeActivity.this, UpLoadGoodsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("items", items);
                it.putExtras(bundle);
                setResult(3000, it);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Before the selector opens, brandList is rebuilt from the brands of the current rows, and
        // each brand object is marked saved in place. A brand used by several rows is added once
        // per row. With no rows, the brands from the latest intent are passed on unchanged.
        int id = v.getId();
        if (id == R.id.add_car_layout) {
            Intent it = new Intent(this, UpLoadProductSelectActivity.class);
            Bundle bundle = new Bundle();
            if (items != null && items.size() > 0) {
                if (null == brandList) {
                    brandList = new ArrayList<>();
                } else {
                    brandList.clear();
                }
                for (int i = 0; i < items.size(); i++) {
                    CarBrand bean = items.get(i).getCarBrandInfo();
                    bean.setHaveSaved(true);
                    brandList.add(bean);
                }
            }
            bundle .putSerializable("carBrands",brandList);
            bundle .putSerializable("carSeries",seryList);
            bundle .putSerializable("carStyles",styleList);
            it.putExtras(bundle);
            startActivity(it);
        }
    }

    /**
     * Reads items directly on every call, so changes to items appear after notifyDataSetChanged.
     */
    class SwipeMenuAdapter extends BaseSwipeAdapter {

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Id of the swipe layout inside each row layout, which the swipe library opens and
            // closes.
            return R.id.swipe;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CarStyleItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            // Each new row view gets a ViewHolder, which stores itself as the view's tag so
            // fillValues can retrieve it.
            View view = View.inflate(getApplicationContext(), R.layout.upload_product_step_three_item, null);
            new ViewHolder(view);
            return view;
        }

        @Override
        public void fillValues(int position, View convertView) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            CarStyleItem mTestBean = getItem(position);
            viewHolder.item_brand.setText(mTestBean.getCarBrandInfo().getName());
            if (mTestBean.getCarSeriesInfo() != null) {
                viewHolder.item_car_type.setText(mTestBean.getCarSeriesInfo().getSerie_name());
            } else {
                // A row without a series shows the all-series label; a row without a style below
                // shows the all-years label.
                viewHolder.item_car_type.setText("全部车系");
            }

            if (mTestBean.getCarStyleInfo() != null) {
                viewHolder.item_model_year.setText(mTestBean.getCarStyleInfo().getStyle_name());
            } else {
                viewHolder.item_model_year.setText("全部年款");
            }
            // The listener is replaced each time a row is filled, so its captured position matches
            // the row's current index. After the removal, notifyDataSetChanged rebinds the rows
            // and closeAllItems shuts any row left swiped open.
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    items.remove(position);
                    notifyDataSetChanged();
                    closeAllItems();
                }
            });
        }

        class ViewHolder {

            TextView item_brand;
            TextView item_car_type;
            TextView item_model_year;
            TextView delete;

            public ViewHolder(View view) {
                item_brand = (TextView) view.findViewById(R.id.item_brand);
                item_car_type = (TextView) view.findViewById(R.id.item_car_type);
                item_model_year = (TextView) view.findViewById(R.id.item_model_year);
                delete = (TextView)view.findViewById(R.id.delete);
                view.setTag(this);
            }
        }
    }
}
