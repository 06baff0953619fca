/*
 * Lets the user enter a discount price for each spec of one goods item and submit them. initUI
 * takes the item from either a GoodsInfo or a UnionGoods extra. showGoodsInfo fills the header and
 * builds one UnionSpecPriceModel per spec. showSpecPriceLayout inflates one row per model, and
 * each row's EditText watcher writes straight back into its model. onViewClicked requires every
 * model to have a discount price before sending the whole list. On success it posts the list as a
 * sticky EventBus event and returns RESULT_OK.
 */
package com.dranolix.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.bean.goods.GoodsSpecInfo;
import com.dranolix.bean.goods.UnionGoods;
import com.dranolix.bean.goods.UnionSpecPriceModel;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetDiscountSpecPriceActivity extends BaseActivity {

    @Bind(R.id.tool_bar)
    CommonTitleBar mToolBar;
    @Bind(R.id.list_view)
    LinearLayout mListView;
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    @Bind(R.id.product_img)
    ImageView mGoodsImg;
    @Bind(R.id.product_name)
    TextView mGoodsNameText;
    @Bind(R.id.goods_price)
    TextView mGoodsPriceText;

    /**
     * One model per spec, in spec_info order. The rows edit these same objects, and the same list
     * is validated, serialized and posted on success.
     */
    private List<UnionSpecPriceModel> mUnionSpecPriceModels = new ArrayList<>();
    /**
     * mGoodsInfo takes precedence; mUnionGoods is read only when mGoodsInfo is null.
     */
    private GoodsInfo mGoodsInfo;
    private UnionGoods mUnionGoods;

    public static void start(Activity activity, GoodsInfo goodsInfo, UnionGoods unionGoods) {
        Intent intent = new Intent(activity, SetDiscountSpecPriceActivity.class);
        intent.putExtra("data", goodsInfo);
        intent.putExtra("union_goods", unionGoods);
        // Request code REQUEST_SET_UNION_SPEC_PRICE is shared with SetUnionSpecPriceActivity, so
        // the caller cannot tell the two results apart by code alone.
        activity.startActivityForResult(intent, ParamKey.REQUEST_SET_UNION_SPEC_PRICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_union_spec_price_activity;
    }

    @Override
    protected void initUI() {
        // GoodsInfo is read as Serializable and UnionGoods as Parcelable, so each must be stored
        // in start() through the matching putExtra overload.
        mGoodsInfo  = (GoodsInfo) getIntent().getSerializableExtra("data");
        mUnionGoods =(UnionGoods) getIntent().getParcelableExtra("union_goods");
        mToolBar.setLeftTextClickListener(this);
        showGoodsInfo();
        //取消焦点
        mToolBar.setFocusable(true);
        mToolBar.setFocusableInTouchMode(true);
        // Focus is requested after the rows are built so that it lands on the toolbar rather than
        // a price field.
        mToolBar.requestFocus();
    }

    private void showGoodsInfo(){
        if(mGoodsInfo != null){
            BaseUtils.glideGoodsImg(mGoodsInfo.getGoods_img(), mGoodsImg);
            mGoodsNameText.setText(mGoodsInfo.getGoods_name());
            mGoodsPriceText.setText(String.format("原价：%s", mGoodsInfo.getPrice()));
            for(int i=0; i<mGoodsInfo.getSpec_info().size(); i++){
                GoodsSpecInfo info = mGoodsInfo.getSpec_info().get(i);
                // Each model carries the spec id, goods id, combined spec text, original price and
                // the current discount price.
                mUnionSpecPriceModels.add(new UnionSpecPriceModel(info.getId(), info.getGoods_id(),
                        BaseUtils.getGoodsSpecValue(info.getSpec1_value(), info.getSpec2_value()),
                        info.getPrice(), info.getDiscount_pirce()));
            }
        }else{
            BaseUtils.glideGoodsImg(mUnionGoods.getGoods_pic(), mGoodsImg);
            mGoodsNameText.setText(mUnionGoods.getGoods_name());
            mGoodsPriceText.setText(String.format("原价：%s",mUnionGoods.getMarket_price()));
            for(int i=0; i<mUnionGoods.getSpec_info().size(); i++){
                GoodsSpecInfo info = mUnionGoods.getSpec_info().get(i);
                mUnionSpecPriceModels.add(new UnionSpecPriceModel(info.getId(), info.getGoods_id(),
                        BaseUtils.getGoodsSpecValue(info.getSpec1_value(), info.getSpec2_value()),
                        info.getPrice(), info.getDiscount_pirce()));
            }
        }
        showSpecPriceLayout();
        showContent();
    }

    private void showSpecPriceLayout(){
        // Clearing first keeps a repeated call from stacking a second set of rows.
        mListView.removeAllViews();
        for(int i=0; i<mUnionSpecPriceModels.size(); i++){
            final UnionSpecPriceModel specPriceModel = mUnionSpecPriceModels.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.set_discount_spec_price, null);
            TextView specNameView = (TextView) view.findViewById(R.id.spec_name);
            TextView specPriceView = (TextView) view.findViewById(R.id.spec_price);
            EditText priceText = (EditText) view.findViewById(R.id.union_price_text);

            specNameView.setText(specPriceModel.getSpec_text());
            specPriceView.setText(specPriceModel.getSpec_price());
            // A discount of "12.5" is shown in the field. An empty value or one such as "0" leaves
            // the field blank and sets the model to "", so submitting fails until a price is
            // typed.
            if(!TextUtils.isEmpty(specPriceModel.getDiscount_pirce()) &&
                    Double.valueOf(specPriceModel.getDiscount_pirce()) > 0){
                priceText.setText(specPriceModel.getDiscount_pirce());
            }else{
                specPriceModel.setDiscount_pirce("");
            }
            CommonUtil.setEditViewSelectionEnd(priceText);

            // The watcher is added after the initial setText, so pre-filling does not write back.
            // Each watcher captures its own final model, so typing in a row changes only that
            // spec.
            priceText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The raw text is stored unchecked; clearing the field stores "", which the
                    // submit check rejects.
                    specPriceModel.setDiscount_pirce(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            mListView.addView(view);
        }
    }

    @OnClick(R.id.next_step_btn)
    public void onViewClicked() {
        // The check stops at the first spec with an empty discount, shows its spec text in the
        // toast and sends nothing.
        for(int i=0; i<mUnionSpecPriceModels.size(); i++){
            UnionSpecPriceModel specPriceModel = mUnionSpecPriceModels.get(i);
            if(TextUtils.isEmpty(specPriceModel.getDiscount_pirce())){
                showToastError(String.format("请设置%s的折扣价格", specPriceModel.getSpec_text()));
                return;
            }
        }
        ApiClient.getUnionApi().updateDiscountSpecprice(getToken(), ApiClient.toJsonArray(mUnionSpecPriceModels), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                showToastSuccess("设置成功");
                // Posting sticky keeps this list available to subscribers that register after this
                // activity finishes.
                EventBus.getDefault().postSticky(mUnionSpecPriceModels);
                // The result is set before finish so the caller's onActivityResult sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });

    }
}
