/*
 * Lists the car styles of one series picked on an earlier screen, lets the user tick any number of
 * them, and forwards the brand, the series and the ticked styles to
 * UpLoadProductStepThreeActivity. onCreate binds the views and then calls initView, initData and
 * initEvent in that order. initView must come first because it reads the series extra whose id the
 * style request sends. Ticks are kept as selection flags on the loaded style objects, and the
 * confirm handler reads those flags.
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
import com.dranolix.bean.CarStylesResponse;
import com.dranolix.bean.goods.CarBrand;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.CarStylesAdapter;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.SideBar;
import com.dranolix.util.PopUtil;
import com.dranolix.util.PrefereUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 上传商品
 */

public class UpLoadProductSelect3Activity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.title)
    CommonTitleBar title;
    /**
     * Null until the style request succeeds. Before then the list has no adapter and no rows, so
     * the item listener cannot run against a null adapter.
     */
    private CarStylesAdapter CarStylesAdapter;
    /**
     * Style objects returned by the server. Their selected flags are flipped by item taps and read
     * when confirm is pressed.
     */
    private List<CarStylesResponse.CarStyleInfo> carStyleInfos;

    @Bind(R.id.sidebar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.list_view)
    ListView sortListView;
    @Bind(R.id.button_layout)
    LinearLayout button_layout;
    @Bind(R.id.confirm_btn_large)
    Button confirm_btn_large;
    /**
     * Read from the "carBrand" extra. It is only passed on, wrapped in a one-element list, when
     * confirm is pressed.
     */
    private CarBrand carBrandInfo;   //车品牌

    /**
     * Read from the "carSery" extra. Its id selects which styles initData fetches, so the caller
     * must supply it.
     */
    private CarSeriesResponse.CarSeriesInfo carSeriesInfo; //车系

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the required views cannot be
        // found.
        setContentView(R.layout.upload_product_select_activity);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtil.showPopupMsg(UpLoadProductSelect3Activity.this, findViewById(R.id.setting_img));
            }
        });
        // Confirm is the only view routed to this activity's onClick.
        confirm_btn_large.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The list stays empty until this returns; a failed request shows its error, and
        // carStyleInfos stays null.
        ApiClient.getGoodsApi().getcarstyles(PrefereUtils.getInstance().getToken(), carSeriesInfo.getId(), new Callback<CarStylesResponse>() {
            @Override
            public void success(CarStylesResponse carStylesResponse, Response response) {
                // A response that is not ok only shows its message, so no adapter is created and
                // the list stays empty.
                if (carStylesResponse.isOk()){
                    carStyleInfos =  carStylesResponse.getData();
                    setcarStyleInfos();
                }else {
                    showToastError(carStylesResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showToastError(error.getMessage());
            }
        });
    }

    private void setcarStyleInfos() {
        // Item taps change carStyleInfos and then call notifyDataSetChanged on this adapter to
        // redraw the rows.
        CarStylesAdapter = new CarStylesAdapter(this, carStyleInfos);
        sortListView.setAdapter(CarStylesAdapter);
    }

    private void initView() {
        // This screen reuses the brand layout, so it shows the single large confirm button, hides
        // the two-button bar, and hides the letter sidebar and its popup letter.
        confirm_btn_large.setVisibility(View.VISIBLE);
        carBrandInfo = (CarBrand)getIntent().getSerializableExtra("carBrand");
        carSeriesInfo =(CarSeriesResponse.CarSeriesInfo)getIntent().getSerializableExtra("carSery");
        button_layout.setVisibility(View.GONE);
        dialog.setVisibility(View.INVISIBLE);
        sideBar.setVisibility(View.GONE);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped style's flag, then removes and reinserts it at the same index,
                // so order and size stay the same. For example, tapping row 2 twice leaves it
                // unselected.
                CarStylesResponse.CarStyleInfo style = (CarStylesResponse.CarStyleInfo) CarStylesAdapter.getItem(position);
                style.setSelected(!style.isSelected());
                carStyleInfos.remove(position);
                carStyleInfos.add(position, style);
                CarStylesAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.confirm_btn_large:{
                // Brand and series are each wrapped in a one-element ArrayList. The extras then
                // carry the same list-valued keys, "carBrands", "carSeries" and "carStyles", that
                // step three receives.
                ArrayList<CarBrand> carBrands=new ArrayList<>();
                carBrands.add(carBrandInfo);
                ArrayList<CarSeriesResponse.CarSeriesInfo> series =new ArrayList<>();
                series.add(carSeriesInfo);
                ArrayList<CarStylesResponse.CarStyleInfo> styles =new ArrayList<>();
                // If pressed before the styles load, carStyleInfos is still null and no style is
                // added; with none checked an empty list is sent.
                for (int i = 0; carStyleInfos != null && i <carStyleInfos.size() ; i++) {
                    if (carStyleInfos.get(i).isSelected()){
                        styles.add(carStyleInfos.get(i));
                    }
                }
                // Started with startActivity, so this screen stays on the back stack under step
                // three.
                Intent intent = new Intent(this, UpLoadProductStepThreeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("carBrands",carBrands);
                bundle.putSerializable("carSeries",series);
                bundle.putSerializable("carStyles",styles);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }
}
