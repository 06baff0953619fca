package com.dranolix.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.global.BaseApp;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment基类：子类自己写 onCreateView 并 ButterKnife.bind(this, view)；首次可见时走 onLazyInitView。
 */
public abstract class BaseFragment extends SupportFragment {

    protected Activity mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    public String getToken() {
        return BaseApp.getToken();
    }

    public RecyclerView.ItemDecoration divider(int dp) {
        return BaseActivity.divider(mContext, dp);
    }

    public void showToastSuccess(String msg) {
        Toasty.success(mContext, msg).show();
    }

    public void showToastError(String msg) {
        Toasty.error(mContext, msg).show();
    }
}
