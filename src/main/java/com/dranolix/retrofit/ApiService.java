package com.dranolix.retrofit;

import com.dranolix.bean.CommonBean;
import com.dranolix.bean.ConfigBean;
import com.dranolix.bean.HelpBean;
import com.dranolix.bean.HotShopBean;
import com.dranolix.bean.LoginInfo;
import com.dranolix.bean.PaySnBean;
import com.dranolix.bean.ShopSignDetailBean;
import com.dranolix.bean.SignInfoBean;
import com.dranolix.bean.TopicListBean;
import com.dranolix.bean.VipCardBean;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.bean.user.ShareInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Rx 接口（RetrofitClient.createApi()）。全部为 POST，表单参数；返回 HttpResult 外壳。
 * 路径相对于 AppConfig.ENDPOINT（即 ENDPOINT + "/api/..."）。
 */
public interface ApiService {

    /**
     * 全局配置（支付开关、协议地址、入驻费用等）
     */
    @POST("api/public/getConfig")
    Observable<HttpResult<ConfigBean>> getConfig();

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("api/public/wxLogin")
    Observable<HttpResult<LoginInfo>> wxLogin(@Field("openid") String openid, @Field("unionid") String unionid,
                                              @Field("head_img") String headImg, @Field("nickname") String nickname);

    /**
     * 帮助中心列表
     */
    @POST("api/public/helpList")
    Observable<HttpResult<List<HelpBean.DataBean>>> helpList();

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("api/user/bindPhone")
    Observable<HttpResult<CommonBean>> bindPhone(@Field("token") String token, @Field("mobile") String mobile,
                                                 @Field("code") String code);

    /**
     * 更换手机号
     */
    @FormUrlEncoded
    @POST("api/user/editPhone")
    Observable<HttpResult<CommonBean>> editPhone(@Field("token") String token, @Field("mobile") String mobile,
                                                 @Field("code") String code, @Field("new_mobile") String newMobile,
                                                 @Field("new_code") String newCode);

    /**
     * 申请合伙人/代理（sf: 4 合伙人, 5 市代理, 6 省代理）
     */
    @FormUrlEncoded
    @POST("api/user/applyAgent")
    Observable<HttpResult<CommonBean>> applyAgent(@Field("token") String token, @Field("contact") String contact,
                                                  @Field("mobile") String mobile, @Field("code") String code,
                                                  @Field("store_type_id") String storeTypeId,
                                                  @Field("address") String address, @Field("sf") String sf);

    /**
     * 我的会员卡
     */
    @FormUrlEncoded
    @POST("api/user/getMemberCard")
    Observable<HttpResult<List<VipCardBean>>> getMemberCard(@Field("token") String token);

    /**
     * 会员卡详情
     */
    @FormUrlEncoded
    @POST("api/user/memberCardDetail")
    Observable<HttpResult<VipCardBean>> memberCardDetail(@Field("token") String token, @Field("id") int id);

    /**
     * 会员卡核销（money 仅余额卡需要）
     */
    @FormUrlEncoded
    @POST("api/shop/hx")
    Observable<HttpResult<CommonBean>> hx(@Field("token") String token, @Field("id") int id,
                                          @Field("money") String money);

    /**
     * 店铺入驻费用下单，返回 pay_sn
     */
    @FormUrlEncoded
    @POST("api/shop/addShopMoney")
    Observable<HttpResult<PaySnBean>> addShopMoney(@Field("token") String token, @Field("level") int level);

    /**
     * 热门店铺（分页）
     */
    @FormUrlEncoded
    @POST("api/shop/getHotShopList")
    Observable<HttpResult<HotShopBean.DataBeanX>> getShopList(@Field("page") int page);

    /**
     * 推荐商品（分页）
     */
    @FormUrlEncoded
    @POST("api/goods/getHotGoodsList")
    Observable<HttpResult<Page<SimpleGoodsInfo>>> getHotGoodsList(@Field("page") int page,
                                                                  @Field("is_hc_shop") int isHcShop);

    /**
     * 首页打卡信息
     */
    @FormUrlEncoded
    @POST("api/Usersign/signInfo")
    Observable<HttpResult<SignInfoBean>> signInfo(@Field("token") String token);

    /**
     * 店铺打卡信息
     */
    @FormUrlEncoded
    @POST("api/Usersign/shopSignInfo")
    Observable<HttpResult<ShopSignDetailBean>> signInfo(@Field("uid") int uid, @Field("shop_id") int shopId);

    /**
     * 店铺打卡分享内容
     */
    @FormUrlEncoded
    @POST("api/Usersign/getShare")
    Observable<HttpResult<ShareInfo>> getShopSignShare(@Field("uid") String uid, @Field("shop_id") String shopId);

    /**
     * 店铺资讯列表（分页）
     */
    @FormUrlEncoded
    @POST("api/topic/ziXunList")
    Observable<HttpResult<TopicListBean>> ziXunist(@Field("token") String token, @Field("shop_id") String shopId,
                                                   @Field("page") int page);

    /**
     * 删除资讯
     */
    @FormUrlEncoded
    @POST("api/topic/delZixun")
    Observable<HttpResult<CommonBean>> delZxun(@Field("token") String token, @Field("id") int id);

    /**
     * 发布资讯（token, title, content, cid, img_url, video_url, video_thumbnail）
     */
    @FormUrlEncoded
    @POST("api/topic/addZixun")
    Observable<HttpResult<Object>> addZixun(@FieldMap Map<String, Object> params);
}
