/*
 * Screen where a shop applies for a paid platform level, optionally with a technical service fee,
 * and is then sent to payment. Shop details come from an intent extra or from getMyShop, while
 * initData fetches the level list and the contract text in two separate calls. Because these
 * replies can arrive in any order, getShopInfo redraws the list if it has already loaded, and
 * showShopLevel tolerates a missing mShopInfo. The flags is_level_sel and is_tec_sel drive the two
 * selector backgrounds through changeVipState. submitMsg checks those flags, the list's is_select
 * marks and the two agreement boxes before calling setShopLevel.
 */
package com.dranolix.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.shop.ShopContract;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.bean.shop.ShopLevelData;
import com.dranolix.bean.shop.ShopVipOrder;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollListView;
import com.dranolix.enumerate.PayItemType;
import com.dranolix.enumerate.Type;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.order.OrderPayActivity;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.dranolix.util.PopUtil;

/**
 * 申请入驻平台
 */

public class ApplyPlatformActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.tv_ruzhuqiye)
    TextView mTvRuzhuqiye;
    @Bind(R.id.tv_apply_num)
    TextView mTvApplyNum;
    @Bind(R.id.tv_contact_style)
    TextView tv_contact_style;
    @Bind(R.id.tv_contact_persion)
    TextView mTvContactPersion;
    @Bind(R.id.level_container)
    NoScrollListView mLevelContainer;
    @Bind(R.id.nianfei_select)
    CheckBox mNianfeiSelect;
    @Bind(R.id.ck_tongyi)
    CheckBox mCkTongyi;
    @Bind(R.id.ck_chengruo)
    CheckBox mCkChengruo;
    @Bind(R.id.tv_tijiaoshenqing)
    TextView mTvTijiaoshenqing;
    @Bind(R.id.tv_vip_tec_fee)
    TextView mTvVipTecFee;
    @Bind(R.id.vip_container)
    LinearLayout mVipContainer;
    @Bind(R.id.vip_tec_fee_sel)
    LinearLayout mVipTecFeeSel;
    @Bind(R.id.vip_level_sel)
    LinearLayout mVipLevelSel;
    @Bind(R.id.tv_apply_contract)
    TextView mTvApplyContract;
    /**
     * Comes from the "shopInfo" extra or, when that is absent, from getMyShop; until that call
     * returns, it is null.
     */
    private ShopInfo mShopInfo;
    /**
     * Whether the technical service fee is chosen. It is false by default, is toggled by
     * vip_tec_fee_sel and is set from has_technical for paid shops, and submitMsg stops while it
     * is false.
     */
    private boolean is_tec_sel;
    /**
     * Starts true. When changeVipState runs, it decides the level selector background and whether
     * the level list is visible; vip_level_sel clicks toggle it.
     */
    private boolean is_level_sel = true;//平台

    /**
     * @param context
     * @param shopInfo 如果没有，就传入空点
     */
    public static void start(Context context, ShopInfo shopInfo) {
        Intent intent = new Intent(context, ApplyPlatformActivity.class);
        intent.putExtra("shopInfo", shopInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // With the extra present the fields are filled at once; otherwise they stay empty until
        // getMyShop replies. initEvent runs either way.
        mShopInfo = getIntent().getParcelableExtra("shopInfo");
        if (mShopInfo == null) {
            getShopInfo();
        } else {
            showShopData();
        }
        initView();
        initEvent();
    }

    private void getShopInfo() {
        ApiClient.getShopApi().getMyShop(getToken(), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo data) {
                mShopInfo = data;
                showShopData();
                // If the level list loaded first, it is drawn again now so a paid shop's current
                // level is preselected and its checkboxes disabled.
                if (mShopLevelData != null) {
                    showShopLevel();
                }
            }
        });
    }

    private void showShopData() {
        mTvRuzhuqiye.setText(mShopInfo.getShop_name());
        // Concatenating with "" hands setText a String, so a numeric id is never looked up as a
        // string resource id.
        mTvApplyNum.setText(mShopInfo.getId() + "");
        tv_contact_style.setText(mShopInfo.getMobile());
        mTvContactPersion.setText(mShopInfo.getContact());
        // An is_pay of 1 marks a shop that has already paid. Both selectors are set from its data,
        // the VIP block is shown, and the submit button and every checkbox and selector are
        // disabled, so the form cannot be changed or sent again.
        if (mShopInfo.getIs_pay() == 1) {
            //已经是平台会员
            is_level_sel = true;
            is_tec_sel = mShopInfo.getHas_technical() == 1;
            changeVipState();
            mVipContainer.setVisibility(View.VISIBLE);
            mTvTijiaoshenqing.setEnabled(false);
            mTvTijiaoshenqing.setText("已是会员");
            mNianfeiSelect.setChecked(true);
            mCkChengruo.setChecked(true);
            mCkTongyi.setChecked(true);
            mCkChengruo.setEnabled(false);
            mCkTongyi.setEnabled(false);
            mNianfeiSelect.setEnabled(false);
            // Disabled views do not deliver clicks, so these selectors stop toggling their flags
            // in onClick.
            mVipTecFeeSel.setEnabled(false);
            mVipLevelSel.setEnabled(false);
        }
    }

    private void initEvent() {
        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh reloads only the level list and the contract; shop details are not
                // fetched again.
                initData();
            }
        });
        title.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the setting_img view found in this activity's layout.
                PopUtil.showPopupMsg(ApplyPlatformActivity.this, findViewById(R.id.setting_img));
            }
        });
        title.setLeftTextClickListener(this);
        mTvTijiaoshenqing.setOnClickListener(this);
        mNianfeiSelect.setOnCheckedChangeListener(this);
        mVipLevelSel.setOnClickListener(this);
        mVipTecFeeSel.setOnClickListener(this);

        // Clicks on this checkbox also reach onClick, which has no case for nianfei_select and so
        // only passes them to super.onClick.
        mNianfeiSelect.setOnClickListener(this);


    }



    @Override
    protected void initData() {
        showProgress();
        // The two requests are independent and their replies may arrive in either order.
        ApiClient.getShopApi().shoplevel_list(new ApiCallback<ShopLevelData>() {
            @Override
            public void onApiSuccess(ShopLevelData data) {
                // Stored before drawing, so that submitMsg and getShopInfo's callback can see the
                // loaded list.
                mShopLevelData = data;
                showShopLevel();
            }
        });
        ApiClient.getShopApi().getContract(new ApiCallback<ShopContract>() {
            @Override
            public void onApiSuccess(ShopContract result) {
                showShopContract(result);
            }
        });
    }

    /**
     * Null until shoplevel_list replies, and submitMsg treats null as no level chosen. Its items
     * carry the per-row is_select and is_info_visiable flags that the adapter changes.
     */
    private ShopLevelData mShopLevelData;

    private void showShopLevel() {
        mTvVipTecFee.setText("技术服务费" + mShopLevelData.technical_fee);


        // showShopLevel reads mShopInfo; if getMyShop has not returned yet, this is null and the
        // list is shown again once it arrives.
        if (mShopInfo != null && mShopInfo.getIs_pay() == 1) {
            // Marks the item whose id equals the shop's current level; other items' flags are left
            // as they are.
            for (int i = 0; i < mShopLevelData.shop_level_list.size(); i++) {
                ShopLevelData.ShopLevelList item = mShopLevelData.shop_level_list.get(i);
                if (mShopInfo.getShop_level() == item.id) {
                    item.is_select = true;
                }
            }
        }


        // A new adapter is built over the same list on each call, so the selection and
        // expanded-info flags stored on the items survive redraws.
        mLevelContainer.setAdapter(new CommonListviewAdapter<ShopLevelData.ShopLevelList>(this, mShopLevelData.shop_level_list, R.layout.layout_shop_level_item) {
            @Override
            public void convert(ViewHolder holder, final ShopLevelData.ShopLevelList shopLevelList, int position) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.ck_level);


                // Rows of a paid shop are read-only; all other rows are re-enabled, because row
                // views can be reused.
                if (mShopInfo != null && mShopInfo.getIs_pay() == 1) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                }

                // The old listener is removed first; otherwise setChecked on a reused row would
                // fire the previous row's listener and move the selection.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(shopLevelList.is_select);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Single choice: all items are cleared and this one is marked, whatever
                        // isChecked says, so tapping a checked box leaves it selected after the
                        // redraw.
                        for (int i = 0; i < mShopLevelData.shop_level_list.size(); i++) {
                            mShopLevelData.shop_level_list.get(i).is_select = false;
                        }
                        shopLevelList.is_select = true;
                        notifyDataSetChanged();
                    }
                });
                // The label shows the level name with its price, e.g. name Gold and price 980 give
                // "Gold(980)".
                holder.setText(R.id.tv_level_name, shopLevelList.name + "(" + shopLevelList.price + ")");
                holder.setText(R.id.tv_level_info, shopLevelList.info);
                holder.getView(R.id.tv_level_info).setVisibility(shopLevelList.is_info_visiable ? View.VISIBLE : View.GONE);
                holder.setOnClickListener(R.id.tv_view_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyDataSetChanged reruns convert, which applies the new visibility to
                        // tv_level_info.
                        shopLevelList.is_info_visiable = !shopLevelList.is_info_visiable;
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void showShopContract(ShopContract result) {
        mTvApplyContract.setText(result.getContract());
    }

    private void initView() {
        // Looks up title and the submit button again by the same ids the binder uses, replacing
        // those two references.
        title = (CommonTitleBar) findViewById(R.id.title);
        mTvTijiaoshenqing = (TextView) findViewById(R.id.tv_tijiaoshenqing);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_platform;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; ids with no case here get only that handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tijiaoshenqing:
                submitMsg();
                break;
            case R.id.vip_level_sel:
                is_level_sel = !is_level_sel;
                changeVipState();
                break;
            case R.id.vip_tec_fee_sel:
                is_tec_sel = !is_tec_sel;
                changeVipState();
                break;
        }
    }

    private void submitMsg() {
        // level_id of -1 means no item is flagged, and level_fee stays empty in that case.
        String level_fee = "";
        int level_id = -1;
        if (mShopLevelData == null) {
            showToastError("请选择套餐");
            return;
        }
        // The loop does not stop at the first match, so if several items are flagged the last one
        // supplies the id and price.
        for (int i = 0; i < mShopLevelData.shop_level_list.size(); i++) {
            if (mShopLevelData.shop_level_list.get(i).is_select) {
                level_id = mShopLevelData.shop_level_list.get(i).id;
                level_fee = mShopLevelData.shop_level_list.get(i).price;
            }
        }
        // The technical fee check comes before the level check, so with neither chosen the fee
        // message is shown first.
        if (!is_tec_sel) {
            showToastError("请选择技术不服务费");
            return;
        }

        if (level_id == -1) {
            showToastError("请选择套餐");
            return;
        }
        if (!mCkTongyi.isChecked()) {
            showToastError("请同意合同条款");
            return;
        }
        if (!mCkChengruo.isChecked()) {
            showToastError("请勾选正品销售");
            return;
        }
        // A one-element array lets the callback replace the fee even though the captured local
        // itself must stay unchanged.
        final String[] finalLevel_fee = {level_fee};
        // Sends the fee flag and the chosen level id; the reply's pay_sn identifies the order to
        // pay.
        ApiClient.getShopApi().setShopLevel(getToken(), (is_tec_sel ? Type.YES : Type.NO).getValue(), level_id, new ApiCallback<ShopVipOrder>() {
            @Override
            public void onApiSuccess(ShopVipOrder data) {
                if (is_tec_sel) {
                    // Adds the technical fee to the level price and rounds to two places, e.g.
                    // "980" + "200" gives "1180.00", as the slip made with the technical service
                    // charges. Double.valueOf throws if either string is not a number.
                    finalLevel_fee[0] = String.format("%.2f", Double.valueOf(finalLevel_fee[0]) + Double.valueOf(mShopLevelData.technical_fee));
                }
                // Opens payment with the total fee string and the order's pay_sn, then closes this
                // screen, so going back skips it.
                OrderPayActivity.start(ApplyPlatformActivity.this, finalLevel_fee[0], data.getPay_sn(), "年费会员", PayItemType.SHOP);
                showToastSuccess("申请成功");
                finish();
            }
        });
    }

    private void changeVipState() {
        // On both selectors store_mana_serve_fee marks the chosen state and store_mana_combo the
        // unchosen one.
        mVipTecFeeSel.setBackgroundResource(is_tec_sel ? R.drawable.store_mana_serve_fee : R.drawable.store_mana_combo);
        mVipLevelSel.setBackgroundResource(!is_level_sel ? R.drawable.store_mana_combo : R.drawable.store_mana_serve_fee);
        // The level list is visible only while the level selector is on.
        mLevelContainer.setVisibility(is_level_sel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only mNianfeiSelect is registered for this callback; checking it shows the VIP block and
        // unchecking hides it.
        mVipContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
