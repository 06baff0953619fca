/*
 * Lets a user apply for a store: it loads any existing application, fills and validates a form,
 * uploads four images, takes payment and submits. initData asks the shop API for the current shop,
 * and initView copies that record into fields; by status, it prefills the form, locks it under
 * review or shows the rejection reason. Picker and upload callbacks write the address, store type
 * and image URLs into shared fields that checkParameter later validates. submitData then calls
 * createShop directly when a status was loaded. Otherwise it goes through checkShopName, the
 * pay-type sheet, getPaySn and one of three payment methods, each of whose success calls
 * createShop.
 */
package com.dranolix.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.ToastUtils;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.AreaInfo;
import com.dranolix.bean.PaySnBean;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.bean.shop.ShopTypeBean;
import com.dranolix.enumerate.PayItemType;
import com.dranolix.enumerate.PayType;
import com.dranolix.event.UIEvent;
import com.dranolix.global.AppConfig;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.UploadFileApi;
import com.dranolix.pay.alipay.AliPay;
import com.dranolix.pay.wxpay.WxPay;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.PrefereUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 店铺认证
 **/
public class StoreCertifyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.contact_text)
    EditText contact_text;

    @Bind(R.id.reason_layout)
    LinearLayout reason_layout;
    @Bind(R.id.reason_text)
    TextView reason_text;

    @Bind(R.id.et_phone)
    EditText etPhone;

    @Bind(R.id.store_name_text)
    EditText store_name_text;

    @Bind(R.id.et_id)
    EditText et_id;

    @Bind(R.id.store_address_container)
    RelativeLayout store_address_container;
    @Bind(R.id.store_address_text)
    TextView store_address_text;

    @Bind(R.id.store_type_container)
    RelativeLayout store_type_container;

    @Bind(R.id.level_container)
    LinearLayout level_container;

    @Bind(R.id.store_type_text)
    TextView store_type_text;

    @Bind(R.id.store_level_text)
    TextView store_level_text;

    @Bind(R.id.sfzzm_img)
    ImageView sfzzm_img;
    @Bind(R.id.img_sfzfm)
    ImageView sfzfm_img;
    @Bind(R.id.licence_img)
    ImageView licence_img;
    @Bind(R.id.shop_img)
    ImageView shop_img;

    @Bind(R.id.next_step_btn)
    Button next_step_btn;


    /**
     * Form values that checkParameter copies from the inputs and that checkShopName and createShop
     * read, so they hold current text only after a validation pass.
     */
    private String contact;
    private String phone;
    /**
     * Region codes come from the loaded shop in initView and are overwritten from areaInfo in
     * submitData just before sending.
     */
    private int province, city, area;
    private String storeaddress;
    private String storename, storetype, id;
    private String addressDetails;

    /**
     * Holds the region codes and coordinates that createShop sends. It is set from the loaded shop
     * record or from the address picker, and checkParameter refuses to submit while it is null.
     */
    private AreaInfo areaInfo;
    private List<ShopTypeBean.DataBean> shopTypeBean;
    private String addressArea;


    /**
     * Server URLs of the four images, filled by uploadFile's response or by initView from the
     * saved application; an empty one blocks submission in checkParameter.
     */
    private String yyzz_url, zm_url, fm_url, shop_url;
    /**
     * Stays -3 unless initView copies a status from the server. submitData sends the form straight
     * to createShop for any other value and routes -3 through the name check and payment.
     */
    private int shop_status = -3;
    private String mobile;

    /**
     * -1 means no type chosen and fails checkParameter; the value is set by the type picker result
     * or parsed from the loaded shop.
     */
    private int store_type_id = -1;
    /**
     * Level index matching the level sheet position, 0 for the first item and 1 for the second; it
     * is sent to addShopMoney and createshop.
     */
    private int level = 0;
    /**
     * Amount string handed to the WeChat and Alipay calls; showPayType refuses to go on when it is
     * empty.
     */
    private String money = "0";

    public static void start(Context context) {
        Intent intent = new Intent(context, StoreCertifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_certify_activity_layout;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        setToolbar("门店申请", true);
        initEvent();

        // The first entry of the configured shop_money list is the price of the first level, so it
        // sets both the button label and money. Without config, both keep their defaults, money
        // being "0".
        if (AppConfig.configBean != null && !AppConfig.configBean.getShop_money().isEmpty()) {
            next_step_btn.setText(String.format("提交申请(%s元)", AppConfig.configBean.getShop_money().get(0)));
            money = (String) AppConfig.configBean.getShop_money().get(0);
        }
    }

    private void initEvent() {
        store_address_container.setOnClickListener(this);
        store_type_container.setOnClickListener(this);
        store_type_container.setOnClickListener(this);
        next_step_btn.setOnClickListener(this);
        sfzzm_img.setOnClickListener(this);
        sfzfm_img.setOnClickListener(this);
        licence_img.setOnClickListener(this);
        shop_img.setOnClickListener(this);
        level_container.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2000 carries the store type choice and is tested before RESULT_OK, because
        // 2000 differs from RESULT_OK and would otherwise be dropped; it is taken whatever the
        // request code.
        if (resultCode == 2000) {
            store_type_text.setText(data.getStringExtra("currentType"));
            store_type_id = data.getIntExtra("currentTypeId", -1);
            return;
        }

        // Any other cancelled or failed result is ignored, leaving the stored values as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // REQUEST_EDIT_SHOP_ADDRESS is the request code that the address click passes to
        // ModifyStoreAddressActivity. A chosen address replaces areaInfo, which submission needs
        // for coordinates.
        if (requestCode == ParamKey.REQUEST_EDIT_SHOP_ADDRESS) {
            addressArea = data.getStringExtra("adressArea");
            addressDetails = data.getStringExtra("adressDetail");
            areaInfo = (AreaInfo) data.getSerializableExtra("bundle");
            store_address_text.setText(String.format("%s%s", addressArea, addressDetails));
            return;
        }

        // Each image request code maps to the matching upload type. Only the first selected path
        // is used, which fits the single-image limit set in selPic.
        if (requestCode == SFZZM_TYPE) {
            List<String> list = BaseUtils.getImagePath(data);
            File file = new File(list.get(0));
            uploadFile(SFZZM_TYPE, file);
        } else if (requestCode == YYZZ_TYPE) {
            List<String> list = BaseUtils.getImagePath(data);
            File file = new File(list.get(0));
            uploadFile(YYZZ_TYPE, file);
        } else if (requestCode == SFZFM_TYPE) {
            List<String> list = BaseUtils.getImagePath(data);
            File file = new File(list.get(0));
            uploadFile(SFZFM_TYPE, file);
        } else if (requestCode == SHOP_TYPE) {
            List<String> list = BaseUtils.getImagePath(data);
            File file = new File(list.get(0));
            uploadFile(SHOP_TYPE, file);
        }
    }

    /**
     * Uploads one picked image and, when the server returns at least one URL, stores the first one
     * in the field for type and shows it in that slot. An empty URL list leaves the field
     * unchanged with no message, and an unknown type still shows the success toast but stores
     * nothing.
     */
    private void uploadFile(int type, File file) {
                UploadFileApi.uploadImage(file, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        List<String> list = UploadFileApi.getUploadResponse(response);
                        if (list.size() > 0) {
                            showToastSuccess("上传成功");
                            if (SFZZM_TYPE == type) {
                                zm_url = list.get(0);
                                BaseUtils.glideNative(zm_url, sfzzm_img);
                            } else if (SFZFM_TYPE == type) {
                                fm_url = list.get(0);
                                BaseUtils.glideNative(fm_url, sfzfm_img);
                            } else if (YYZZ_TYPE == type) {
                                yyzz_url = list.get(0);
                                BaseUtils.glideNative(yyzz_url, licence_img);
                            } else if (SHOP_TYPE == type) {
                                shop_url = list.get(0);
                                BaseUtils.glideNative(shop_url, shop_img);
                            }
                        }
                    }
                });

    }

    @Override
    protected void initData() {
        // A successful record goes to initView. Code 500 only clears mobile and leaves shop_status
        // at -3, so the later submission takes the payment path. A network failure closes the
        // screen.
        ApiClient.getShopApi().getMyShop(getToken(), new Callback<Result<ShopInfo>>() {
            @Override
            public void success(Result<ShopInfo> result, Response response) {
                if (result.isOk()) {
                    initView(result.getData());
                } else {
                    if (result.getCode() == 500) {
                        mobile = "";
                    } else {
                        showToastError(result.getMessage());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showToastError(error.getMessage());
                finish();
            }
        });
    }

    /**
     * Copies the saved application into the fields first, for every status. A resubmission
     * therefore already has its image URLs, type id and areaInfo, and passes checkParameter
     * without new uploads or a new address.
     */
    private void initView(ShopInfo shopInfo) {
        shop_status = shopInfo.getStatus();
        mobile = shopInfo.getMobile();
        province = shopInfo.getProvince();
        city = shopInfo.getCity();
        area = shopInfo.getArea();
        addressDetails = shopInfo.getAddress();
        areaInfo = new AreaInfo(province, city, area, shopInfo.getAddress(), shopInfo.getLatitude(), shopInfo.getLongitude());
        store_type_id = Integer.parseInt(shopInfo.getShop_type());
        yyzz_url = shopInfo.getZhizhao_pic();
        zm_url = shopInfo.getCardId_heads();
        fm_url = shopInfo.getCardId_tails();
        shop_url = shopInfo.getPic();
        // The level text follows the saved value: 0 shows the first label, and any other number
        // the second.
        level = shopInfo.getShop_level();
        Log.e("gy", "店铺级别：" + level);
        if (level == 0) {
            store_level_text.setText("标准商家");
        } else {
            store_level_text.setText("VIP商家");
        }


        // Under review, every input, picker and the submit button are turned off, and the saved
        // values are only displayed.
        if (shop_status == -1) {//审核中
            contact_text.setEnabled(false);
            store_name_text.setEnabled(false);
            store_type_container.setClickable(false);
            store_address_container.setClickable(false);
            level_container.setClickable(false);
            next_step_btn.setEnabled(false);
            etPhone.setEnabled(false);
            licence_img.setEnabled(false);
            sfzzm_img.setEnabled(false);
            sfzfm_img.setEnabled(false);
            shop_img.setEnabled(false);
            et_id.setEnabled(false);

            contact_text.setText(shopInfo.getContact());
            etPhone.setText(shopInfo.getMobile());
            BaseUtils.glide(shopInfo.getZhizhao_pic(), licence_img);
            BaseUtils.glide(shopInfo.getCardId_heads(), sfzzm_img);
            BaseUtils.glide(shopInfo.getCardId_tails(), sfzfm_img);
            BaseUtils.glide(shopInfo.getPic(), shop_img);
            store_name_text.setText(shopInfo.getShop_name());
            et_id.setText(shopInfo.getSpread_uid());
            store_type_text.setText(shopInfo.getShop_type_text());
            store_address_text.setText(String.format("%s%s%s%s", shopInfo.getProvince_text(), shopInfo.getCity_text(), shopInfo.getArea_text(), shopInfo.getAddress()));
            next_step_btn.setText("正在审核中");
        } else if (shop_status == -2) {
            mobile = PrefereUtils.getInstance().getLastPhone();
            etPhone.setText(mobile);
        } else if (shop_status == 0) {//未通过
            level_container.setClickable(false);
            contact_text.setText(shopInfo.getContact());
            etPhone.setText(shopInfo.getMobile());
            BaseUtils.glide(shopInfo.getZhizhao_pic(), licence_img);
            BaseUtils.glide(shopInfo.getCardId_heads(), sfzzm_img);
            BaseUtils.glide(shopInfo.getCardId_tails(), sfzfm_img);
            BaseUtils.glide(shopInfo.getPic(), shop_img);
            store_name_text.setText(shopInfo.getShop_name());
            et_id.setText(shopInfo.getSpread_uid());
            store_type_text.setText(shopInfo.getShop_type_text());
            store_address_text.setText(String.format("%s%s%s%s", shopInfo.getProvince_text(), shopInfo.getCity_text(), shopInfo.getArea_text(), shopInfo.getAddress()));
            next_step_btn.setText("审核不通过，重新申请");
            reason_layout.setVisibility(View.VISIBLE);
            reason_text.setText(shopInfo.getReason() + "");
        }
    }

    /**
     * Request codes for the four image slots. They go through PictureSelector and come back in
     * onActivityResult, so they must stay different from REQUEST_EDIT_SHOP_ADDRESS and 200.
     */
    private static final int SFZZM_TYPE = 4353;
    private static final int YYZZ_TYPE = 4354;
    private static final int SFZFM_TYPE = 4355;
    private static final int SHOP_TYPE = 4356;

    /**
     * Each tappable view's id picks an action. The four image slots open the picker with their own
     * request code, and the address and type rows start pickers whose results land in
     * onActivityResult. The level row opens the level sheet, and the button submits.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sfzzm_img:
                selPic(SFZZM_TYPE);
                break;
            case R.id.licence_img:
                selPic(YYZZ_TYPE);
                break;
            case R.id.img_sfzfm:
                selPic(SFZFM_TYPE);
                break;
            case R.id.shop_img:
                selPic(SHOP_TYPE);
                break;
            case R.id.store_address_container:
                ModifyStoreAddressActivity.start(this, "", "", ParamKey.REQUEST_EDIT_SHOP_ADDRESS);
                break;
            case R.id.store_type_container:
                Intent intent = new Intent(this, StoreTypeActivity.class);
                // Request code 200 is not checked in onActivityResult; the type result is
                // recognised by its result code 2000 instead.
                startActivityForResult(intent, 200);
                break;
            case R.id.next_step_btn:
                submitData();
                break;
            case R.id.level_container:
                showLevelType();
                break;
        }
    }

    /**
     * Opens the gallery for a single image, with the camera option and compression. The
     * requestCode returns through onActivityResult, which routes it to uploadFile.
     */
    private void selPic(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .isCamera(true)// 是否显示拍照按钮 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)
                .forResult(requestCode);
    }

    /**
     * checkParameter already rejects a null areaInfo, so once it passes, the region codes are
     * always taken from areaInfo, replacing any loaded in initView.
     */
    private void submitData() {
        if (checkParameter()) {
            if (areaInfo != null) {
                province = areaInfo.getProvince();
                city = areaInfo.getCity();
                area = areaInfo.getArea();
            }
            if (shop_status != -3) {
                createShop();
            } else {
                checkShopName();
            }
        }
    }

    /**
     * Sends the token, referral id and store name for checking; only a success reaches the payment
     * sheet.
     */
    private void checkShopName() {
        ApiClient.getShopApi().checkShopName(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"spread_uid", id},
                {"shop_name", storename}}),
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void aVoid) {
                        isToPay();
                    }
                });
    }

    private void isToPay() {
        showPayType();
    }

    /**
     * Needs AppConfig.configBean. Picking the second item reads index 1 of shop_money, so that
     * list must hold at least two prices. The position also becomes level, so the order of the
     * items fixes the level value sent later.
     */
    private void showLevelType() {
        if (AppConfig.configBean == null) {
            showToastError("系统错误");
            return;
        }
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .setGravityCenter(true)
                .setAddCancelBtn(true)
                .setTitle("选择店铺级别")
                .addItem("标准商家")
                .addItem("VIP商家")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    if (position == 0) {
                        store_level_text.setText("标准商家");
                        next_step_btn.setText(String.format("提交申请(%s元)", AppConfig.configBean.getShop_money().get(0)));
                        money = (String) AppConfig.configBean.getShop_money().get(0);
                    } else {
                        store_level_text.setText("VIP商家");
                        next_step_btn.setText(String.format("提交申请(%s元)", AppConfig.configBean.getShop_money().get(1)));
                        money = (String) AppConfig.configBean.getShop_money().get(1);
                    }
                    level = position;
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    /**
     * The chosen position 0, 1 or 2 goes to getPaySn as the payment type, which maps 0 to balance,
     * 1 to WeChat and 2 to Alipay. An empty money returns before dismiss, so the sheet stays open.
     */
    private void showPayType() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .setGravityCenter(true)
                .setAddCancelBtn(true)
                .setTitle("选择支付方式")
                .addItem("余额")
                .addItem("微信")
                .addItem("支付宝")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    if (TextUtils.isEmpty(money)) {
                        ToastUtils.showShort("系统错误");
                        return;
                    }
                    if (position == 0) {
                        getPaySn(0);
                    } else if (position == 1) {
                        getPaySn(1);
                    } else if (position == 2) {
                        getPaySn(2);
                    }
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    /**
     * Asks the server for a payment serial for the chosen level, then hands it to the matching
     * payment method. type must be 0, 1 or 2; any other value does nothing after the request.
     */
    private void getPaySn(int type) {
        RetrofitClient.getInstance().createApi().addShopMoney(getToken(), level)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<PaySnBean>(this) {
                    @Override
                    protected void onHandleSuccess(PaySnBean paySnBean) {
                        if (type == 0) {
                            balancePay(paySnBean.pay_sn);
                        } else if (type == 1) {
                            wxPay(paySnBean.pay_sn);
                        } else if (type == 2) {
                            aliPay(paySnBean.pay_sn);
                        }
                    }
                });
    }

    /**
     * Sends the fields captured by the last checkParameter call, so an input edited while paying
     * is not sent. areaInfo must be non-null here, and its longitude is passed before its
     * latitude.
     */
    private void createShop() {
        ApiClient.getUserApi().createshop(getToken(), contact, phone, storename,
                province, city, area, addressDetails,
                areaInfo.getLongitude(), areaInfo.getLatitude(),
                store_type_id + "", yyzz_url, zm_url, fm_url, shop_url, id, level, new Callback<Result<Void>>() {
                    @Override
                    public void success(Result<Void> result, Response response) {
                        if (result.isOk()) {
                            showToastSuccess("申请成功，等待审核");
                            // The sticky event lets screens subscribed to code REFRESH_USER_INFO
                            // receive it even when they register after this activity finishes.
                            EventBus.getDefault().postSticky(new UIEvent(UIEvent.REFRESH_USER_INFO));
                            finish();
                        } else {
                            showToastError(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showToastError(error.getMessage());
                    }
                });
    }

    /**
     * Reads the inputs into the shared fields in form order and stops at the first missing value
     * with a toast. The address text is checked apart from areaInfo, since createShop needs the
     * coordinates and region codes held in the latter.
     */
    private boolean checkParameter() {

        contact = contact_text.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            showToastError("请输入联系人");
            return false;
        }

        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToastError("请输入联系方式");
            return false;
        }

        storename = store_name_text.getText().toString().trim();
        if (TextUtils.isEmpty(storename)) {
            showToastError("请输入公司名称");
            return false;
        }

        // id has no emptiness check, so an empty referral id is sent as is.
        id = et_id.getText().toString().trim();
        storeaddress = store_address_text.getText().toString().trim();
        if (TextUtils.isEmpty(storeaddress)) {
            showToastError("请选择地址");
            return false;
        }

        if (areaInfo == null) {
            showToastError("请重新选择地址");
            return false;
        }

        if (store_type_id == -1) {
            showToastError("请选择店铺类型");
            return false;
        }

        if (TextUtils.isEmpty(yyzz_url)) {
            showToastError("请上传营业执照");
            return false;
        }
        if (TextUtils.isEmpty(zm_url)) {
            showToastError("请上传法人身份证正面照片");
            return false;
        }

        if (TextUtils.isEmpty(fm_url)) {
            showToastError("请上传法人身份证反面照片");
            return false;
        }

        if (TextUtils.isEmpty(shop_url)) {
            showToastError("请上传门店照片");
            return false;
        }

        return true;
    }

    /**
     * A callback result of 0 counts as success and triggers createShop; any other value only shows
     * the failure toast. money is the amount charged.
     */
    private void wxPay(String paySn) {
        WxPay.getWxPay().pay(StoreCertifyActivity.this, paySn, "店铺入驻", money, result -> {
            if (result == 0) {
                showToastSuccess("支付成功");
                createShop();
            } else {
                showToastError("支付失败");
            }
        });
    }

    /**
     * An Alipay success submits the application; on failure the message passed to onFailure is not
     * shown, only a generic toast.
     */
    private void aliPay(String paySn) {
        AliPay pay = new AliPay(this);
        pay.payV2(money, "店铺入驻", paySn, new AliPay.AlipayCallBack() {
            @Override
            public void onSuccess() {
                showToastSuccess("支付成功");
                createShop();
            }

            @Override
            public void onFailure(String failure) {
                showToastError("支付失败");
            }
        });
    }

    /**
     * Pays the serial from the account balance under the store-entry item type; success submits
     * the application.
     */
    private void balancePay(String paySn) {
        ApiClient.getOrderApi().payByBalance(getToken(),
                PayType.BALANCE.getValue(),
                PayItemType.ADDSHOP.getValue(),
                paySn,
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void aVoid) {
                        showToastSuccess("支付成功");
                        createShop();
                    }
                });
    }
}
