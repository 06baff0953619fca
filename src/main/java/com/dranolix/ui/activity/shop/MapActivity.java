/*
 * Shows one fixed location on an AMap 2D map and lets the user pass that location to one of three
 * outside map apps. start packs a title and coordinates into the Intent. onCreate reads them back
 * into the lat, lng and title fields, centers the camera on them and adds a marker there. The
 * bottom sheet later reads the same three fields when it calls MapUtil. The lifecycle overrides
 * forward each activity callback to the MapView, which expects to receive these calls from its
 * host.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.util.MapUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class MapActivity extends BaseActivity {
    MapView mMapView = null;
    AMap aMap;
    private RelativeLayout layout;
    private double lat;
    private double lng;
    private String title;

    /**
     * The extra keys "title", "lat" and "lng" must match the keys that onCreate reads back.
     */
    public static void start(Context context, String title, double lat, double lng) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = findViewById(R.id.map);
        // The MapView gets the saved state before getMap is called on it; onDestroy, onResume,
        // onPause and onSaveInstanceState keep forwarding later callbacks.
        mMapView.onCreate(savedInstanceState);

        setToolbar("位置坐标", true);


        layout = findViewById(R.id.layout);

        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // A missing extra defaults to 0, so a launch without coordinates centers the map on
        // latitude 0, longitude 0.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        title = getIntent().getStringExtra("title");
        LatLng latLng = new LatLng(lat, lng);

        aMap = mMapView.getMap();

        // One camera update both moves and zooms to level 13, so the marker added next sits at the
        // center of the view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        // The marker is not draggable, so the pin cannot drift away from the lat and lng that are
        // later handed to the outside apps.
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).draggable(false);
        aMap.addMarker(markerOptions);
        aMap.setMyLocationEnabled(true);
        // The button only opens the chooser sheet; no app is launched until the user picks an
        // item.
        findViewById(R.id.tv_go).setOnClickListener(view -> MapActivity.this.showPop());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    private void showPop() {

        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .setGravityCenter(true)
                .setAddCancelBtn(true)
                .addItem("百度地图")
                .addItem("高德地图")
                .addItem("腾讯地图")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // Positions follow the order of the addItem calls: 0 is Baidu, 1 is Gaode
                        // and 2 is Tencent. Each branch passes the same stored lat, lng and title.
                        if (position == 0) {
                            MapUtil.openBaiduMap(lat, lng, title);
                        } else if (position == 1) {
                            MapUtil.openGaoDeMap(lat, lng, title);
                        } else if (position == 2) {
                            MapUtil.openTencent(lat, lng, title);
                        }
                        // The sheet is dismissed for any position, including one that matches no
                        // branch.
                        dialog.dismiss();
                    }
                }).build().show();
    }
}
