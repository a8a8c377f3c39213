/*
 * Sends tracking events as fire-and-forget HTTP GET requests. sendEvent hands the work to the
 * shared ExecutorManager pool through sendEventAsync. On that background thread, sendEventToUrl
 * appends the parameter map plus device fields from TrackingUtils as a query string. It skips the
 * request if no network is seen, and otherwise enqueues it through ApiClient's Retrofit with a
 * callback that ignores both the response and any failure.
 */
package com.valnero.tracking;

import android.content.Context;
import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.valnero.network.ApiClient;
import com.valnero.tracking.executor.ExecutorManager;

import java.util.Map;

public class EventTracker {
    public static void sendEvent(final Context context, final String url, final Map<String, String> arg) {
        sendEventAsync(context, url, true, arg);
    }

    public static void sendEventToUrl(final Context context, String url, boolean append, Map<String, String> arg) {
        if (append) {
            String args = TrackingUtils.buildQueryString(context, arg);
            if (url.indexOf("?") > 0) {
                url = url + "&" + args;
            } else {
                url = url + "?" + args;
            }
        }
        if (!TrackingUtils.isNetworkAvailable(context)) {
            Log.i("sendEventToLogUrl", "Network not available,cancel sendEventToTrackUrl");
            return;
        }

        try {
            // Because requestUrl takes an @Url, an absolute URL here replaces the Retrofit base
            // URL.
            ApiClient.getInstance().getRetrofit().create(TrackingService.class).requestUrl(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            Log.w("sendEventToLogUrl", "Error executing sendEventToTrackUrl", e);
        }
    }

    /**
     * Any exception from submitting the task is swallowed, so callers never see it.
     */
    public static void sendEventAsync(final Context context, final String url, final boolean append, final Map<String, String> arg) {
        try {
            ExecutorManager.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    sendEventToUrl(context, url, append, arg);
                }
            });
        } catch (Exception e) {
        }
    }
}
