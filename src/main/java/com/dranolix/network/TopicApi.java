/*
 * Retrofit calls for topics: lists by category and by user, a topic's detail, replying,
 * collecting, praising, topic categories and a pay list. Most calls send token, ids and page as
 * String fields and receive TopicResponse or TopicInfoResponse directly. The category and pay-list
 * calls use the Result wrapper instead. Reply, collect and praise answer with the same
 * TopicInfoResponse shape as getTopicInfo.
 */
package com.dranolix.network;

import com.dranolix.bean.TopicInfoResponse;
import com.dranolix.bean.TopicResponse;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.topic.TopicCategory;
import com.dranolix.bean.topic.TopicVipResult;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface TopicApi {
    @FormUrlEncoded
    @POST("/api/topic/addReply")
    public void addReply(@Field("token") String token, @Field("topic_id") String topicId, @Field("content") String content, Callback<TopicInfoResponse> callback);

    @FormUrlEncoded
    @POST("/api/topic/collect")
    public void collect(@Field("token") String token, @Field("topic_id") String topicId, Callback<TopicInfoResponse> callback);

    /**
     * page is a String here, unlike the int page fields in other interfaces, so the caller formats
     * the number itself; getUserTopic takes it the same way.
     */
    @FormUrlEncoded
    @POST("/api/topic/getList")
    public void getList(@Field("token") String token, @Field("cid") String cid, @Field("page") String page, Callback<TopicResponse> callback);

    @FormUrlEncoded
    @POST("/api/topic/getPayList")
    public void getPayList(@FieldMap Map<String, String> params, Callback<Result<TopicVipResult>> callback);

    @FormUrlEncoded
    @POST("/api/topic/getTopicCategory")
    public void getTopicCategory(@Field("token") String token, Callback<Result<List<TopicCategory>>> callback);

    @FormUrlEncoded
    @POST("/api/topic/getTopicInfo")
    public void getTopicInfo(@Field("token") String token, @Field("topic_id") String topicId, Callback<TopicInfoResponse> callback);

    @FormUrlEncoded
    @POST("/api/topic/getUserTopic")
    public void getUserTopic(@Field("token") String token, @Field("cid") String cid, @Field("page") String page, Callback<TopicResponse> callback);

    @FormUrlEncoded
    @POST("/api/topic/praise")
    public void praise(@Field("token") String token, @Field("topic_id") String topicId, Callback<TopicInfoResponse> callback);
}
