/*
 * Shows a bottom-sheet style popup where the user picks up to two spec values and a quantity for a
 * goods item, then passes the chosen line to a listener. Either a GoodsInfo or a UnionGoods feeds
 * it, and each constructor runs init, which sizes the window, inflates the layout, binds views,
 * and wires the tag rows and the plus and minus buttons. Tag clicks record the picked positions
 * and spec names, then scan spec_info for an entry whose two values match, storing its index in
 * currrentGoods. The plus and minus buttons and the action buttons all read that index. On an
 * action click, the login check runs first, then the model list is built and validated, the
 * listener is called, and the popup is dismissed.
 */
package com.dranolix.customctrls.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dranolix.R;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.bean.goods.GoodsSpecInfo;
import com.dranolix.bean.goods.SpecPriceModel;
import com.dranolix.bean.goods.UnionGoods;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the order and cart buttons, and uses the view id to tell
 * them apart.
 */
public class OptionPopupWindows extends PopupWindow implements View.OnClickListener {
    /**
     * Values for setType. ADD_CART shows the cart button and any other value hides it.
     */
    public static final int ADD_ORDER = 0;
    public static final int ADD_CART = 1;

    private View                   mContentView;
    private ImageView              mGoodsImg;
    private TextView               mGoodsPrice;
    private Button                 mAddOrderBtn;
    private Button                 mAddCartBtn;
    private LinearLayout           mNoSpecContainer;
    private TextView               total_num;
    private ImageButton            btn_plus;
    private ImageButton            btn_minus;
    private TagFlowLayout          mFlowLayout;
    private TagFlowLayout          mFlowLayout2;
    private TextView               tvew_product_min_num;//几件起卖
    private TextView               mMinSellNum;
    /**
     * Only setType writes and reads this, so it records the last mode requested.
     */
    private int                    mType          = ADD_ORDER;
    private OnOptionPopListener    mOnOptionPopListener;
    private GoodsInfo              mGoodsInfo;
    private int                    mWidth;
    private int                    mHeight;
    private UnionGoods             mUnionGoods;
    private boolean                isMoRen        = false;
    private TextView               tv_has_choose;
    private TextView               mTotalNum;
    private TextView               mTotalPrice;
    /**
     * Upper bound for the plus button. It comes from the goods stock in showGoodsInfo and stays 0
     * if no goods object is set.
     */
    private int                    stock          = 0;
    /**
     * Index into spec_info of the combination matching both chosen values, or -1 while nothing
     * matches. The quantity buttons and the model builders depend on it.
     */
    private int                    currrentGoods  = -1;
    /**
     * Positions of the highlighted tags in the first and second rows, read by getTagAdapter when a
     * row redraws. -1 means no tag is highlighted.
     */
    private int                    currrentGoods1 = -1;
    private int                    currrentGoods2 = -1;
    private TextView               tv_type;
    private TextView               tv_type2;
    private ListView               mListView;
    private String                 spec1;
    /**
     * Both start empty rather than null, so string building and sameSpec work before any tag is
     * clicked. An empty spec2_name can match an entry whose second value is empty or null.
     */
    private String                 spec1_name     = "";
    private String                 spec2_name     = "";
    /**
     * Floor for the minus button and the starting quantity shown in total_num.
     */
    private int min_sellnum = 0;
    private TextView tvUnionPrice;
    /**
     * When true, showIsShopShow hides the purchase controls and the stock line also shows the sell
     * minimum and increase step.
     */
    private boolean is_shop;

    public OptionPopupWindows(Context context, GoodsInfo goodsInfo) {
        this(context, goodsInfo, false);
    }


    /**
     * mContext is assigned before init because init, calWidthAndHeight and the tag adapters all
     * read it. showIsShopShow runs last because it needs the views that init looks up.
     */
    public OptionPopupWindows(Context context, GoodsInfo goodsInfo, boolean is_shop) {
        super(context);
        this.mGoodsInfo = goodsInfo;
        this.is_shop = is_shop;
        mContext = context;
        init(context);
        showIsShopShow();
    }

