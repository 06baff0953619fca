/*
 * Retrofit declarations for reviews: posting and appending comments, reading them by user, shop,
 * goods or order, and fetching score statistics. All calls are form-encoded POSTs, and list reads
 * return Page wrappers inside the Result envelope.
 */
package com.dranolix.network;

import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.evaluate.EvaluateItem;
import com.dranolix.bean.evaluate.EvaluateStatistical;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface EvaluateApi {

    /**
     * This overload and the one below post to the same addComment path. This one takes any object
     * values, for example from ApiClient.toMap(Object[][]), while the other sends fixed score
     * fields.
     */
    @FormUrlEncoded
    @POST("/api/comment/addComment")
    void addComment(@FieldMap Map<String, Object> param, Callback<Result<Void>> callback);

    /**
     * Each element of comment_info becomes its own comment_info[] form field.
     */
    @FormUrlEncoded
    @POST("/api/comment/appendComment")
    void appendComment(@Field("token") String token,
                       @Field("order_id") String order_id,
                       @Field("comment_info[]") String[] comment_info,
                       Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/comment/getCommentByUser")
    void getCommentByUser(@Field("token") String token,
                          @Field("page") int page,
                          Callback<Result<Page<EvaluateItem>>> callback);

    @FormUrlEncoded
    @POST("/api/comment/getCommentByShop")
    void getCommentByShop(@Field("goods_id") int goods_id,
                          Callback<Result<Page<EvaluateItem>>> callback);

    @FormUrlEncoded
    @POST("/api/comment/getCommentByGoods")
    void getCommentByGoods(@FieldMap Map<String,String> param,
                          Callback<Result<Page<EvaluateItem>>> callback);

    @FormUrlEncoded
    @POST("/api/comment/getOrderComment")
    void getOrderComment(@FieldMap Map<String,String> param, Callback<Result<Page<EvaluateItem>>> callback);

    /**
     * The scores are sent as strings, so no range is enforced on this side.
     */
    @FormUrlEncoded
    @POST("/api/comment/addComment")
    void addComment(@Field("token") String token,
                    @Field("order_id") String order_id,
                    @Field("desc_score") String desc_score,
                    @Field("logistics_score") String logistics_score,
                    @Field("service_score") String service_score,
                    @Field("comment_info[]") String[] comment_info,
                    Callback<Result<Void>> callback);

    /**
     * Needs both a goods id and a shop id, and shop_id is sent as a string.
     */
    @FormUrlEncoded
    @POST("/api/comment/statistical")
    void statistical(@Field("goods_id") int goods_id,
                     @Field("shop_id") String shop_id,
                     Callback<Result<EvaluateStatistical>> callback);

}
