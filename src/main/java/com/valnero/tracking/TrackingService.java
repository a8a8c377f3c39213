package com.valnero.tracking;

import okhttp3.ResponseBody;

import e.c.f;
import e.c.x;

/**
 * requestUrl receives the complete address, query string included, for every call.
 */
public interface TrackingService {
    @f
    e.b_2<ResponseBody> requestUrl(@x String url);
}
