/*
 * Confirms that a store qualification submission went through and offers two follow-ups: returning
 * to the home screen or calling the phone number shown on the page. onCreate inflates the layout,
 * binds the views, then wires the title bar buttons and the two text views to the activity's click
 * handler. The activity's own onClick tells the two text views apart by view id, while the title
 * bar buttons get their own anonymous listeners.
 */
package com.dranolix.ui.activity.mine.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.event.HomeTabEvent;
import com.dranolix.global.BaseApp;
import com.dranolix.listenter.ViewPagerListener;
import com.dranolix.util.PopUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 资质审核提交
 */

public class StoreCertifySuccessActivity extends BaseActivity implements ViewPagerListener, View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar title;

    @Bind(R.id.back_to_main)
    TextView back_to_main;
    @Bind(R.id.phone_num_text)
    TextView phone_num_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_apply_success_activity_layout);
        // The views must be bound after setContentView, because the bound fields are looked up in
        // the inflated layout and initEvent dereferences them right after.
        ButterKnife.bind(this);

        initData();

        initEvent();
    }

    private void initEvent() {
        // The right title-bar action opens a popup anchored to the view with id setting_img, which
        // is looked up in the activity's hierarchy at click time rather than bound.
        title.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopUtil.showPopupMsg(StoreCertifySuccessActivity.this, findViewById(R.id.setting_img));
            }
        });

        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        back_to_main.setOnClickListener(this);
        phone_num_text.setOnClickListener(this);

    }

    /**
     * Nothing is loaded for this screen; the method exists only to satisfy BaseActivity.
     */
    @Override
    protected void initData() {

    }

    /**
     * Required by ViewPagerListener but has no effect here.
     */
    @Override
    public void setCurrentItem(int index) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_to_main:
                // After returning home, a sticky HomeTabEvent with index 0 is posted, so a
                // subscriber that registers later still receives it and can select the first tab.
                BaseApp.backHome();
                EventBus.getDefault().postSticky(new HomeTabEvent(0));
                break;
            case R.id.phone_num_text:

                // The displayed text is dialed as it stands, trimmed; ACTION_CALL places the call
                // directly when the call-phone permission is granted, otherwise the dialer opens.
                String num = phone_num_text.getText().toString().trim();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + num));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    intent.setAction(Intent.ACTION_DIAL);
                    startActivity(intent);
                }
                break;
        }
    }
}
