/*
 * Hosts the coupon, voucher and full-reduction child fragments under three text tabs and switches
 * between them inside one container. mList and mRadioButtos are filled in parallel, so a tab's
 * index is also its fragment's index. The first fragment is placed with replace. The others are
 * added the first time they are chosen and afterwards only hidden or shown, so each keeps its
 * state.
 */
package com.dranolix.ui.fragment.shop;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dranolix.R;
import com.dranolix.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PreferentialFragment extends BaseFragment {

    /**
     * Index 0 is coupons and 1 is vouchers. Index 2, full reduction, exists only when the shop id
     * is not -1.
     */
    private List<Fragment> mList = new ArrayList<>();
    private List<TextView> mRadioButtos = new ArrayList<>();


    private TextView tv_yhj, tv_djj, tv_mj;


    /**
     * current is the index on screen. target is the index a tab click asks for.
     */
    private int current, target;

    private int mShopId;
    private boolean mIsSelect;


    /**
     * Only shop_id goes into the arguments. onCreateView reads it with a default of 0.
     */
    public static PreferentialFragment newInstance(int shopId, boolean select) {

        Bundle args = new Bundle();
        args.putInt("shop_id", shopId);
        PreferentialFragment fragment = new PreferentialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mShopId = getArguments().getInt("shop_id", 0);
        View view = inflater.inflate(R.layout.fragment_preferential, container, false);
        tv_yhj = (TextView) view.findViewById(R.id.tv_yhj);
        tv_djj = (TextView) view.findViewById(R.id.tv_djj);
        tv_mj = (TextView) view.findViewById(R.id.tv_mj);

        // The lists are fields that outlive the view. Without clearing, a second onCreateView
        // would append duplicates and shift the indices.
        mList.clear();
        mRadioButtos.clear();
        current = 0;
        mList.add(ShopCouponFragment.newInstance(mShopId));//优惠券
        mList.add(ShopVouchersFragment.newInstance(mShopId));//代金券

        mRadioButtos.add(tv_yhj);
        mRadioButtos.add(tv_djj);
        // With shop id -1 the third tab is hidden, so only indices 0 and 1 can be reached by
        // clicks.
        if (mShopId != -1) {
            mRadioButtos.add(tv_mj);
            mList.add(ShopFullReduceFragment.newInstance(mShopId));//满减

            tv_mj.setVisibility(View.VISIBLE);
        } else {
            tv_mj.setVisibility(View.GONE);
        }


        // Pairs with current = 0 above, so the first switch hides fragment 0.
        showFirstFragment();
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    protected void initUI() {
        tv_yhj.setOnClickListener(v -> {
            target = 0;
            chooseFragment();
        });

        tv_djj.setOnClickListener(v -> {
            target = 1;
            chooseFragment();

        });

        tv_mj.setOnClickListener(v -> {
            target = 2;
            chooseFragment();
        });

    }

    /**
     * Uses replace so the container holds only fragment 0. Later tabs are added next to it.
     */
    private void showFirstFragment() {
        setChecked(tv_yhj);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_main_replace, mList.get(0));
        transaction.commit();
    }


    /**
     * Resets all three tabs to 14sp, normal weight and the muted color, then marks the chosen tab
     * at 16sp and bold.
     */
    private void setChecked(TextView textView) {
        tv_yhj.setTextColor(ContextCompat.getColor(getActivity(), R.color.a_black_1));
        tv_djj.setTextColor(ContextCompat.getColor(getActivity(), R.color.a_black_1));
        tv_mj.setTextColor(ContextCompat.getColor(getActivity(), R.color.a_black_1));
        tv_yhj.setTextSize(14);
        tv_djj.setTextSize(14);
        tv_mj.setTextSize(14);
        tv_yhj.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_djj.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_mj.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_0));
        textView.setTextSize(16);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * 隐藏当前页, 显示目标页
     */

    private void chooseFragment() {
        // Choosing the shown tab does nothing. For example, going from 0 to 2 the first time hides
        // 0 and adds 2. Going back to 0 later finds 0 already added, so it hides 2 and shows 0.
        if (current == target)
            return;
        setChecked(mRadioButtos.get(target));
        Fragment from = mList.get(current);
        Fragment to = mList.get(target);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (to.isAdded()) {
            //接着上次的状态
            transaction.hide(from).show(to);
        } else {
            //还未添加
            transaction.hide(from).add(R.id.ll_main_replace, to);
        }
        transaction.commit();
        // Updated only after the commit is queued, so the next click hides the fragment that is
        // now visible.
        current = target;
    }
}
