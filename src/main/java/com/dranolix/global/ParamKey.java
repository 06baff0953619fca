package com.dranolix.global;

/**
 * Activity回调请求码
 */
public class ParamKey {
    /**
     * Each code is handed back in onActivityResult to tell which request finished. Values must fit
     * in the lower 16 bits when started from a FragmentActivity; all values here do.
     */
    public static final int REQUEST_CAMERA = 0x1001;
    public static final int REQUEST_VIDEO = 0x999;//上传视频请求码
    public static final int REQUEST_IMAGE = 0x1000;
    public static final int CREATE_TOPIC = 0x9999;                          //     创建话题
    public static final int REQUEST_CODE_GET_CITY = 0x100;
    public static final int REQUEST_CODE_CHOOSE_CITY = 0x1001;              // 回调 城市选择 请求码            选择城市界面回调
    public static final int REQUEST_CAPTCHER_QRCODE = 0x1009;                   // 扫描二维码
    public static final int REQUEST_FM = 0x1103;
    public static final int REQUEST_YYZZ = 0x1102;          // 选择营业执照 请求码
    public static final int REQUEST_ZM = 0x1101;
    public static final int REQUEST_SHOP = 0x1104;          // 选择 店面照片 请求码
    public static final int REQUEST_EDIT_SHOP_NAME = 0x1002;            // 编辑店铺名称  请求码
    public static final int REQUEST_EDIT_SHOP_CONTRACT = 0x1003;             //编辑店铺联系人   请求码
    public static final int REQUEST_EDIT_SHOP_CONTRACT_MOBILE = 0x1004;             //编辑店铺电话   请求码
    public static final int REQUEST_EDIT_SHOP_ADDRESS = 0x1005;           // 编辑店铺地址  请求码
    public static final int REQUEST_SELECT_ADDRESS = 0x1006;                            //  选择 地址界面回调
    public static final int REQUEST_CODE_SELECT_BANK_CARD = 0x1011;                          // 选择银行卡  请求码

    public static final int REQUEST_CODE_SELECT_GOODS = 0x1012;// 选择商品


    public static final int REQUEST_GET_SHOP_COUPON = 0x1013; //设置 选择 活动 id


    public static final int REQUEST_GET_ORDER_INTEGRAL = 0x1014; //订单选择积分使用

    public static final int REQUEST_EDIT_GOODS_DESC = 0x1015;     // 店铺 商品详情


    public static final int REQUEST_EDIT_PHOTO_GALLERY = 0x1016; // 编辑商品图片集


    public static final int REQUEST_EDIT_GOODS_VIDEO = 0x1017; // 编辑商品视频

    public static final int REQUEST_SET_UNION_SPEC_PRICE = 0x1018; // 设置联合规格价格


    public static final int REQUEST_GET_SHOP_VOUCHER = 0x2013; //设置 选择 优惠券 id

}
