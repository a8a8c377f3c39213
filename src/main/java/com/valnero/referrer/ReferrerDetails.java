package com.valnero.referrer;

/**
 * Filled by ReferrerHelper from a successful response and copied unchanged into the event.
 */
public class ReferrerDetails {
    /**Install referrer.**/
    public String referrer;
    /**Referrer click time.**/
    public long clickTime;
    /**App install time.**/
    public long installTime;
}