    /**
     * Uses INVISIBLE, not GONE, so the hidden price area and buttons still hold their space in the
     * layout.
     */
    private void showIsShopShow() {
        if (is_shop){
            mContentView.findViewById(R.id.price_action).setVisibility(View.INVISIBLE);
            mAddOrderBtn.setVisibility(View.INVISIBLE);
            mAddCartBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both callbacks get a one-element list built by onGoodsBiz or onUnionBiz. Neither is called
     * when validation fails.
     */
    public interface OnOptionPopListener {
        void onClickAddCart(List<SpecPriceModel> data);

        void onClickAddOrder(List<SpecPriceModel> data);
    }

    /**
     * Group-buy variant. It leaves is_shop false and never calls showIsShopShow, so the purchase
     * buttons stay usable.
     */
    public OptionPopupWindows(Context context, UnionGoods mUnionGoods) {
        super(context);
        this.mUnionGoods = mUnionGoods;
        mContext = context;
        init(context);
    }

    /**
     * Order matters here: the window size is set before the content, and views are bound before
     * initEvent attaches the button listeners to them. The touch interceptor returns false, so
     * after an outside touch dismisses the window the event still continues as usual.
     */
    private void init(final Context context) {
        calWidthAndHeight(mContext);
        setWidth(mWidth);
        setHeight(mHeight);
        mContentView = LayoutInflater.from(context).inflate(R.layout.pop_product_option, null);
        setContentView(mContentView);
        setFocusable(true);
        setTouchable(true);
        setTouchable(true);
        // The popup is given a background drawable, and setFocusable(true) lets a touch outside it
        // or the back key close it.
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    OptionPopupWindows.this.dismiss();
                }
                return false;
            }
        });
        initView(context);
        initEvent();
    }

    /**
     * Final, but init reads it through the constructor. The constructors assign it before calling
     * init, which keeps it non-null there.
     */
    private final Context mContext;

    private void initView(final Context context) {
        mGoodsImg = (ImageView) mContentView.findViewById(R.id.imgvew_photo_show);
        mGoodsPrice = (TextView) mContentView.findViewById(R.id.tvew_product_price);
        mMinSellNum = (TextView) mContentView.findViewById(R.id.tvew_product_quantity_show);
        tv_has_choose = (TextView) mContentView.findViewById(R.id.tv_has_choose);

        tvew_product_min_num = (TextView) mContentView.findViewById(R.id.tvew_product_min_num);
        mTotalNum = (TextView) mContentView.findViewById(R.id.total_num);
        mTotalPrice = (TextView) mContentView.findViewById(R.id.total_price);
        mAddOrderBtn = (Button) mContentView.findViewById(R.id.btn_add_order_click);
        mAddCartBtn = (Button) mContentView.findViewById(R.id.btn_add_cart_click);
        tvUnionPrice = (TextView) mContentView.findViewById(R.id.tvew_union_price);
        btn_minus = (ImageButton) mContentView.findViewById(R.id.btn_minus);
        btn_plus = (ImageButton) mContentView.findViewById(R.id.btn_plus);
        mNoSpecContainer = (LinearLayout) mContentView.findViewById(R.id.no_spec_container);
        total_num = (TextView) mContentView.findViewById(R.id.total_amount_num);
        mFlowLayout = (TagFlowLayout) mContentView.findViewById(R.id.id_flowlayout);
        mFlowLayout2 = (TagFlowLayout) mContentView.findViewById(R.id.flowlayout2);
        tv_type = (TextView) mContentView.findViewById(R.id.tv_type);
        tv_type2 = (TextView) mContentView.findViewById(R.id.tv_type2);
        showGoodsInfo(context);
    }

    /**
     * Builds the adapter for one spec row. type 1 compares each position with currrentGoods1, and
     * any other type compares it with currrentGoods2. A notifyDataChanged call redraws every tag,
     * so the highlight moves to the newly stored position.
     */
    private TagAdapter<GoodsSpecInfo> getTagAdapter(final List<GoodsSpecInfo> list, final int type) {
        return new TagAdapter<GoodsSpecInfo>(list) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsSpecInfo goodsSpecInfo) {
                // Each tag is a fresh TextView inflated from item_flow, showing the spec_value of
                // its GoodsSpecInfo.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow, mFlowLayout, false);
                tv.setText(goodsSpecInfo.spec_value);
                if (position == (type == 1 ? currrentGoods1 : currrentGoods2)) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.red_3));
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.option_red_bg));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.black_1));
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.option_bg));
                }
                return tv;
            }
        };
    }

    /**
     * Binds either the regular goods or the group-buy goods. GoodsInfo wins if both are set. The
     * shared code after the branch sets the row labels and the quantity buttons.
     */
    @SuppressLint("SetTextI18n")
    private void showGoodsInfo(Context context) {


        if (mGoodsInfo != null) {
            tv_has_choose.setText("请选择 " + mGoodsInfo.getSpec_name1() + " " + mGoodsInfo.getSpec_name2());
            BaseUtils.glide(mGoodsInfo.getGoods_img(), mGoodsImg);
            mGoodsPrice.setText("￥" + mGoodsInfo.getPrice());
            // For regular goods the minimum-sell text goes to its own view, while the stock line
            // shows stock plus unit.
            tvew_product_min_num.setText(String.format("%s件起卖", mGoodsInfo.getMin_sellnum()));
            mMinSellNum.setText("库存" + mGoodsInfo.getStock() + mGoodsInfo.getUnit());
            if (is_shop){
                mMinSellNum.setText("库存" + mGoodsInfo.getStock() + mGoodsInfo.getUnit()+" "+String.format("%s件起卖 ,%s倍添加",mGoodsInfo.getMin_sellnum(),mGoodsInfo.getIncrease()));
            }
            final TagAdapter<GoodsSpecInfo> tagAdapter1 = getTagAdapter(mGoodsInfo.getSpec1_list(), 1);
            mFlowLayout.setAdapter(tagAdapter1);
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A first-row click always updates the highlight and the image, even when the
                    // pair matches no spec_info entry. That lets the user change the first value
                    // before choosing the second.
                    currrentGoods1 = position;
                    spec1_name = mGoodsInfo.getSpec1_list().get(position).spec_value;
                    tv_has_choose.setText("已选择 \"" + spec1_name + " " + spec2_name + "\"");
                    tagAdapter1.notifyDataChanged();
                    if (!TextUtils.isEmpty(mGoodsInfo.getSpec1_list().get(position).getSpec_img())) {
                        BaseUtils.glide(mGoodsInfo.getSpec1_list().get(position).getSpec_img(), mGoodsImg);
                    } else {
                        BaseUtils.glide(mGoodsInfo.getGoods_img(), mGoodsImg);
                    }
                    GoodsSpecInfo info = null;
                    for (int i = 0; i < mGoodsInfo.getSpec_info().size(); i++) {
                        try {
                            if (sameSpec(mGoodsInfo.getSpec_info().get(i).getSpec1_value(), spec1_name) && sameSpec(mGoodsInfo.getSpec_info().get(i).getSpec2_value(), spec2_name)) {
                                info = mGoodsInfo.getSpec_info().get(i);
                                currrentGoods = i;
                                break;
                            }
                        } catch (Exception e) {
                            // An entry whose comparison throws is skipped, so only a real match
                            // sets the chosen combination.
                            continue;
                        }


                    }
                    // The first-row highlight and image have already been updated above. The
                    // price waits for a full match of both spec values; without one, no
                    // combination stays chosen.
                    if (info == null) {
                        currrentGoods = -1;
                        return true;
                    }
                    mGoodsPrice.setText("￥" + info.getPrice());
                    return true;
                }
            });

            final TagAdapter<GoodsSpecInfo> tagAdapter2 = getTagAdapter(mGoodsInfo.getSpec2_list(), 2);
            mFlowLayout2.setAdapter(tagAdapter2);

            mFlowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The second row is rejected until a first value is picked. The toast repeats
                    // the first row's label text from tv_type.
                    if (TextUtils.isEmpty(spec1_name)) {
                        ToastUtil.show(tv_type.getText().toString());
                        return true;
                    }
                    currrentGoods2 = position;

                    spec2_name = mGoodsInfo.getSpec2_list().get(position).spec_value;
                    tv_has_choose.setText("已选择 \"" + spec1_name + " " + spec2_name + "\"");
                    GoodsSpecInfo info = null;

                    for (int i = 0; i < mGoodsInfo.getSpec_info().size(); i++) {
                        // Compares with equals directly. An entry with a matching non-null first
                        // value and a null second value can throw here, and that ends the click
                        // handling.
                        if (mGoodsInfo.getSpec_info().get(i).getSpec1_value().equals(spec1_name) && mGoodsInfo.getSpec_info().get(i).getSpec2_value().equals(spec2_name)) {
                            info = mGoodsInfo.getSpec_info().get(i);
                            currrentGoods = i;
                            break;
                        }

                    }
                    // If the pair matches no spec_info entry, the price, image and highlight of
                    // the second row stay as they were, and no combination stays chosen.
                    if (info == null) {
                        currrentGoods = -1;
                        return true;
                    }
                    mGoodsPrice.setText("￥" + info.getPrice());
                    tagAdapter2.notifyDataChanged();
                    if (!TextUtils.isEmpty(info.getSpec_img())) {
                        BaseUtils.glide(info.getSpec_img(), mGoodsImg);
                    } else {
                        BaseUtils.glide(mGoodsInfo.getGoods_img(), mGoodsImg);
                    }

                    return true;
                }
            });

            // Read after the listeners are wired, but before the shared code below seeds total_num
            // with min_sellnum.
            min_sellnum = mGoodsInfo.getMin_sellnum();
            stock = mGoodsInfo.getStock();
        } else if (mUnionGoods != null) {
            // Group-buy mode shows the deposit price next to the group price. It also relabels the
            // two buttons, where the cart button becomes the full-payment action and stays
            // visible.
            tvUnionPrice.setVisibility(View.VISIBLE);
            BaseUtils.glide(mUnionGoods.getGoods_pic(), mGoodsImg);
            mGoodsPrice.setText("团购价：￥" + mUnionGoods.getPrice());
            tvUnionPrice.setText("预定金：￥" + mUnionGoods.getPresell());
            mMinSellNum.setText(String.format("%s件起卖", mUnionGoods.getMin_sellnum()));
            mAddCartBtn.setVisibility(View.VISIBLE);
            mAddCartBtn.setText("全额订购");
            mAddOrderBtn.setText("付定金");

            // Same selection flow as the regular first row. On a match it shows the per-spec union
            // price and deposit instead of the plain price.
            final TagAdapter<GoodsSpecInfo> tagAdapter1 = getTagAdapter(mUnionGoods.getSpec1_list(), 1);
            mFlowLayout.setAdapter(tagAdapter1);
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    currrentGoods1 = position;
                    spec1_name = mUnionGoods.getSpec1_list().get(position).spec_value;
                    tv_has_choose.setText("已选择 \"" + spec1_name + " " + spec2_name + "\"");
                    tagAdapter1.notifyDataChanged();
                    if (!TextUtils.isEmpty(mUnionGoods.getSpec1_list().get(position).getSpec_img())) {
                        BaseUtils.glide(mUnionGoods.getSpec1_list().get(position).getSpec_img(), mGoodsImg);
                    } else {
                        BaseUtils.glide(mUnionGoods.getGoods_img(), mGoodsImg);
                    }

                    GoodsSpecInfo info = null;
                    for (int i = 0; i < mUnionGoods.getSpec_info().size(); i++) {
                        try {
                            if (sameSpec(mUnionGoods.getSpec_info().get(i).getSpec1_value(), spec1_name) && sameSpec(mUnionGoods.getSpec_info().get(i).getSpec2_value(), spec2_name)) {
                                info = mUnionGoods.getSpec_info().get(i);
                                currrentGoods = i;
                                break;
                            }
                        } catch (Exception e) {
                            continue;
                        }


                    }
                    if (info == null) {
                        currrentGoods = -1;
                        return true;
                    }
                    mGoodsPrice.setText("团购价 ￥" + info.getUnion_price());
                    tvUnionPrice.setText(" 预定金：￥" + info.getUnion_presell());
                    return true;
                }
            });

            final TagAdapter<GoodsSpecInfo> tagAdapter2 = getTagAdapter(mUnionGoods.getSpec2_list(), 2);
            mFlowLayout2.setAdapter(tagAdapter2);

            mFlowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (TextUtils.isEmpty(spec1_name)) {
                        // Unlike the regular branch, this toast puts a fixed prompt before the
                        // first row's label.
                        ToastUtil.show("请选择" + tv_type.getText().toString());
                        return true;
                    }
                    currrentGoods2 = position;

                    spec2_name = mUnionGoods.getSpec2_list().get(position).spec_value;
                    tv_has_choose.setText("已选择 \"" + spec1_name + " " + spec2_name + "\"");

                    GoodsSpecInfo info = null;
                    for (int i = 0; i < mUnionGoods.getSpec_info().size(); i++) {
                        try {
                            if (sameSpec(mUnionGoods.getSpec_info().get(i).getSpec1_value(), spec1_name) && sameSpec(mUnionGoods.getSpec_info().get(i).getSpec2_value(), spec2_name)) {
                                info = mUnionGoods.getSpec_info().get(i);
                                currrentGoods = i;
                                break;
                            }
                        } catch (Exception e) {
                            continue;
                        }


                    }
                    if (info == null) {
                        currrentGoods = -1;
                        return true;
                    }

                    mGoodsPrice.setText("团购价" + "￥" + info.getUnion_price());
                    tvUnionPrice.setText(" 预定金：￥" + info.getUnion_presell());
                    // The second-row highlight and image refresh only after a full match. An
                    // unmatched pair leaves the old highlight showing while currrentGoods is reset
                    // to -1.
                    tagAdapter2.notifyDataChanged();
                    if (!TextUtils.isEmpty(info.getSpec_img())) {
                        BaseUtils.glide(info.getSpec_img(), mGoodsImg);
                    } else {
                        BaseUtils.glide(mUnionGoods.getGoods_img(), mGoodsImg);
                    }

                    return true;
                }
            });

            min_sellnum = mUnionGoods.getMin_sellnum();
            // Stock comes as a string on the nested common goods info. A non-numeric value throws
            // NumberFormatException from Integer.parseInt while the constructor runs.
            stock = Integer.parseInt(mUnionGoods.getCommon_goods_info().getStock());
        }

        // Picks the row label sources. The else branch assumes mUnionGoods is set whenever
        // mGoodsInfo is null.
        String spec_name1 = "";
        String spec_name2 = "";
        List<GoodsSpecInfo> spec2_list = null;
        if (mGoodsInfo != null) {
            spec_name1 = mGoodsInfo.getSpec_name1();
            spec_name2 = mGoodsInfo.getSpec_name2();
            spec2_list = mGoodsInfo.getSpec2_list();
        } else {
            spec_name1 = mUnionGoods.getSpec_name1();
            spec_name2 = mUnionGoods.getSpec_name2();
            spec2_list = mUnionGoods.getSpec2_list();
        }
        // An empty first spec name falls back to a default label.
        if (!TextUtils.isEmpty(spec_name1)) {
            tv_type.setText(spec_name1);
        } else {
            tv_type.setText("规格");
        }

        if (!TextUtils.isEmpty(spec_name2)) {
            tv_type2.setText(spec_name2);
        } else {
            // A default second label is shown only if the goods have second-row values. Otherwise
            // the label is blanked so no heading sits over an empty row.
            if (spec2_list != null && !spec2_list.isEmpty()) {
                tv_type2.setText("副规格");
            } else {
                tv_type2.setText("");
            }
        }



        // The quantity starts at the minimum sell count, so a product with min_sellnum 3 opens
        // showing "3".
        total_num.setText("" + min_sellnum);
        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currrentGoods stays -1 until both chosen spec values match an entry in
                // spec_info. Until then the quantity of goods with specs cannot be changed.
                if (currrentGoods == -1 && needsSpec()) {
                    ToastUtil.show("请选择商品属性");
                    return;
                }

                // The text was written by this class as an integer, so it parses back. The lower
                // clamp means, with min_sellnum 5, a shown 6 becomes 5 and a shown 5 stays 5 after
                // a press.
                int be = Integer.valueOf(total_num.getText().toString()) - 1;
                be = be <= min_sellnum ? min_sellnum : be;
                total_num.setText("" + be);
            }
        });
        btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currrentGoods == -1 && needsSpec()) {
                    ToastUtil.show("请选择商品属性");
                    return;
                }
                // Clamped to stock with a toast. With stock 10, a shown 10 becomes 11, then is set
                // back to 10.
                int be = Integer.valueOf(total_num.getText().toString()) + 1;
                if (be > stock) {
                    ToastUtil.show("库存不足～");
                    be = stock;
                }
                total_num.setText("" + be);
            }
        });


    }

    /**
     * Both buttons share onClick, which uses the clicked view's id to choose between cart and
     * order.
     */
    private void initEvent() {
        mAddOrderBtn.setOnClickListener(this);
        mAddCartBtn.setOnClickListener(this);
    }

    /**
     * Logged-out users are sent to LoginActivity and the popup stays open. Otherwise the matching
     * model builder runs, and a null or empty result means a toast was already shown, so the
     * window stays up.
     */
    @Override
    public void onClick(View v) {
        if (!BaseApp.isLogin()) {
            LoginActivity.start(mContext);
            return;
        }
        List<SpecPriceModel> data = null;


        // Union goods are checked first, the reverse of the order in showGoodsInfo. Only one of
        // the two fields is set by each constructor.
        if (mUnionGoods != null) {

            data = onUnionBiz();
        } else if (mGoodsInfo != null) {
            data = onGoodsBiz();
        }


        // A null or empty list means validation failed inside onGoodsBiz or onUnionBiz, so no
        // callback runs and the popup is not dismissed.
        if (data == null || data.size() == 0) return;
        if (mOnOptionPopListener != null) {
            // The cart button maps to onClickAddCart. Any other clicked view, including the order
            // button, maps to onClickAddOrder.
            if (v.getId() == R.id.btn_add_cart_click) {
                mOnOptionPopListener.onClickAddCart(data);
            } else mOnOptionPopListener.onClickAddOrder(data);
        }
        // Dismisses after a valid list even when no listener is registered.
        OptionPopupWindows.this.dismiss();
    }

    /**
     * Regular goods always need a matched combination. The model is filled first and the quantity
     * checked afterwards, so a failed check returns null and the filled model is never passed on.
     */
    @Nullable
    private List<SpecPriceModel> onGoodsBiz() {
        List<SpecPriceModel> data;
        data = new ArrayList<>();

        // -1 means the chosen values match no spec_info entry, or nothing has been chosen yet.
        if (currrentGoods == -1) {
            ToastUtil.show("请选择商品属性");
            return null;
        }
        // Parses the quantity from the shown text, which the quantity buttons keep between
        // min_sellnum and stock.
        int be = Integer.parseInt(total_num.getText().toString());
        GoodsSpecInfo info = mGoodsInfo.getSpec_info().get(currrentGoods);
        SpecPriceModel model = new SpecPriceModel();
        model.setNum("" + be);

        model.setSpecprice_id(info.getId() + "");
        model.setGoods_id(mGoodsInfo.getId());
        model.setGoods_name(mGoodsInfo.getGoods_name());
        model.setGoods_img(mGoodsInfo.getGoods_img());
        model.setSpec_price(info.getPrice());
        model.setSpec_value1(info.getSpec1_value());
        model.setSpec_value2(info.getSpec2_value());

        data.add(model);

        // With min_sellnum 0 and no plus press, the quantity is 0 and is rejected here. The
        // minimum check covers a product whose minimum exceeds its stock, since the plus button
        // clamps to stock.
        if (be <= 0) {
            Toasty.error(mContext, "数量不能为0").show();
            return null;
        }
        if (be < mGoodsInfo.getMin_sellnum()) {
            Toasty.error(mContext, String.format("该商品%s起卖", mGoodsInfo.getMin_sellnum())).show();
            return null;
        }
        return data;
    }

    /**
     * Returns null after a toast on any failed check. Otherwise it returns one model, with
     * specprice id "0" for goods without specs or the matched entry's id for goods with specs.
     */
    private List<SpecPriceModel> onUnionBiz() {


        List<SpecPriceModel> data = new ArrayList<>();

        // This condition is the exact negation of needsSpec for union goods, so goods that skip
        // the spec check here are also the ones whose quantity buttons work without a match.
        if (mUnionGoods.getIs_spec() != 1 && (mUnionGoods.getSpec_info() == null || mUnionGoods.getSpec_info().size() <= 0)) {
            int be = Integer.valueOf(total_num.getText().toString());
            if (be <= 0) {
                Toasty.error(mContext, "数量不能为0").show();
                return null;
            }
            if (be < mUnionGoods.getMin_sellnum()) {
                Toasty.error(mContext, String.format("该商品%s起卖", mUnionGoods.getMin_sellnum())).show();
                return null;
            }

            SpecPriceModel model = new SpecPriceModel();
            // A no-spec group-buy line uses the goods-level price and "0" as its spec price id,
            // and leaves the spec values unset.
            model.setSpecprice_id("0");
            model.setNum("" + be);
            model.setGoods_id(mUnionGoods.getId());
            model.setGoods_name(mUnionGoods.getGoods_name());
            model.setGoods_img(mUnionGoods.getGoods_img());
            model.setSpec_price(mUnionGoods.getPrice());
            data.add(model);

        } else {
            // Specified group-buy goods carry the matched entry's union price and deposit rather
            // than the plain spec price.
            if (currrentGoods == -1) {
                ToastUtil.show("请选择商品属性");
                return null;
            }
            int be = Integer.valueOf(total_num.getText().toString());
            GoodsSpecInfo info = mUnionGoods.getSpec_info().get(currrentGoods);
            SpecPriceModel model = new SpecPriceModel();
            model.setNum("" + be);

            model.setSpecprice_id(info.getId() + "");
            model.setGoods_id(mUnionGoods.getId());
            model.setGoods_name(mUnionGoods.getGoods_name());
            model.setGoods_img(mUnionGoods.getGoods_img());
            model.setUnion_presell(info.getUnion_presell());
            model.setUnion_price(info.getUnion_price());
            model.setSpec_value1(info.getSpec1_value());
            model.setSpec_value2(info.getSpec2_value());

            data.add(model);

            if (be <= 0) {
                Toasty.error(mContext, "数量不能为0").show();
                return null;
            }
            if (be < mUnionGoods.getMin_sellnum()) {
                Toasty.error(mContext, String.format("该商品%s起卖", mUnionGoods.getMin_sellnum())).show();
                return null;
            }
        }
        return data;
    }

    /**
     * Treats null and empty as equal. An entry whose second value is null therefore matches while
     * spec2_name is still its initial "", so goods with one spec row can be resolved by a
     * first-row click alone.
     */
    private static boolean sameSpec(String value, String chosen) {
        return TextUtils.equals(value == null ? "" : value, chosen == null ? "" : chosen);
    }

    /**
     * Always true in regular-goods mode. For group-buy goods it is true when is_spec is 1 or
     * spec_info has entries.
     */
    private boolean needsSpec() {
        return mUnionGoods == null || mUnionGoods.getIs_spec() == 1
                || (mUnionGoods.getSpec_info() != null && mUnionGoods.getSpec_info().size() > 0);
    }

    private String getUnionGoodsPrice() {
        if (mUnionGoods.getIs_start() == 1) {
            return mUnionGoods.getPresell();
        }
        return mUnionGoods.getPresell();
    }

    /**
     * Only one listener is held, and a new call replaces it. A null listener means valid clicks
     * just dismiss the popup.
     */
    public void setOnOptionPopListener(OnOptionPopListener onOptionPopListener) {
        this.mOnOptionPopListener = onOptionPopListener;
    }

    /**
     * Full screen width, 70 percent of screen height. A 1080 by 1920 display gives 1080 by
     * (int)(1920 × 0.7) = 1344 pixels.
     */
    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = (int) (((double) metrics.heightPixels) * 0.7);
    }

    /**
     * Must run after construction because it changes mAddCartBtn, which init binds. It also
     * overrides the visibility the group-buy branch and showIsShopShow gave the cart button.
     */
    public void setType(int type) {
        this.mType = type;
        if (mType == ADD_CART) {
            mAddCartBtn.setVisibility(View.VISIBLE);
        } else {
            mAddCartBtn.setVisibility(View.GONE);
        }
    }
}
