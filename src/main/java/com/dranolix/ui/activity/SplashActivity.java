/*
 * Shows the launcher screen: a launcher ad for the current city, a one-shot location fix and a
 * five-second countdown before moving to HomeActivity. initUI fetches the ad, builds the location
 * client and then asks for location permissions. Granting starts the location request and the
 * countdown; denying starts only the countdown and stores "定位失败" as the city. Either the
 * countdown's finish or a tap on its label calls toNext, which cancels the timer, starts
 * HomeActivity and finishes this screen. onResume asks Bugly for upgrade info each time the screen
 * resumes.
 */
package com.dranolix.ui.activity;

import android.Manifest;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.BannerInfo;
import com.dranolix.enumerate.AdType;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.LogKw;
import com.dranolix.util.ToastUtil;
import com.hzh.fast.permission.FastPermission;
import com.hzh.fast.permission.callback.PermissionCallback;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 启动页,闪屏页
 */

public class SplashActivity extends BaseActivity  implements View.OnClickListener {
    protected final String[] neededPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    ImageView mImageView;
    private String token;
    private CountDownTimer countDownTimer;
    private AMapLocationClient mLocationClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initUI() {
        super.initUI();
        token= BaseApp.getToken();
        mImageView = findViewById(R.id.iv_advertise_img) ;
        TextView tv_down = findViewById(R.id.tv_down);

        getLauncher();
        // initLocation has to run before the permission request, since onGranted uses
        // mLocationClient.
        initLocation();
        tv_down.setOnClickListener(v -> toNext());
        FastPermission.request(SplashActivity.this, new PermissionCallback() {
            @Override
            public void onGranted() {
                mLocationClient.startLocation();
                countDownTimer = startTimer(tv_down);
            }

            @Override
            public void onDenied(List<String> permissions) {
                countDownTimer = startTimer(tv_down);
                BaseApp.saveCity("定位失败");
                ToastUtil.show("请赋予定位权限，否则无法获取准确距离");
            }
        }, neededPermissions);

    }

    private void getLauncher() {
          // Asks for ads with the saved city id and the launcher position as parameters.
          ApiClient.getHomeApi().getAdList(    ApiClient.toMap(new String[][]{
                           {"city", BaseApp.getCityId()},{"position_id", AdType.LAUNCHER.getType()+""}
                  }),new ApiCallback<List<BannerInfo>>() {
                      @Override
                      public void onApiSuccess(List<BannerInfo> data) {
                          // A null or empty list falls back to the bundled start image. Otherwise
                          // the first banner's picture loads, and tapping it opens that banner.
                          if (data!=null&&data.size()>=1){
                              BaseUtils.glideAdImage(AppConfig.getImageUrl(data.get(0).getPic()), mImageView);
                              mImageView.setOnClickListener(v -> BaseUtils.clickBanner(SplashActivity.this, data.get(0)));
                          }else {
                              mImageView.setImageResource(R.mipmap.qidong);
                          }

                      }
                  });
    }

    /**
     * Calling onFinish directly ends the wait early: it leads to toNext as long as the
     * countDownTimer field is set and the label is still alive.
     */
    private void pauseThis() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUpdate();
    }


    private void checkUpdate() {
        UpgradeInfo upgradeInfo =Beta.getUpgradeInfo();
        // Only the no-upgrade case is handled, by logging it.
        if (upgradeInfo == null) {
            LogKw.e("无升级信息");
            return;
        }

    }

    private void toNext() {
        // Clearing the field makes any later onTick or onFinish of the old timer return at once,
        // so the tap and the timer's finish cannot both navigate.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        HomeActivity.start(this);

        finish();
    }

    public CountDownTimer startTimer(TextView tvVerifyCode) {

        final WeakReference<TextView> tvVerifyCodeWeak = new WeakReference<TextView>(tvVerifyCode);
        CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 990) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (SplashActivity.this.countDownTimer == null) return;
                // The label is held weakly; if it has been collected, the timer cancels itself
                // rather than updating a missing view.
                if (tvVerifyCodeWeak.get() == null) {
                    cancel();
                    return;
                } else {
                    // The 15 ms pad absorbs tick lag before the integer division. For example,
                    // 3990 ms gives (3990+15)/1000 = 4, where a plain 3990/1000 would show 3, so
                    // the label reads 5s, 4s and so on without dropping a second early.
                    tvVerifyCodeWeak.get().setText((millisUntilFinished + 15) / 1000 + "s");

                }
            }

            @Override
            public void onFinish() {
                if (SplashActivity.this.countDownTimer == null) return;
                if (tvVerifyCodeWeak.get() == null) {
                    cancel();
                    return;
                } else {
                    cancel();
                    toNext();
                }
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a countdown that is still running, so it cannot call toNext on a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single fix, so the listener below gets one result per startLocation call.
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // An error code of 0 means success: the city is saved and the coordinates go
                    // into AppConfig's static LAT and LNG. Any other code saves "定位失败", and a null
                    // result changes nothing.
                    if (amapLocation.getErrorCode() == 0) {
                        BaseApp.saveCity(amapLocation.getCity());
                        AppConfig.LAT = amapLocation.getLatitude();
                        AppConfig.LNG = amapLocation.getLongitude();
                    } else {
                        BaseApp.saveCity( "定位失败");
                    }
                }
            }
        });

    }
}
