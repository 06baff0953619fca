/*
 * Opens the full category list on a toolbar screen by adding a ClassifyFragment that is given the
 * start position and the shop flag from the intent extras.
 */
package com.dranolix.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.ui.fragment.classify.ClassifyFragment;

/**
 * ================================================
 * 分类列表页面
 * <p>
 * ================================================
 */
public class ClassifyActivity extends BaseActivity {

    /**
     * isHcShop is passed on as an int flag; both extras default to 0 in initUI when they are
     * missing.
     */
    public static void start(Context context, int position, int isHcShop) {
        Intent intent = new Intent(context, ClassifyActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("is_hc_shop", isHcShop);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fragment;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    /**
     * Adds the fragment only when the container holds none, so a recreated activity keeps the
     * restored copy.
     */
    @Override
    protected void initUI() {
        setToolbar("全部分类", true);
        int position = getIntent().getIntExtra("position", 0);
        int isHcShop = getIntent().getIntExtra("is_hc_shop", 0);
        FragmentManager fm = getSupportFragmentManager();//获取fragment的管理器
        if (fm.findFragmentById(R.id.ll_main_replace) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();//创建fragment事务
        // The container id comes from the activity_add_fragment layout returned by getLayoutId, so
        // the two must stay in step.
        ft.add(R.id.ll_main_replace, ClassifyFragment.newInstance(position, isHcShop));
        ft.commit();//事务提交
    }
}
