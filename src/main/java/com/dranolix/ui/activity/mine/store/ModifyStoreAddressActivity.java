/*
 * Lets the user edit a store's address (province/city/district, detail text and a map position)
 * and returns it to the caller as an activity result. start opens the screen with either plain
 * strings or a ShopInfo. initUI fills the fields from the extras, then initMapView either centres
 * the map on the stored coordinate or starts a location fix whose listener places the marker. Map
 * taps and location fixes both overwrite mLatLng, and the city chooser replaces areaInfo.
 * saveAdress validates both text fields, copies mLatLng into areaInfo and finishes with RESULT_OK.
 */
package com.dranolix.ui.activity.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.AreaInfo;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.ParamKey;
import com.dranolix.util.CommonUtil;

/**
 * 修改商户地址
 *
 */

public class ModifyStoreAddressActivity extends BaseActivity implements View.OnClickListener  {

    /**
     * Log tag used by the location listener's debug output.
     */
    private static final String TAG = "map";
    @Bind(R.id.title)
    CommonTitleBar mTitleBar;

    @Bind(R.id.address_area_layout)
    LinearLayout address_area_layout;

    @Bind(R.id.address_area_text)
    TextView address_area_text;

    @Bind(R.id.detail_address_text)
    EditText detail_address_text;

    @Bind(R.id.modify_store_address_btn)
    Button modify_store_address_btn;

    /**
     * Hold the strings read from the intent by initData; checkArea and checkDetails later
     * overwrite them with the on-screen text, which is what saveAdress returns.
     */
    String adressArea;
    String adressDetail;

