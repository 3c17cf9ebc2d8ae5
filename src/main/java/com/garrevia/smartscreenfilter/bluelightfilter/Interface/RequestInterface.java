/*
 * Declares the Retrofit endpoints: a GET that fetches an app list into Applist_success, and a
 * form-encoded POST that registers a device and returns CreateUserSuccess.
 */
package com.garrevia.smartscreenfilter.bluelightfilter.Interface;

import com.garrevia.smartscreenfilter.bluelightfilter.Module_CreateUser.CreateUserSuccess;
import com.garrevia.smartscreenfilter.bluelightfilter.Module_MoreApp.Applist_success;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface RequestInterface {

    @GET("moreApp?app_platform_id=2&appId=YOUR_APP_ID")
    Call<Applist_success> getApps();


    @FormUrlEncoded
    @POST("users_create")
    Call<CreateUserSuccess> createuser(@Field("app_id") int app_id, @Field("country") String country,
                                       @Field("device_type") String device_type, @Field("os_version") String os_version,
                                       @Field("app_version") int app_version, @Field("device_id") String device_id);
}
