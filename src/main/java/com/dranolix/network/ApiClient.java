/*
 * Static entry points for networking. Each getter asks AppContext.createRequestApi for a Retrofit
 * proxy of one endpoint interface, and the helpers turn caller values into the form parameters
 * those interfaces take.
 */
package com.dranolix.network;

import android.text.TextUtils;

import com.dranolix.util.AppContext;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient {

    public static GoodsApi getGoodsApi(){
        return AppContext.createRequestApi(GoodsApi.class);
    }

    public static PublicApi getPublicApi() {
        return AppContext.createRequestApi(PublicApi.class);
    }

    public static HomeApi getHomeApi() {return AppContext.createRequestApi(HomeApi.class);
    }

    public static UserApi getUserApi() {return AppContext.createRequestApi(UserApi.class);
    }

    public static ShopApi getShopApi() {return AppContext.createRequestApi(ShopApi.class);
    }

    public static IntegralApi getIntegralApi() {return AppContext.createRequestApi(IntegralApi.class);
    }

    public static TopicApi getTopicApi() {
        return AppContext.createRequestApi(TopicApi.class);
    }

    public static EvaluateApi getEvaluateApi(){
        return AppContext.createRequestApi(EvaluateApi.class);
    }

    public static OrderApi getOrderApi(){
        return AppContext.createRequestApi(OrderApi.class);
    }

    public static CartApi getCartApi() {
        return AppContext.createRequestApi(CartApi.class);
    }

    public static FinanceApi getFinanceApi(){
        return AppContext.createRequestApi(FinanceApi.class);
    }

    public static MessageApi getMessageApi(){
        return AppContext.createRequestApi(MessageApi.class);
    }

    public static UnionApi getUnionApi(){
        return AppContext.createRequestApi(UnionApi.class);
    }

    public static CouponApi getCouponApi(){
        return AppContext.createRequestApi(CouponApi.class);
    }

    /**
     * Each pair holds the key at index 0 and the value at index 1, and pairs with a null or empty
     * value are dropped. For example, {"page","2"},{"keyword",""} gives {page=2}. A later
     * duplicate key overwrites an earlier one.
     */
    public static Map<String, String> toMap(String[]... keyvals) {
        Map<String, String> map = new HashMap<>();
        for (String[] kv : keyvals) {
            if (!TextUtils.isEmpty(kv[1])){
                map.put(kv[0], kv[1]);
            }
        }
        return map;
    }

    /**
     * Unlike the String version, this keeps null and empty values. It casts each key to String, so
     * a non-String key throws ClassCastException.
     */
    public static Map<String, Object> toMap(Object[][] keyvals) {
        Map<String, Object> map = new HashMap<>();
        for (Object[] kv : keyvals) {
            map.put((String)kv[0], kv[1]);
        }
        return map;
    }

    /**
     * Serializes each element to its own JSON string, building a new Gson for every element.
     */
    public static <T> String[] toJsonArray(List<T> list){
        String[] array = new String[list.size()];
        for (int i = 0 ; i < list.size() ; i++){
            array[i] = new Gson().toJson(list.get(i));
        }
        return array;
    }

    /**
     * Joins with commas and no spaces, so [a, b, c] gives "a,b,c". A null or empty list gives an
     * empty string.
     */
    public static String formatListParams(List<String> list) {
        if (list == null || list.size() <= 0){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++){
            sb.append(list.get(i));
            if (i != list.size() - 1){
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
