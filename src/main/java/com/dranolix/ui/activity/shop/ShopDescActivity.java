/*
 * Shows a shop's description passed in the "desc" extra under a toolbar. When the extra is null or
 * empty, a fixed placeholder text is shown instead.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;

public class ShopDescActivity extends BaseActivity {
    @Bind(R.id.tv_desc)
    TextView tv_desc;


    /**
     * The description goes under the "desc" key that initUI reads, and it may be null.
     */
    public static void start(Context context,String shopDesc){
        Intent intent=new Intent( context,ShopDescActivity.class);
        intent.putExtra("desc",shopDesc);
        context.startActivity(intent);
    }


    @Override
    protected void initUI() {
        super.initUI();
        setToolbar("店铺简介",true);
        String desc = getIntent().getStringExtra("desc");
        // TextUtils.isEmpty treats null and "" alike, so both get the placeholder.
        if(!TextUtils.isEmpty(desc)){
            tv_desc.setText(desc);
        }else {
            tv_desc.setText("暂无简介");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_desc;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }
}
