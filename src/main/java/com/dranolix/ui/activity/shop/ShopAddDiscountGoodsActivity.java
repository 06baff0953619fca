/*
 * Creates or edits a discounted goods entry. initUI reads an optional UnionGoods from the intent.
 * When one is present, the form is prefilled and submitting calls editDisGoods; otherwise it calls
 * addDisGoods. The goods comes from the prefilled entry or from the goods chooser through
 * onActivityResult. Goods with specs open a spec-price screen instead, and a sticky EventBus list
 * of spec prices fills the discount price. commit validates the form, and both API calls share
 * mCallback, which closes the screen on success.
 */
package com.dranolix.ui.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.bean.goods.UnionGoods;
import com.dranolix.bean.goods.UnionSpecPriceModel;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiClient;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.TimeUtil;
import com.jock.pickerview.view.TimePickerView;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShopAddDiscountGoodsActivity extends BaseActivity {
    @Bind(R.id.tool_bar)
    CommonTitleBar mToolBar;
    @Bind(R.id.amount_text)
    EditText mAmountText;
    @Bind(R.id.goods_intro)
    EditText mGoodsIntro;
    @Bind(R.id.min_sell_num)
    EditText mMineSellNum;
    @Bind(R.id.start_time)
    TextView mExpireTime;
    @Bind(R.id.product_img)
    ImageView mGoodsImg;
    @Bind(R.id.product_name)
    TextView mGoodsName;
    @Bind(R.id.goods_price)
    TextView mGoodsPrice;
    @Bind(R.id.select_goods_text)
    TextView mSelectGoodsText;
    private TimePickerView mTimePickerView;
    @Bind(R.id.product_list_item_layout)
    LinearLayout mGoodsLayout;
    /**
     * mSimpleGoodsInfo holds the goods that is actually submitted; null means no goods has been
     * chosen yet. It is set either from the prefilled entry or from the chooser's GoodsInfo.
     */
    private GoodsInfo mGoodsInfo;
    private SimpleGoodsInfo mSimpleGoodsInfo;
    private UnionGoods mUnionGoods;
    private List<UnionSpecPriceModel> mUnionSpecPriceModels;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopAddDiscountGoodsActivity.class);
        context.startActivity(intent);
    }
    /**
     * Passing unionGoods under the key data puts the screen in edit mode. initUI reads it back
     * from the same key.
     */
    public static void start(Context context,UnionGoods unionGoods) {
        Intent intent = new Intent(context, ShopAddDiscountGoodsActivity.class);
        intent.putExtra("data",unionGoods);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_add_discount_goods;
    }

    @Override
    protected void initUI() {
        // Read first so that initUI, commit and onViewClicked can tell editing from creating. It
        // is null when the screen is started without the extra.
        mUnionGoods= getIntent().getParcelableExtra("data");
        mToolBar.setLeftTextClickListener(this);
        mToolBar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // This one picker sets the cut-off time. It writes yyyy-MM-dd HH:mm, the format that
        // commit turns back into a timestamp with TimeUtil.getStringToDate.
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        mTimePickerView.setTime(new Date());
        mTimePickerView.setOnTimeSelectListener(date -> {
            mExpireTime.setText(TimeUtil.transformLongTimeFormat(date.getTime(), "yyyy-MM-dd HH:mm"));
        });
        // With no goods chosen yet, this shows the prompt and hides the goods row. showUnionGoods
        // calls it again after it fills mSimpleGoodsInfo.
        showGoodsSelectStatus();
        showContent();
        if(mUnionGoods!=null){
            showUnionGoods();
            mToolBar.setTitleText("编辑折扣商品");

        }
    }

    private void showUnionGoods() {
        // Copies the id, name, image and price into a SimpleGoodsInfo, so an edit submits its
        // goods id the same way a new entry does.
        mSimpleGoodsInfo = new SimpleGoodsInfo(mUnionGoods.getId(),mUnionGoods.getGoods_name(),mUnionGoods.getGoods_img(),mUnionGoods.getPrice());
        showGoodsSelectStatus();
        mAmountText.setText(mUnionGoods.getDiscount_pirce());
        // Concatenating with an empty string makes a String, so setText shows the number as text.
        mMineSellNum.setText(""+mUnionGoods.getMin_sellnum());
        // discount_time is in seconds
        mExpireTime.setText(TimeUtil.transformLongTimeFormat(mUnionGoods.getDiscount_time()*1000L, "yyyy-MM-dd HH:mm"));
        mGoodsIntro.setText(mUnionGoods.getContent());
    }

    private void commit() {
        // The goods check comes first, so on an empty form the missing goods is reported before
        // any other field.
        if (mSimpleGoodsInfo == null) {
            showToastError("请选择折扣商品");
            return;
        }
        String amount = mAmountText.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToastError("请输入折扣价");
            return;
        }
        String minSellNum = mMineSellNum.getText().toString().trim();
        if (TextUtils.isEmpty(minSellNum)) {
            showToastError("设置起售数量");
            return;
        }
        String expireTime = mExpireTime.getText().toString().trim();
        if (TextUtils.isEmpty(expireTime)) {
            showToastError("请设置截止时间");
            return;
        }
        String content = mGoodsIntro.getText().toString().trim();
        Log.e("gy", "时间：" + TimeUtil.getStringToDate(expireTime));

        // Both branches send the same five fields, and only the endpoint differs. goods_id is
        // turned into text, and discount_time is the chosen text turned back into a timestamp.
        if(mUnionGoods!=null){

            ApiClient.getUnionApi().editDisGoods(ApiClient.toMap(new String[][]{
                    {"token", getToken()},
                    {"goods_id", "" + mSimpleGoodsInfo.getId()},
                    {"discount_pirce", amount},
                    {"min_sellnum", minSellNum},
                    {"discount_time", "" + TimeUtil.getStringToDate(expireTime)}
            }), mCallback);
        }else {
            ApiClient.getUnionApi().addDisGoods(ApiClient.toMap(new String[][]{
                    {"token", getToken()},
                    {"goods_id", "" + mSimpleGoodsInfo.getId()},
                    {"discount_pirce", amount},
                    {"min_sellnum", minSellNum},
                    {"discount_time", "" + TimeUtil.getStringToDate(expireTime)}
            }), mCallback);
        }

    }

    private void showGoodsSelectStatus() {
        // After each call, exactly one of the prompt and the goods row is visible, depending on
        // whether mSimpleGoodsInfo is null.
        if (mSimpleGoodsInfo == null) {
            mGoodsLayout.setVisibility(View.GONE);
            mSelectGoodsText.setVisibility(View.VISIBLE);
        } else {
            mSelectGoodsText.setVisibility(View.GONE);
            mGoodsLayout.setVisibility(View.VISIBLE);
            BaseUtils.glideGoodsImg(mSimpleGoodsInfo.getGoods_img(), mGoodsImg);
            mGoodsName.setText(mSimpleGoodsInfo.getGoods_name());
            // For example, a price of 59.9 shows as 原价：￥59.9.
            mGoodsPrice.setText("原价：￥" + mSimpleGoodsInfo.getPrice());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<UnionSpecPriceModel> unionSpecPriceModels) {
        mUnionSpecPriceModels = unionSpecPriceModels;
        // Removing the sticky event at once stops it from being delivered again on a later
        // registration. Only the first spec's discount price fills the field, so the list must
        // hold at least one element.
        EventBus.getDefault().removeStickyEvent(unionSpecPriceModels);
        mAmountText.setText(unionSpecPriceModels.get(0).getDiscount_pirce());
    }

    @OnClick({R.id.start_time,R.id.product_list_item_layout,R.id.select_goods_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                mTimePickerView.show();
                break;
            case R.id.product_list_item_layout:
            case R.id.select_goods_text:
                // The spec-price screen opens only when editing a goods whose is_spec is 1 and
                // whose spec list is not empty. Creating a new entry always opens the plain
                // chooser with argument 1.
                if (mUnionGoods!=null&&mUnionGoods.getIs_spec() == 1 && mUnionGoods.getSpec_info() != null && mUnionGoods.getSpec_info().size() > 0) {
                    SetDiscountSpecPriceActivity.start(this,null,mUnionGoods);
                } else {
                    ShopChooseGoodsActivity.start(this, 1);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored and leaves the current selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // goods chosen in ShopChooseGoodsActivity
                case ParamKey.REQUEST_CODE_SELECT_GOODS:
                    // The chosen goods replaces any earlier selection, including a prefilled one.
                    // mUnionGoods stays as it was, so in edit mode the request still goes to
                    // editDisGoods, now with the new goods id.
                    mGoodsInfo = (GoodsInfo) data.getSerializableExtra("data");
                    mSimpleGoodsInfo = mGoodsInfo;
                    showGoodsSelectStatus();
                    break;
            }
        }
    }

    /**
     * Shared by the add and edit requests. The server's message is shown in either case, and the
     * screen closes only when result.isOk().
     */
    private Callback<Result<Void>> mCallback = new Callback<Result<Void>>() {

        @Override
        public void success(Result<Void> result, Response response) {
            if (result.isOk()) {
                showToastSuccess(result.getMessage());
                finish();
            } else {
                showToastError(result.getMessage());
            }
        }

        @Override
        public void failure(RetrofitError error) {
        }
    };
}
