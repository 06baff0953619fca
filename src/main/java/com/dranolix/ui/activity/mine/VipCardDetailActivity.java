/*
 * Shows one member card, either as a detail view with a QR code and review button or, in the other
 * mode, as a form that performs hx on the card. initUI picks the mode from the "type" extra and
 * prepares the parts that need no server data. onResume fetches the card, fills the texts and
 * background, and stores cardBean, which the review button then reads. onViewClicked dispatches
 * the two buttons, and hx sends the card id with an optional amount and closes the screen on
 * success.
 */
package com.dranolix.ui.activity.mine;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.CommonBean;
import com.dranolix.bean.VipCardBean;
import com.dranolix.bean.order.Order;
import com.dranolix.bean.order.OrderGoods;
import com.dranolix.customctrls.GlideRoundTransform;
import com.dranolix.global.AppConfig;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.activity.order.AddEvaluateActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VipCardDetailActivity extends BaseActivity {

    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_have_time)
    TextView tvHaveTime;
    @Bind(R.id.tv_symbol)
    TextView tvSymbol;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.img_qrcode)
    ImageView imgQrCode;
    @Bind(R.id.img_bg)
    ImageView img_bg;
    @Bind(R.id.tv_evaluation)
    TextView tvEvaluation;
    @Bind(R.id.layout_hx)
    LinearLayout layout_hx;
    @Bind(R.id.layout_code)
    LinearLayout layout_code;
    @Bind(R.id.et_money)
    EditText et_money;

    /**
     * Card id from the launch intent, 0 when absent; used for the QR code, the detail request and
     * hx.
     */
    private int id;
    /**
     * 0 selects the detail mode with layout_code; any other value selects the hx mode with
     * layout_hx.
     */
    private int type;

    /**
     * Last card returned by the detail request; null until the first reply arrives.
     */
    private VipCardBean cardBean;

    public static void start(Context context, int type, int id) {
        Intent intent = new Intent(context, VipCardDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);

        // Only the chosen container is made visible here; the other keeps the visibility it was
        // inflated with.
        if (type == 0) {
            setToolbar("会员卡详情", true);
            layout_code.setVisibility(View.VISIBLE);
        } else {
            setToolbar("核销", true);
            layout_hx.setVisibility(View.VISIBLE);
        }
        // The QR code text is the card id joined to a fixed suffix with a hyphen, so card 42 gives
        // a code starting "42-".
        imgQrCode.setImageBitmap(BaseUtils.generaterQrCodeImage(id + "-会员卡核销"));

        // Without a loaded configBean the review button keeps its inflated visibility; otherwise
        // it shows only when is_open_comment is 1.
        if (AppConfig.configBean != null) {
            if (AppConfig.configBean.getIs_open_comment() == 1) {
                tvEvaluation.setVisibility(View.VISIBLE);
            } else {
                tvEvaluation.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_card_detail;
    }

    @OnClick({R.id.tv_evaluation, R.id.tv_hx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // cardBean stays null until the detail request succeeds, so a tap before then is
            // ignored.
            case R.id.tv_evaluation:
                if (cardBean == null) {
                    break;
                }
                // The review screen takes an Order, so a one-item order is assembled from the
                // card's order id and its goods id and image.
                Order order = new Order();
                order.setId(cardBean.getOrder_id());

                OrderGoods orderGoods = new OrderGoods();
                orderGoods.setGoods_id(cardBean.getGoods_id());
                orderGoods.setGoods_img(cardBean.getGoods_img());
                List<OrderGoods> list = new ArrayList<>();
                list.add(orderGoods);
                order.setOrder_goods(list);

                AddEvaluateActivity.starter(VipCardDetailActivity.this, order, cardBean.getIs_comment() == 1, 1);
                break;
            case R.id.tv_hx:
                hx();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The card is fetched again on every resume, so returning from the review screen updates
        // the button label and the remaining values.
        RetrofitClient.getInstance().createApi().memberCardDetail(getToken(), id)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<VipCardBean>(this) {
                    @Override
                    protected void onHandleSuccess(VipCardBean bean) {
                        showContent();
                        cardBean = bean;

                        tvShopName.setText(bean.getShop_name());
                        tvPrice.setText(bean.getMoney());
                        tvTime.setText(String.format("购买时间 %s", bean.getUpdate_time()));

                        // The background defaults to the time-card image; card_type 1 shows an
                        // expiry date, 2 a remaining count and 3 a remaining balance, and any
                        // other type leaves tvHaveTime unset.
                        int resource = R.mipmap.ic_time_card;
                        if (bean.getCard_type() == 1) {
                            tvHaveTime.setText(String.format("有效期至 %s", bean.getCard_day()));
                        } else if (bean.getCard_type() == 2) {
                            tvHaveTime.setText(String.format("剩余次数 %s次", bean.getCard_num()));
                            resource = R.mipmap.ic_num_card;
                        } else if (bean.getCard_type() == 3) {
                            tvHaveTime.setText(String.format("剩余余额 %s次", bean.getCard_money()));
                            resource = R.mipmap.ic_money_card;
                            // The amount input appears only for card_type 3 when type is exactly
                            // 1.
                            if (type == 1) {
                                et_money.setVisibility(View.VISIBLE);
                            }
                        }
                        Glide.with(context).load(resource)
                                .transform(new CenterCrop(), new GlideRoundTransform(8))
                                .into(img_bg);

                        // is_comment 0 labels the button for writing a review and any other value
                        // for viewing one, matching the flag passed when it is tapped.
                        if (bean.getIs_comment() == 0) {
                            tvEvaluation.setText("我要评价");
                        } else {
                            tvEvaluation.setText("查看评价");
                        }
                    }
                });

    }

    /**
     * When et_money is hidden the request goes out with no amount entered; when it is shown, blank
     * input stops the request with a prompt.
     */
    private void hx() {
        String money = "";
        if (et_money.getVisibility() == View.VISIBLE) {
            money = et_money.getText().toString();
            if (TextUtils.isEmpty(money)) {
                ToastUtil.show("请输入核销金额");
                return;
            }
        }

        RetrofitClient.getInstance().createApi().hx(getToken(), id, money)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<CommonBean>(this) {
                    @Override
                    protected void onHandleSuccess(CommonBean bean) {
                        ToastUtil.show("核销成功");
                        finish();
                    }

                });
    }
}
