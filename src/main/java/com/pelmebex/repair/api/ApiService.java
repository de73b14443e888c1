/*
 * Retrofit interface of the service: each method names one relative path and gives back a Call
 * with a String body, which the caller enqueues or executes. Every method takes a QueryMap for its
 * URL parameters. The FormUrlEncoded methods also send a FieldMap as the form body, and
 * uploadImage sends one multipart image part.
 */
package com.pelmebex.repair.api;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * The repair service's HTTP API. Every reply is the JSON text that Result parses.
 */
public interface ApiService {

    /**
     * A null query map, or a null key or value in one, makes Retrofit throw when the request is
     * built; an empty map adds no parameters.
     */
    @GET("user/phone_code")
    Call<String> getPhoneCode(@QueryMap Map<String, String> query);

    @GET("user/phone_login")
    Call<String> phoneLogin(@QueryMap Map<String, String> query);

    /**
     * FieldMap is only allowed with FormUrlEncoded; its entries are encoded into the body, while
     * the query map still goes on the URL.
     */
    @FormUrlEncoded
    @POST("user/social_login")
    Call<String> socialLogin(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    /**
     * A POST with no body parameter sends an empty body, so this and the other bodiless POSTs pass
     * their input only in the query string.
     */
    @POST("user/push_channel")
    Call<String> registerPushChannel(@QueryMap Map<String, String> query);

    @GET("index")
    Call<String> getIndexData(@QueryMap Map<String, String> query);

    @GET("config")
    Call<String> getConfig(@QueryMap Map<String, String> query);

    @GET("brand/list")
    Call<String> getBrandList(@QueryMap Map<String, String> query);

    /**
     * The part name closes the quoted name and adds a filename, so the Content-Disposition header
     * reads as a part named file with filename image.jpg; the media type is whatever the caller's
     * RequestBody carries.
     */
    @Multipart
    @POST("upload/image")
    Call<String> uploadImage(@Part("file\"; filename=\"image.jpg") RequestBody file,
                             @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("store/add")
    Call<String> addStore(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @POST("store/add_business")
    Call<String> addBusinessStore(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("store/edit")
    Call<String> editStore(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @POST("store/contact")
    Call<String> updateStoreContact(@QueryMap Map<String, String> query);

    @POST("store/delete")
    Call<String> deleteStore(@QueryMap Map<String, String> query);

    @GET("store/detail")
    Call<String> getStore(@QueryMap Map<String, String> query);

    @GET("store/list")
    Call<String> getStoreList(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("order/add")
    Call<String> startRepair(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("order/list")
    Call<String> getOrderList(@QueryMap Map<String, String> query);

    @GET("order/detail")
    Call<String> getOrderDetail(@QueryMap Map<String, String> query);

    @GET("order/status")
    Call<String> getOrderStatus(@QueryMap Map<String, String> query);

    @POST("order/audit")
    Call<String> auditOrder(@QueryMap Map<String, String> query);

    @POST("order/cancel")
    Call<String> cancelOrder(@QueryMap Map<String, String> query);

    @POST("order/confirm")
    Call<String> confirmOrder(@QueryMap Map<String, String> query);

    @POST("order/finish")
    Call<String> finishOrder(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("order/comment")
    Call<String> postForm(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("order/pay")
    Call<String> getOrderPay(@QueryMap Map<String, String> query);

    @GET("order/pay_check")
    Call<String> checkOrderPay(@QueryMap Map<String, String> query);
}
