/*
 * Shows the car series of one brand passed in by the caller and lets the user pick several of
 * them. initView reads the brand from the intent and installs the row tap handler, initData
 * fetches the series for that brand, and setCarSeries builds the adapter over the shared carSeries
 * list. Each row tap toggles one series and recounts the picks, and setBottomStyle turns that
 * count into which bottom buttons accept taps. The confirm button sends the brand with all picked
 * series to the next upload step, while the other button opens a further selection screen for a
 * single pick.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.CarSeriesResponse;
import com.dranolix.bean.CarSeriesResponse.CarSeriesInfo;
import com.dranolix.bean.goods.CarBrand;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.CarSeriesAdapter;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.SideBar;
import com.dranolix.util.PopUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 商品管理-上传商品2
 *
 */
public class UpLoadProductSelect2Activity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.title)CommonTitleBar title;
    @Bind(R.id.sidebar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.list_view)
    ListView sortListView;
    @Bind(R.id.button_layout)LinearLayout button_layout;
    @Bind(R.id.select_next_btn)Button select_next_btn;

    @Bind(R.id.confirm_btn_small)
    Button confirm_btn_small;

    /**
     * Stays null until the series fetch succeeds and setCarSeries runs.
     */
    private CarSeriesAdapter carSeriesAdapter;
    private CarBrand carBrandInfo;
    private List<CarSeriesInfo> carSeries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_product_select_activity);
        ButterKnife.bind(this);
        // initView has to come first, because initData reads carBrandInfo, which initView takes
        // from the intent.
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

        title.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.showPopupMsg(UpLoadProductSelect2Activity.this, findViewById(R.id.setting_img));
            }
        });
        select_next_btn.setOnClickListener(this);
        confirm_btn_small.setOnClickListener(this);
        // setOnClickListener makes the buttons clickable again, so restore the disabled state.
        setBottomStyle(0);
    }

    @Override
    protected void initData() {
        // The token and brand id are sent with the request; a reply not flagged ok, or a transport
        // failure, only shows a toast and leaves carSeries unset.
        ApiClient.getGoodsApi().getcarseries(getToken(),carBrandInfo.getId(), new Callback<CarSeriesResponse>() {
            @Override
            public void success(CarSeriesResponse carSeriesResponse, Response response) {
                if (carSeriesResponse.isOk()) {
                    carSeries = carSeriesResponse.getData();
                    setCarSeries();
                } else {
                    showToastError(carSeriesResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showToastError(error.getMessage());
            }
        });
    }

    private void setCarSeries() {
        carSeriesAdapter = new CarSeriesAdapter(this, carSeries);
        sortListView.setAdapter(carSeriesAdapter);
    }

    private void initView() {
        carBrandInfo=(CarBrand)getIntent().getSerializableExtra("carBrand");
        button_layout.setVisibility(View.VISIBLE);
        setBottomStyle(0);
        // Hides the index letter overlay and the side bar for this list.
        dialog.setVisibility(View.INVISIBLE);
        sideBar.setVisibility(View.GONE);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarSeriesInfo carSeriesInfo = (CarSeriesInfo) carSeriesAdapter.getItem(position);
                carSeriesInfo.setSelected(!carSeriesInfo.isSelected());
                // Putting the toggled item back at its own position keeps the order; the rows are
                // then redrawn and the bottom buttons recomputed from the new count.
                carSeries.remove(position);
                carSeries.add(position, carSeriesInfo);
                carSeriesAdapter.notifyDataSetChanged();
                updataButtom();
            }
        });
    }

    private void updataButtom() {
        int selected = 0;
        // Counts the selected entries across the whole list, not only the visible rows; two picks
        // give 2, which setBottomStyle treats as a multiple selection.
        for (int i = 0; i < carSeries.size(); i++) {
            if (carSeries.get(i).isSelected()) selected++;
        }
        setBottomStyle(selected);
    }

    /**
     * Maps the selection count to button state: 0 disables both buttons, exactly 1 enables both,
     * and more than 1 enables only confirm, because the other screen takes a single series.
     */
    private void setBottomStyle(int selected) {
        select_next_btn.setText("选年款");
        if (selected == 1) {
            select_next_btn.setBackground(getResources().getDrawable(R.drawable.orange2_black5_selector));
            confirm_btn_small.setBackground(getResources().getDrawable(R.drawable.red_gray_selector));
            select_next_btn.setClickable(true);
            confirm_btn_small.setClickable(true);
        } else if (selected > 1) {
            select_next_btn.setBackgroundColor(getResources().getColor(R.color.black_5));
            confirm_btn_small.setBackground(getResources().getDrawable(R.drawable.red_gray_selector));
            select_next_btn.setClickable(false);
            confirm_btn_small.setClickable(true);
        } else {
            select_next_btn.setBackgroundColor(getResources().getColor(R.color.black_5));
            confirm_btn_small.setBackgroundColor(getResources().getColor(R.color.black_3));
            select_next_btn.setClickable(false);
            confirm_btn_small.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn_small:
                // Wraps the brand in a one-element list, so the next step receives both brands and
                // series as lists under the keys carBrands and carSeries.
                List<CarBrand> carBrandsTemp = new ArrayList<CarBrand>();
                List<CarSeriesInfo> carSeriesesTemp = new ArrayList<CarSeriesInfo>();
                carBrandsTemp.add(carBrandInfo);
                for (int i = 0; i < carSeries.size(); i++) {
                    if (carSeries.get(i).isSelected()) carSeriesesTemp.add(carSeries.get(i));
                }
                Intent intent = new Intent(UpLoadProductSelect2Activity.this, UpLoadProductStepThreeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("carBrands", (Serializable) carBrandsTemp);
                bundle.putSerializable("carSeries", (Serializable) carSeriesesTemp);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.select_next_btn:
                // Launches one screen per selected series, but taps only reach this branch while
                // the button is clickable, which setBottomStyle allows for exactly one pick, so a
                // single screen opens with request code 100.
                for (int i = 0; i < carSeries.size(); i++) {
                    if (carSeries.get(i).isSelected()) {
                        CarSeriesInfo carSeriesInfo = carSeries.get(i);
                        Intent intentSelectCompany = new Intent(UpLoadProductSelect2Activity.this, UpLoadProductSelect3Activity.class);
                        Bundle bunldeData = new Bundle();
                        bunldeData.putSerializable("carSery", carSeriesInfo);
                        bunldeData.putSerializable("carBrand", carBrandInfo);
                        intentSelectCompany.putExtras(bunldeData);
                        startActivityForResult(intentSelectCompany, 100);
                    }
                }

                break;
        }
    }
}
