/*
 * Retrofit calls for messages: a paged list by type, one message's detail, new messages, and the
 * unread count. Every method takes a caller-built FieldMap, so which fields are sent, token
 * included, is decided wholly by the caller.
 */
package com.dranolix.network;

import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.msg.MessageDetail;
import com.dranolix.bean.msg.NewMessageResult;
import com.dranolix.bean.msg.UnreadMessage;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface MessageApi {
    @FormUrlEncoded
    @POST("/api/message/getMessageByType")
    public void getMessageByType(@FieldMap Map<String, String> params, Callback<Result<Page<MessageDetail>>> callback);

    @FormUrlEncoded
    @POST("/api/message/getMessageInfo")
    public void getMessageInfo(@FieldMap Map<String, String> params, Callback<Result<MessageDetail>> callback);

    @FormUrlEncoded
    @POST("/api/message/getNewMessage")
    public void getNewMessage(@FieldMap Map<String, String> params, Callback<Result<NewMessageResult>> callback);

    /**
     * The count arrives as an UnreadMessage bean inside Result, not as a bare number.
     */
    @FormUrlEncoded
    @POST("/api/message/getNewMessageNum")
    public void getNewMessageNum(@FieldMap Map<String, String> params, Callback<Result<UnreadMessage>> callback);
}