    @Bind(R.id.bmapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    private BDLocation mBDLocation;
    /**
     * The currently chosen point. It starts from the shop's stored coordinate and is replaced by
     * each map tap or location fix; null means nothing is chosen yet, which is what initMyLocation
     * checks.
     */
    private LatLng mLatLng;
    private LocationClient mLocationClient;
    private MyLocationListener myListener = new MyLocationListener();

    private ShopInfo mShopInfo;

    /**
     * Area codes plus coordinate for the result bundle. It stays null unless a ShopInfo or a
     * city-chooser result supplied it.
     */
    private AreaInfo areaInfo;

    /**
     * The detail goes under "adressDetails" here, matching what initData reads, while the result
     * intent uses "adressDetail".
     */
    public static void start(Activity activity,String adressArea,String adressDetail,   int requestCode_modify_store_address) {
        Intent cartIntent = new Intent(activity, ModifyStoreAddressActivity.class);
        cartIntent.putExtra("adressArea", adressArea);
        cartIntent.putExtra("adressDetails", adressDetail);
        activity.startActivityForResult(cartIntent, requestCode_modify_store_address);
    }

    public static void start(Activity activity, ShopInfo info, int requestCode_modify_store_address) {
        Intent cartIntent = new Intent(activity, ModifyStoreAddressActivity.class);
        cartIntent.putExtra("shop_info", info);
        activity.startActivityForResult(cartIntent, requestCode_modify_store_address);
    }

    @Override
    protected void initUI() {

        mShopInfo = getIntent().getParcelableExtra("shop_info");
        if (mShopInfo != null) {
            // Joins the province, city and area names with no separator, so "A", "B" and "C"
            // display as "ABC".
            address_area_text.setText(mShopInfo.getProvince_text() + mShopInfo.getCity_text() + mShopInfo.getArea_text());
            detail_address_text.setText(mShopInfo.getAddress());
            areaInfo = new AreaInfo(mShopInfo.getProvince(),mShopInfo.getCity(),mShopInfo.getArea(),mShopInfo.getLongitude(),mShopInfo.getLatitude());

            // A zero longitude is treated as "no stored position": mLatLng stays null, so
            // initMyLocation asks for a GPS fix.
            if (mShopInfo.getLongitude() != 0) {
                mLatLng = new LatLng(mShopInfo.getLatitude(), mShopInfo.getLongitude());
            }
        }

        // initData runs after the ShopInfo values are set, so non-empty string extras override
        // them. initMapView runs last because initMyLocation reads the mLatLng set above.
        initData();
        initEvent();
        initMapView();
    }

    private void initMapView() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // A tap on the map moves the chosen point and its marker. onMapPoiClick returns false,
        // leaving POI taps unhandled by this listener.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mLatLng = latLng;
                showMap(mLatLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        initLocationOption();
        initMyLocation();
    }
    private void showMap(LatLng latLng) {
        // clear removes every overlay, so at most one marker is shown; the camera then animates to
        // zoom level 17 on the point.
        mBaiduMap.clear();
        MarkerOptions markerOption = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka)).zIndex(4).draggable(true);
        mBaiduMap.addOverlay(markerOption);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 17f);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for one fix per start instead of periodic updates; "bd09ll"
        // requests coordinates in the map's own system.
        option.setScanSpan(0);
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
    }
    /**
     * GPS is queried only when no coordinate exists yet. Otherwise the saved point is shown and no
     * fix is requested until the locate button is pressed.
     */
    private void initMyLocation() {
        mBaiduMap.setMyLocationEnabled(true);
        if (mLatLng == null) {
            mLocationClient.start();
        } else {
            showMap(mLatLng);
        }
    }
    private void initEvent() {
        mTitleBar.setLeftTextClickListener(this);
        address_area_layout.setOnClickListener(this);
        modify_store_address_btn.setOnClickListener(this);
    }

    /**
     * Null or empty extras are skipped so they don't blank text already filled from ShopInfo.
     */
    @Override
    protected void initData() {

        adressArea = getIntent().getStringExtra("adressArea");
        if(adressArea != null && !adressArea.equals("")){
            address_area_text.setText(adressArea);
        }
        adressDetail = getIntent().getStringExtra("adressDetails");
        if(adressDetail != null && !adressDetail.equals("")){
            detail_address_text.setText(adressDetail);
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_CHOOSE_CITY: request code of the city chooser
        if (resultCode == RESULT_OK && requestCode == ParamKey.REQUEST_CODE_CHOOSE_CITY) {
            // Replaces areaInfo entirely, including any coordinate it held; saveAdress puts
            // mLatLng back in before returning it.
            areaInfo = (AreaInfo) data.getExtras().getSerializable("cityname");
            address_area_text.setText(areaInfo.getAddressName());
        }
    }

    @OnClick({R.id.set_location_btn, R.id.my_location_btn})
    public void onViewClicked(View view) {
        // set_location_btn only shows a toast and changes neither mLatLng nor areaInfo. The toast
        // is skipped for a rapid repeat click, or when a fix exists but mLatLng is null.
        switch (view.getId()) {
            case R.id.set_location_btn:
                if (!CommonUtil.isLeastSingleClick()) {
                    break;
                }
                if (mBDLocation != null && mLatLng == null) {
                    break;
                }
                showToastSuccess("设置当前位置成功");
                break;
            // Starts the client if it is stopped and requests a fresh fix. The listener then moves
            // mLatLng and the marker to that fix, discarding any tapped point.
            case R.id.my_location_btn:
                if (mLocationClient != null) {
                    if (!mLocationClient.isStarted())
                        mLocationClient.start();
                    mLocationClient.requestLocation();
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stopping the client first ends fix delivery before the map view that the listener draws
        // on is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The title bar's left text also routes here but matches no case below.
        switch (v.getId()) {

            case R.id.address_area_layout:
                ChooseCityActivity.start(this);
                break;
            case R.id.modify_store_address_btn:

                saveAdress();
                break;
        }
    }

    private void saveAdress() {
        // Each check refreshes its field from the widget, so the extras written below hold the
        // on-screen text, not the initial intent values.
        if(!checkArea()){
            return;
        }
        if(!checkDetails()){
            return;
        }


        Intent intent = new Intent();
        intent.putExtra("adressArea", adressArea);
        intent.putExtra("adressDetail", adressDetail);
        Bundle bundle = new Bundle();
        // The coordinate is copied only when both objects exist. With areaInfo null, the "bundle"
        // extra is null and no coordinate is returned.
        if (areaInfo != null) {
            if (mLatLng != null) {
                areaInfo.setLatitude(mLatLng.latitude);
                areaInfo.setLongitude(mLatLng.longitude);
            }
        }
        bundle.putSerializable("bundle", areaInfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();





    }

    /**
     * Fails, with an error toast, on empty text or on the layout's placeholder string
     * R.string.address_area_string.
     */
    private boolean checkArea() {

        adressArea = address_area_text.getText().toString();

        if (adressArea == null || adressArea.equals("")|| adressArea.equals(getResources().getString(R.string.address_area_string))) {
            showToastError("" + "选择省/市/区");
            return false;
        }
        return true;
    }
    private boolean checkDetails() {
        adressDetail = detail_address_text.getText().toString();
        // The detail is compared against the same area placeholder string as checkArea, so only an
        // empty field or that exact text fails.
        if (adressDetail == null || adressDetail.equals("") || adressDetail.equals(getResources().getString(R.string.address_area_string))) {
            showToastError("" + "请输入详细地址");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_address_activity;
    }

    /**
     * Handles fixes from mLocationClient. A null fix is ignored; otherwise it keeps the fix, makes
     * it the chosen point and redraws the marker there.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            Log.d(TAG, "On location change received:" + location);
            Log.d(TAG, "addr:" + location.getAddrStr());
            mBaiduMap.clear();

            mBDLocation = location;
            mLatLng = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
            showMap(mLatLng);
        }
    }

}
