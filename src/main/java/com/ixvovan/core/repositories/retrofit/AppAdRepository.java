package com.ixvovan.core.repositories.retrofit;

import com.ixvovan.core.models.response.AppAdResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The suggested apps at a full address.
 */
public interface AppAdRepository {
    @GET
    Call<List<AppAdResponse>> getAdApp(@Url String url);
}
