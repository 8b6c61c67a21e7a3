/*
 * Declares the Retrofit POST calls for the auth, users and profile endpoints, each answering with
 * a User.
 */
package com.privovel.live.services;

import com.privovel.live.models.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PrivoVel {
    @POST("auth")
    Call<User> login();

    @POST("users")
    Call<User> register(@Body User user);

    @POST("profile")
    Call<User> profile();

}
