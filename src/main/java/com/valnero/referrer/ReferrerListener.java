package com.valnero.referrer;

/**
 * ReferrerHelper calls at most one method per fetch, and none after a disconnect.
 */
public interface ReferrerListener {
    /**
     * When referrer info received successfully, use this callback.
     *
     * @param referrerDetails
     */
    void onReferrerReceived(ReferrerDetails referrerDetails);

    /**
     * When failed to retrieve the information, use this callback.
     */
    void onFailure();
}
