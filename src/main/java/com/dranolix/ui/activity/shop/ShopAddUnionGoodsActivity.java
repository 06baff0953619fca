/*
 * Publishes a new group-buy item or edits an existing one, depending on whether a UnionGoods
 * arrived in the launching intent. initUI sets up the toolbar submit action and an expiry
 * date-time picker, then either shows the empty select-goods prompt or fills every field from the
 * item being edited. The chosen product comes back through onActivityResult from the goods
 * chooser, while per-spec prices arrive as a sticky EventBus list that fills the price and deposit
 * fields. commit checks the product and the fields in a fixed order and sends the form to
 * editGoods or addGoods, both answered by mCallback.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

/**
 *  发布联购商品
 *
 */
public class ShopAddUnionGoodsActivity extends BaseActivity {

    @Bind(R.id.tool_bar)
    CommonTitleBar mToolBar;

    @Bind(R.id.amount_text)
    EditText mAmountText;

    @Bind(R.id.pre_amount)
    EditText mPreAmount;

    @Bind(R.id.union_num)
    EditText mUnionNum;

    @Bind(R.id.goods_intro)
    EditText mGoodsIntro;
    
    @Bind(R.id.min_sell_num)
    EditText mMineSellNum;

    @Bind(R.id.start_time)
    TextView mExpireTime;

    @Bind(R.id.product_list_item_layout)
    LinearLayout mGoodsLayout;

    @Bind(R.id.product_img)
    ImageView mGoodsImg;
    @Bind(R.id.product_name)
    TextView mGoodsName;
    @Bind(R.id.goods_price)
    TextView mGoodsPrice;

    @Bind(R.id.select_goods_text)
    TextView mSelectGoodsText;

    /**
     * Created once in initUI and reused each time the expiry view is tapped.
     */
    private TimePickerView mTimePickerView;
    /**
     * Set only when a product comes back from the chooser; in edit mode a non-null value tells
     * commit to send the newly chosen product's id.
     */
    private GoodsInfo mGoodsInfo;
    /**
     * The product currently shown and submitted. It is built from the edited item in
     * showUnionGoods or replaced by the chooser result, and it stays null until one of those
     * happens, which blocks commit.
     */
    private SimpleGoodsInfo mSimpleGoodsInfo;
    private List<UnionSpecPriceModel> mUnionSpecPriceModels;

