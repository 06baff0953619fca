/*
 * Walks the user down an area hierarchy one list at a time and returns the chosen place to the
 * caller. initData loads the first list, and each tap either finishes with the result or calls
 * initCity again with the tapped id, replacing the adapter with that area's children. Tapped names
 * and ids build up in cityName and areaDes across these requests, and mChooseTpe decides at which
 * level the screen finishes.
 */
package com.dranolix.ui.activity.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.AreaInfo;
import com.dranolix.bean.AreaListInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonRecyclerViewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.OnItemClickListener;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;

import java.util.List;

public class ChooseCityActivity extends BaseActivity {
    /**
     * Depth at which the selection ends: PRIVINCE finishes after a level 1 tap, CITY after level
     * 2, and AREA continues to level 3.
     */
    public enum ChooseType{
        PRIVINCE,
        CITY,
        AREA
    }
    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.choose_city_province)
    TextView choose_city_province;
    @Bind(R.id.choose_city_city)
    TextView choose_city_city;
    @Bind(R.id.choose_city_district)
    TextView choose_city_district;
    @Bind(R.id.choose_city_province_line)
    ImageView choose_city_province_line;
    @Bind(R.id.choose_city_city_line)
    ImageView choose_city_city_line;
    @Bind(R.id.choose_city_district_line)
    ImageView choose_city_district_line;
    @Bind(R.id.choose_city_listview)
    RecyclerView choose_city_listview;

    /**
     * Concatenation of the names tapped so far, restarted by a level 1 tap; tapping "A", then "B",
     * then "C" gives "ABC".
     */
    private String cityName;
    private CommonRecyclerViewAdapter<AreaListInfo> mAdapter;
    /**
     * Result object filled in step by step with province, city and area ids plus the address name;
     * created in initUI and sent back under "cityname".
     */
    private AreaInfo areaDes;
    private ChooseType mChooseTpe;
    public static void start(Activity context) {
        // This form asks for the full depth, down to a level 3 area.
        start(context, ChooseType.AREA);
    }

    public static void start(Activity context, ChooseType type) {
        Intent starter = new Intent(context, ChooseCityActivity.class);
        starter.putExtra("type", type);
        // Every type uses the same request code, REQUEST_CODE_CHOOSE_CITY; the caller reads the
        // depth from the result itself.
        context.startActivityForResult(starter, ParamKey.REQUEST_CODE_CHOOSE_CITY);
    }

    @Override
    protected void initUI() {
        // Read back as the enum that start stored; with no "type" extra this is null, which
        // matches neither early exit, so the walk runs to level 3.
        mChooseTpe = (ChooseType) getIntent().getSerializableExtra("type");
        title.setLeftTextClickListener(this);
        areaDes = new AreaInfo();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        choose_city_listview.setLayoutManager(layoutManager);
    }


    @Override
    protected void initData() {
        // The walk always starts from the list returned for id 1.
        initCity(1);
    }

    //初始化城市数据
    private void initCity(int id) {
        ApiClient.getPublicApi().getArea(id, new ApiCallback<List<AreaListInfo>>() {
            @Override
            public void onApiSuccess(final List<AreaListInfo> data) {
                // Each response builds a new adapter over its own data list, so the click
                // handler's position indexes exactly the list on screen.
                mAdapter = new CommonRecyclerViewAdapter<AreaListInfo>(ChooseCityActivity.this, R.layout.choose_city_item, data) {
                    @Override
                    public void convert(ViewHolder holder, AreaListInfo areaListInfo) {
                        holder.setText(R.id.city_item_title, areaListInfo.getName());
                    }
                };
                choose_city_listview.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {

                        final AreaListInfo areaListInfo = data.get(position);
                        // The branch follows the row's level, not how many taps have happened; a
                        // row with any other level does nothing.
                        if (areaListInfo.getLevel() == 3) {
                            areaDes.setArea(areaListInfo.getId());
                            // Appends the area name to the names gathered at levels 1 and 2.
                            cityName += areaListInfo.getName();
                            areaDes.setAddressName(cityName);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // This exit wraps the result in a Bundle while the others use
                            // putExtra; either way the caller reads it under "cityname".
                            bundle.putSerializable("cityname", areaDes);
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else if (areaListInfo.getLevel() == 1) {
                            //展示选中的省份
                            choose_city_province.setVisibility(View.VISIBLE);
                            choose_city_province_line.setVisibility(View.VISIBLE);
                            choose_city_province.setText(areaListInfo.getName());
                            // Restarting the name here keeps the built address in the order
                            // province, city, area.
                            cityName = areaListInfo.getName();
                            areaDes.setAddressName(cityName);
                            areaDes.setProvince(areaListInfo.getId());
                            if(mChooseTpe == ChooseType.PRIVINCE){
                                Intent intent = new Intent();
                                intent.putExtra("cityname", areaDes);
                                setResult(RESULT_OK, intent);
                                finish();
                            }else{
                                // Not the requested depth yet, so fetch the children of the tapped
                                // province.
                                initCity(areaListInfo.getId());
                            }
                        } else if (areaListInfo.getLevel() == 2) {
                            // cityName already holds the province name from the level 1 tap, so
                            // this gives province plus city.
                            cityName += areaListInfo.getName();
                            areaDes.setCity(areaListInfo.getId());
                            areaDes.setAddressName(cityName);
                            //展示选中的城市
                            choose_city_city.setVisibility(View.VISIBLE);
                            choose_city_city_line.setVisibility(View.VISIBLE);
                            choose_city_city.setText(areaListInfo.getName());

                            // For AREA or a null type, the walk continues and loads the level
                            // below this city.
                            if(mChooseTpe == ChooseType.CITY) {
                            Intent intent = new Intent();
                            intent.putExtra("cityname", areaDes);
                            setResult(RESULT_OK, intent);
                            finish();
                            }else{
                                initCity(areaListInfo.getId());
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                        // Returning false leaves long clicks unconsumed.
                        return false;
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.address_choose_city;
    }
}
