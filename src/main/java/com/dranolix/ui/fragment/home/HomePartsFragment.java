package com.dranolix.ui.fragment.home;

import android.os.Bundle;

import com.dranolix.R;
import com.dranolix.base.BaseKtFragment;

public class HomePartsFragment extends BaseKtFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_parts;
    }

    @Override
    protected void initView() {

    }

    public static HomePartsFragment newInstance() {
        Bundle args = new Bundle();
        HomePartsFragment fragment = new HomePartsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