    /**
     * Non-null means edit mode: it switches the title, the goods-click target and the API call.
     */
    private UnionGoods mUnionGoods;

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopAddUnionGoodsActivity.class);
        context.startActivity(starter);
    }

    /**
     * Edit entry point; the item travels as a Parcelable under the data key that initUI reads
     * back.
     */
    public static void start(Context context, UnionGoods unionGoods) {
        Intent starter = new Intent(context, ShopAddUnionGoodsActivity.class);
        starter.putExtra("data", unionGoods);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_add_union_goods_activity;
    }

    @Override
    protected void initUI() {
        // Null when the screen was started through the one-argument start, which puts it in create
        // mode.
        mUnionGoods = getIntent().getParcelableExtra("data");
        mToolBar.setLeftTextClickListener(this);
        mToolBar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        mTimePickerView.setTime(new Date());
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // This formatted text is later sent as expire_time exactly as shown, not as a
                // timestamp.
                mExpireTime.setText(TimeUtil.transformLongTimeFormat(date.getTime(),"yyyy-MM-dd HH:mm"));
            }
        });
        // Runs before the edit data is loaded, so the select prompt shows first; showUnionGoods
        // calls it again once a product exists.
        showGoodsSelectStatus();
        showContent();
        if (mUnionGoods != null) {
            showUnionGoods();
            mToolBar.setTitleText("编辑团购商品");
        }
    }

    // 显示
    private void showUnionGoods() {
        // The union record's own id fills the product id slot, so in edit mode commit sends
        // mUnionGoods.getGoods_id() instead unless a new product was chosen; the market price is
        // shown as the original price.
        mSimpleGoodsInfo = new SimpleGoodsInfo(mUnionGoods.getId(), mUnionGoods.getGoods_name(),
                mUnionGoods.getGoods_pic(), mUnionGoods.getMarket_price());
        showGoodsSelectStatus();
        mAmountText.setText(mUnionGoods.getPrice());
        mPreAmount.setText(mUnionGoods.getPresell());
        mUnionNum.setText("" + mUnionGoods.getNum());
        mMineSellNum.setText("" + mUnionGoods.getMin_sellnum());
        // Expiry arrives in seconds and the formatter takes milliseconds; multiplying by 1000L
        // keeps the product in long range, e.g. 1,700,000,000 s becomes 1,700,000,000,000 ms, far
        // past the int limit.
        mExpireTime.setText(TimeUtil.transformLongTimeFormat(mUnionGoods.getExpire_time() * 1000L, "yyyy-MM-dd HH:mm"));
        mGoodsIntro.setText(mUnionGoods.getContent());
    }


    // 发布
    private void commit() {
        // Checks stop at the first problem, so one tap shows at most one error toast, and a
        // product must be chosen before any field is read.
        if (mSimpleGoodsInfo == null) {
            showToastError("请选择团购商品");
            return;
        }
        String price = mAmountText.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showToastError("请输入开团价");
            return;
        }
        String presell = mPreAmount.getText().toString().trim();
        if (TextUtils.isEmpty(presell)) {
            showToastError("请输入预订金");
            return;
        }
        // For the amounts and counts, only emptiness is checked; their text goes to the server as
        // typed.
        String min_sellnum = mMineSellNum.getText().toString().trim();
        if (TextUtils.isEmpty(min_sellnum)) {
            showToastError("设置起售数量");
            return;
        }
        String num = mUnionNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            showToastError("请输入开团数量");
            return;
        }
        String expire_time = mExpireTime.getText().toString().trim();
        if (TextUtils.isEmpty(expire_time)) {
            showToastError("请设置截止时间");
            return;
        }
        // The description is optional and is sent even when empty.
        String content = mGoodsIntro.getText().toString().trim();
        if (mUnionGoods != null) {
            // goods_id comes from the newly chosen product when mGoodsInfo is set, and otherwise
            // from the edited item's goods_id, because in that case mSimpleGoodsInfo's id holds
            // the union record id.
            ApiClient.getUnionApi().editGoods(ApiClient.toMap(
                    new String[][]{
                            {"id", "" + mUnionGoods.getId()},
                            {"token", getToken()},
                            {"goods_id", "" + (mGoodsInfo != null ? mSimpleGoodsInfo.getId() : mUnionGoods.getGoods_id())},
                            {"goods_name", mSimpleGoodsInfo.getGoods_name()},
                            {"goods_pic", mSimpleGoodsInfo.getGoods_img()},
                            {"price", price},
                            {"market_price", mSimpleGoodsInfo.getPrice()},
                            {"presell", presell},
                            {"content", content},
                            {"min_sellnum", min_sellnum},//起售数量
                            {"num", num},
                            {"expire_time", expire_time},
                    }), mCallback
            );
        } else {
            // In create mode mSimpleGoodsInfo can only be non-null after a chooser result, so its
            // id here is a real product id.
            ApiClient.getUnionApi().addGoods(ApiClient.toMap(
                    new String[][]{
                            {"token", getToken()},
                            {"goods_id", "" + mSimpleGoodsInfo.getId()},
                            {"goods_name", mSimpleGoodsInfo.getGoods_name()},
                            {"goods_pic", mSimpleGoodsInfo.getGoods_img()},
                            {"price", price},
                            {"market_price", mSimpleGoodsInfo.getPrice()},
                            {"presell", presell},
                            {"content", content},
                            {"min_sellnum", min_sellnum},
                            {"num", num},
                            {"expire_time", expire_time},
                    }), mCallback
            );
        }

    }

    // 显示所选的
    private void showGoodsSelectStatus() {
        // Swaps between the select prompt and the product row, so exactly one of the two is
        // visible.
        if (mSimpleGoodsInfo == null) {
            mGoodsLayout.setVisibility(View.GONE);
            mSelectGoodsText.setVisibility(View.VISIBLE);
        } else {
            mSelectGoodsText.setVisibility(View.GONE);
            mGoodsLayout.setVisibility(View.VISIBLE);
            BaseUtils.glideGoodsImg(mSimpleGoodsInfo.getGoods_img(), mGoodsImg);
            mGoodsName.setText(mSimpleGoodsInfo.getGoods_name());
            mGoodsPrice.setText("原价：￥" + mSimpleGoodsInfo.getPrice());
        }
    }

    /**
     * Sticky delivery means a list posted before this screen subscribed still arrives, and it
     * arrives on the main thread so the fields can be set directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<UnionSpecPriceModel> model) {
        this.mUnionSpecPriceModels = model;
        // Removing the sticky event stops the same list from being delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(model);
        // Only the first spec's union price and deposit fill the fields; an empty list would throw
        // here.
        mAmountText.setText(model.get(0).getUnion_price());
        mPreAmount.setText(model.get(0).getUnion_presell());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择商品返回
                case ParamKey.REQUEST_CODE_SELECT_GOODS:
                    // The returned GoodsInfo is also used as the SimpleGoodsInfo. Request code
                    // REQUEST_CODE_SELECT_GOODS must match the one ShopChooseGoodsActivity.start
                    // uses.
                    mGoodsInfo = (GoodsInfo) intent.getSerializableExtra("data");
                    mSimpleGoodsInfo = mGoodsInfo;
                    showGoodsSelectStatus();
                    break;
            }
        }
    }

    @OnClick({R.id.start_time, R.id.product_list_item_layout, R.id.select_goods_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                mTimePickerView.show();
                break;
            case R.id.product_list_item_layout:
            case R.id.select_goods_text:

                // Editing an item with is_spec 1 and a non-empty spec list opens the per-spec
                // price screen instead of the goods chooser; every other case, including create
                // mode, goes to picking a product.
                if (mUnionGoods != null && mUnionGoods.getIs_spec() == 1
                        && mUnionGoods.getSpec_info() != null && mUnionGoods.getSpec_info().size() > 0) {
                    SetUnionSpecPriceActivity.start(this, null, mUnionGoods);
                } else {
                    ShopChooseGoodsActivity.start(this, 0);
                }

                break;
        }
    }

    private Callback<Result<Void>> mCallback = new Callback<Result<Void>>() {
        @Override
        public void success(Result<Void> result, Response response) {
            // A delivered response can still be a rejection; isOk decides between closing with the
            // server's message and staying open with that message shown as an error.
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
