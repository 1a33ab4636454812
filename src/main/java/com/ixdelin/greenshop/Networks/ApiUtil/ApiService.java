/*
 * Declares three form-encoded POST calls that Retrofit turns into HTTP requests. Each call sends
 * the user name along with a password, a category or a blood group. Login and submit return raw
 * JSON objects, and the list call is parsed into BloodRequstDataModel.
 */
package com.ixdelin.greenshop.Networks.ApiUtil;

import com.google.gson.JsonObject;
import com.ixdelin.greenshop.Networks.Model.BloodRequstDataModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls, each a form post.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("login")
    Call<JsonObject> login(@Field("UserName") String userName, @Field("password") String password);

    /**
     * Fields go into the body in parameter order and are URL-encoded, so a group of O+ is sent as
     * BloodGroup=O%2B after the user name and category.
     */
    @FormUrlEncoded
    @POST("blood_request")
    Call<JsonObject> submitBloodRequest(@Field("UserName") String userName, @Field("UserCategory") String userCategory, @Field("BloodGroup") String bloodGroup);

    @FormUrlEncoded
    @POST("blood_request_list")
    Call<BloodRequstDataModel> bloodRequestList(@Field("UserName") String userName, @Field("UserCategory") String userCategory);
}
