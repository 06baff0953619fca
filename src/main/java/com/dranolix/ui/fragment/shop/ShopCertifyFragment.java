/*
 * Shows a shop's certification page by inflating a fixed layout. The ShopInfo passed to
 * newInstance is read back from the "data" argument in onCreate.
 */
package com.dranolix.ui.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.base.BaseFragment;
import com.dranolix.bean.shop.ShopInfo;

public class ShopCertifyFragment extends BaseFragment {

    private ShopInfo mShopInfo;

    /**
     * The shop goes into the arguments Bundle under "data", the key onCreate reads, so the value
     * is restored if the fragment is recreated.
     */
    public static ShopCertifyFragment newInstance(ShopInfo mShopInfo) {
        Bundle args = new Bundle();
        args.putParcelable("data", mShopInfo);
        ShopCertifyFragment fragment = new ShopCertifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShopInfo = getArguments().getParcelable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_store_certify_fragment, container, false);
        // The class declares no @Bind fields, so binding here assigns no views.
        ButterKnife.bind(this, view);
        return view;
    }
}
