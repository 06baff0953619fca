/*
 * First step of choosing cars for a product: it loads all car brands, sorts them with
 * PinyinCarComparator and shows them with a letter sidebar for jumping. Brands whose ids appear in
 * the incoming "carBrands" extra are flagged as already saved. Taps toggle a brand's selection,
 * and the count of selected brands drives the bottom buttons: exactly one enables both buttons,
 * more than one enables only confirm. "Next" opens UpLoadProductSelect2Activity with the first
 * selected brand. Confirm sends every selected brand to UpLoadProductStepThreeActivity.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.CarBrandAdapter;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.PinyinCarComparator;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.SideBar;
import com.dranolix.util.PopUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 上传商品
 * 步骤1
 */

public class UpLoadProductSelectActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.title)
    CommonTitleBar title;
    /**
     * Null until brands load. The sidebar listener returns early while it is null.
     */
    private CarBrandAdapter carBrandAdapter;
    /**
     * The server's brand list, sorted in place. Item taps flip selection flags on its elements.
     */
    private List<CarBrand> carBrands;

    @Bind(R.id.sidebar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.list_view)
    ListView sortListView;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinCarComparator pinyinComparator;
    @Bind(R.id.button_layout)
    LinearLayout button_layout;
    @Bind(R.id.select_next_btn)
    Button select_next_btn;
    @Bind(R.id.confirm_btn_small)
    Button confirm_btn_small;

    /**
     * These come from intent extras and may be null. Only brandList is used, to mark brands that
     * were already saved.
     */
    ArrayList<CarBrand> brandList;
    ArrayList<CarSeriesResponse.CarSeriesInfo> seryList;
    ArrayList<CarStylesResponse.CarStyleInfo> styleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                PopUtil.showPopupMsg(UpLoadProductSelectActivity.this, findViewById(R.id.setting_img));
            }
        });
        select_next_btn.setOnClickListener(this);
        confirm_btn_small.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the zero-selection style is applied again
        // after the listeners are set to turn clicking off.
        setBottomStyle(0);
    }

    @Override
    protected void initData() {
        ApiClient.getGoodsApi().getCarBrands("", new ApiCallback<List<CarBrand>>() {
            @Override
            public void onApiSuccess(List<CarBrand> carBrands1) {
                carBrands = carBrands1;
                // When earlier brands exist, each loaded brand is compared by id against every
                // saved one. For example, loaded ids 5, 7 and 9 against saved id 7 flag only brand
                // 7. Both branches give brands with an empty initial the "#" initial. carBrands1
                // and carBrands are the same list.
                if (brandList!=null&&brandList.size()>0){
                    for (int i = 0; i < carBrands.size(); i++) {
                        for (int j = 0; j <brandList.size() ; j++) {
                            if (carBrands.get(i).getId().equals(brandList.get(j).getId())){
                                carBrands.get(i).setHaveSaved(true);
                            }
                        }
                        if (TextUtils.isEmpty(carBrands1.get(i).getInitial())){
                            carBrands1.get(i).setInitial("#");
                        }
                    }
                }else {
                    for (int i = 0; i < carBrands.size(); i++) {
                        if (TextUtils.isEmpty(carBrands1.get(i).getInitial())){
                            carBrands1.get(i).setInitial("#");
                        }
                    }
                }
                // Sorting and building the adapter happen only after initials are filled in, so
                // every brand has a letter to sort and index by.
                setBrands();
            }

        });
    }

    private void setBrands() {
        // Sorted in place before the adapter is built, so row positions, tap positions and sidebar
        // lookups all use the sorted order.
        Collections.sort(carBrands, pinyinComparator);
        carBrandAdapter = new CarBrandAdapter(this, carBrands);
        sortListView.setAdapter(carBrandAdapter);
    }

    private void initView() {
        brandList=(ArrayList<CarBrand>)getIntent().getSerializableExtra("carBrands");
        seryList=(ArrayList<CarSeriesResponse.CarSeriesInfo>)getIntent().getSerializableExtra("carSeries");
        styleList=(ArrayList<CarStylesResponse.CarStyleInfo>)getIntent().getSerializableExtra("carStyles");
        button_layout.setVisibility(View.VISIBLE);
        setBottomStyle(0);
        dialog.setVisibility(View.INVISIBLE);
        pinyinComparator = new PinyinCarComparator();
        // The sidebar shows the touched letter in dialog, which starts out invisible.
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters touched before the brands load are ignored.
                if (carBrandAdapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = carBrandAdapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no brand starts with that letter, so the list stays where
                // it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarBrand carbrand = (CarBrand) carBrandAdapter.getItem(position);
                // 设置，刷新
                carbrand.setSelected(!carbrand.isSelected());
                // The tapped brand is reinserted at the same index, so order and size are
                // unchanged. The bottom buttons are then recomputed from the new count.
                carBrands.remove(position);
                carBrands.add(position, carbrand);
                carBrandAdapter.notifyDataSetChanged();
                updataButtom();
            }
        });
    }

    /**
     * Counts the selected brands and restyles the buttons. For example, two selected gives
     * setBottomStyle(2): "next" grey and not clickable, confirm red and clickable.
     */
    private void updataButtom() {
        int count=0;
        for (int i = 0; i <carBrands.size() ; i++) {
            if (carBrands.get(i).isSelected()){
                count=count+1;
            }
        }
        setBottomStyle(count);
    }

    /**
     * Count 1 enables both buttons. Any count above 1 enables only confirm, since "next" handles a
     * single brand. Zero (or less) disables both and greys them out.
     */
    private void setBottomStyle(int count) {
        select_next_btn.setText("选车系");
        // 根据选择判断按钮颜色
        if (count == 1) {
            select_next_btn.setBackground(getResources().getDrawable(R.drawable.orange2_black5_selector));
            confirm_btn_small.setBackground(getResources().getDrawable(R.drawable.red_gray_selector));
            select_next_btn.setClickable(true);
            confirm_btn_small.setClickable(true);

        } else if (count >1) {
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.select_next_btn:
                // Sends only the first selected brand. While "next" is clickable exactly one brand
                // is selected, so this is that brand. The inner break leaves only the loop, and
                // the break after it leaves the switch.
                for (int i = 0; i <carBrands.size() ; i++) {
                    if (carBrands.get(i).isSelected()){
                        CarBrand info=carBrands.get(i);
                        Intent intent = new Intent(this, UpLoadProductSelect2Activity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("carBrand",info);
                        intent.putExtras(bundle);
                        // Started for a result with request code 100, so the chosen series can
                        // come back to this screen.
                        startActivityForResult(intent, 100);
                        break;
                    }
                }
                break;
            case R.id.confirm_btn_small:{
                // Gathers every selected brand. Confirm is clickable only when at least one is
                // selected.
                ArrayList<CarBrand> carBrands1=new ArrayList<>();
                for (int i = 0; i <carBrands.size() ; i++) {
                    if (carBrands.get(i).isSelected()){
                        carBrands1.add(carBrands.get(i));
                    }
                }
                // Only the "carBrands" extra is sent. The styles screen's confirm also sends
                // "carSeries" and "carStyles".
                Intent intent = new Intent(this, UpLoadProductStepThreeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("carBrands",carBrands1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }
}
