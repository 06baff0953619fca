/*
 * Lets the user set a union price and a union presell value for each spec of one goods item. The
 * item comes from either a GoodsInfo or a UnionGoods extra. showGoodsInfo fills the header and
 * builds one UnionSpecPriceModel per spec. showSpecPriceLayout inflates one row with two EditTexts
 * per model, whose watchers write straight into that model. onViewClicked requires both values for
 * every spec, then sends the list through updateSpecprice. On success it posts the list as a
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

public class SetUnionSpecPriceActivity extends BaseActivity {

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
     * One model per spec, in spec_info order. The rows mutate these objects directly, and the same
     * list is validated, serialized and posted.
     */
    private List<UnionSpecPriceModel> mUnionSpecPriceModels = new ArrayList<>();
    /**
     * mGoodsInfo wins when present; mUnionGoods is used only when mGoodsInfo is null.
     */
    private GoodsInfo mGoodsInfo;
    private UnionGoods mUnionGoods;

    public static void start(Activity activity, GoodsInfo goodsInfo, UnionGoods unionGoods) {
        Intent intent = new Intent(activity, SetUnionSpecPriceActivity.class);
        intent.putExtra("data", goodsInfo);
        intent.putExtra("union_goods", unionGoods);
        // Request code REQUEST_SET_UNION_SPEC_PRICE is the same one SetDiscountSpecPriceActivity
        // uses.
        activity.startActivityForResult(intent, ParamKey.REQUEST_SET_UNION_SPEC_PRICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_union_spec_price_activity;
    }

    @Override
    protected void initUI() {
        // The extras are read back with the same Serializable and Parcelable forms used when they
        // were put in start().
        mGoodsInfo  = (GoodsInfo) getIntent().getSerializableExtra("data");
        mUnionGoods =(UnionGoods) getIntent().getParcelableExtra("union_goods");
        mToolBar.setLeftTextClickListener(this);
        showGoodsInfo();
        //取消焦点
        mToolBar.setFocusable(true);
        mToolBar.setFocusableInTouchMode(true);
        // Focus is moved to the toolbar after the rows exist, so neither price field starts
        // focused.
        mToolBar.requestFocus();
    }

    private void showGoodsInfo(){
        if(mGoodsInfo != null){
            BaseUtils.glideGoodsImg(mGoodsInfo.getGoods_img(), mGoodsImg);
            mGoodsNameText.setText(mGoodsInfo.getGoods_name());
            mGoodsPriceText.setText(String.format("原价：%s", mGoodsInfo.getPrice()));
            for(int i=0; i<mGoodsInfo.getSpec_info().size(); i++){
                GoodsSpecInfo info = mGoodsInfo.getSpec_info().get(i);
                // Unlike the discount screen, each model here takes the spec's union price and
                // union presell.
                mUnionSpecPriceModels.add(new UnionSpecPriceModel(info.getId(), info.getGoods_id(),
                        BaseUtils.getGoodsSpecValue(info.getSpec1_value(), info.getSpec2_value()),
                        info.getPrice(), info.getUnion_price(), info.getUnion_presell()));
            }
        }else{
            BaseUtils.glideGoodsImg(mUnionGoods.getGoods_pic(), mGoodsImg);
            mGoodsNameText.setText(mUnionGoods.getGoods_name());
            mGoodsPriceText.setText(String.format("原价：%s",mUnionGoods.getMarket_price()));
            for(int i=0; i<mUnionGoods.getSpec_info().size(); i++){
                GoodsSpecInfo info = mUnionGoods.getSpec_info().get(i);
                mUnionSpecPriceModels.add(new UnionSpecPriceModel(info.getId(), info.getGoods_id(),
                        BaseUtils.getGoodsSpecValue(info.getSpec1_value(), info.getSpec2_value()),
                        info.getPrice(), info.getUnion_price(), info.getUnion_presell()));
            }
        }
        showSpecPriceLayout();
        showContent();
    }

    private void showSpecPriceLayout(){
        // Removing old rows first keeps a second call from duplicating them.
        mListView.removeAllViews();
        for(int i=0; i<mUnionSpecPriceModels.size(); i++){
            final UnionSpecPriceModel specPriceModel = mUnionSpecPriceModels.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.set_union_spec_price_adapter, null);
            TextView specNameView = (TextView) view.findViewById(R.id.spec_name);
            TextView specPriceView = (TextView) view.findViewById(R.id.spec_price);
            EditText priceText = (EditText) view.findViewById(R.id.union_price_text);
            EditText presellText = (EditText) view.findViewById(R.id.union_pre_price_text);

            specNameView.setText(specPriceModel.getSpec_text());
            specPriceView.setText(specPriceModel.getSpec_price());
            // A union price of "30" is shown. An empty value or "0" leaves the field blank and
            // sets the model to "", so it must be typed before submitting.
            if(!TextUtils.isEmpty(specPriceModel.getUnion_price()) &&
                    Double.valueOf(specPriceModel.getUnion_price()) > 0){
                priceText.setText(specPriceModel.getUnion_price());
            }else{
                specPriceModel.setUnion_price("");
            }
            // Presell is copied as is, without the positive check, so a stored "0" is shown and
            // passes validation while a "0" union price does not.
            presellText.setText(specPriceModel.getUnion_presell());
            CommonUtil.setEditViewSelectionEnd(priceText);
            CommonUtil.setEditViewSelectionEnd(presellText);

            // Watchers are attached after pre-filling, so the initial setText calls do not write
            // back. Each captures its row's final model.
            priceText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    specPriceModel.setUnion_price(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // Presell edits go to the same model as the union price field in this row.
            presellText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    specPriceModel.setUnion_presell(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
            // Rows are added in list order, so row n edits model n.
            mListView.addView(view);
        }
    }

    @OnClick(R.id.next_step_btn)
    public void onViewClicked() {
        // For each spec, union price is checked before presell. The first empty value stops the
        // submit with a toast naming that spec and its missing field.
        for(int i=0; i<mUnionSpecPriceModels.size(); i++){
            UnionSpecPriceModel specPriceModel = mUnionSpecPriceModels.get(i);
            if(TextUtils.isEmpty(specPriceModel.getUnion_price())){
                showToastError(String.format("请设置%s的团购价格", specPriceModel.getSpec_text()));
                return;
            }else if(TextUtils.isEmpty(specPriceModel.getUnion_presell())){
                showToastError(String.format("请设置%s的团购预订金价格", specPriceModel.getSpec_text()));
                return;
            }
        }
        ApiClient.getUnionApi().updateSpecprice(getToken(), ApiClient.toJsonArray(mUnionSpecPriceModels), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                showToastSuccess("设置成功");
                // The sticky post keeps the edited list for subscribers that register later.
                EventBus.getDefault().postSticky(mUnionSpecPriceModels);
                // RESULT_OK is set before finish so the caller receives it under
                // REQUEST_SET_UNION_SPEC_PRICE.
                setResult(RESULT_OK);
                finish();
            }
        });

    }
}
