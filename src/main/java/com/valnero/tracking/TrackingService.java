/*
 * Retrofit interface that issues a GET to a full or relative URL and returns the body unparsed.
 */
package com.valnero.tracking;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface TrackingService {
    @GET
    Call<ResponseBody> requestUrl(@Url String url);
}
