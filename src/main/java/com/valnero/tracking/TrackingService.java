package com.valnero.tracking;

import c.ad;

import e.c.f;
import e.c.x;

/**
 * requestUrl receives the complete address, query string included, for every call.
 */
public interface TrackingService {
    @f
    e.b_2<ad> requestUrl(@x String url);
}
