/*
 * Reads the install referrer through InstallReferrerClient and hands the result to a
 * ReferrerListener. getInstance keeps a single helper bound to the first context it was given.
 * Each fetchReferrer call opens its own client connection. Once setup finishes, it either copies
 * the referrer string and its click and install-begin timestamps into a ReferrerDetails or reports
 * failure. Results arrive later through the connection callback, not when fetchReferrer returns.
 */
package com.valnero.referrer;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * 帮助获取Install Referrer信息
 */
public class ReferrerHelper {
    private static ReferrerHelper instance = null;

    private Context context;

    private ReferrerHelper(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the first helper unchanged, so any context passed after the first is
     * ignored.
     */
    public static synchronized ReferrerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ReferrerHelper(context);
        }
        return instance;
    }

    /**
     * Call this method for fetching referrer.
     */
    public void fetchReferrer(final ReferrerListener listener) {
        // A new client is built per call, so overlapping fetches each get their own connection.
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {
                // A lost connection is only logged; the listener is not notified.
                Log.e("mReferrerClient", "onInstallReferrerServiceDisconnected");
            }

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // SERVICE_UNAVAILABLE and FEATURE_NOT_SUPPORTED both end in onFailure; any other code calls neither listener
                // method.
                switch (responseCode) {
                    case InstallReferrerResponse.OK:
                        try {
                            // getInstallReferrer can throw RemoteException, which is turned into
                            // onFailure below.
                            com.android.installreferrer.api.ReferrerDetails response = referrerClient.getInstallReferrer();
                            final String referrer = response.getInstallReferrer();
                            // Both timestamps are in seconds, as their method names state.
                            final long clickTime = response.getReferrerClickTimestampSeconds();
                            final long installTime = response.getInstallBeginTimestampSeconds();

                            // A null listener lets the fetch run without delivering anything.
                            if (listener != null) {
                                ReferrerDetails referrerDetails = new ReferrerDetails();
                                referrerDetails.referrer = referrer;
                                referrerDetails.clickTime = clickTime;
                                referrerDetails.installTime = installTime;

                                listener.onReferrerReceived(referrerDetails);
                            }
                        } catch (RemoteException e) {
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }
                        break;
                    case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        if (listener != null) {
                            listener.onFailure();
                        }
                        break;
                    case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        if (listener != null) {
                            listener.onFailure();
                        }
                        break;
                }
            }
        });
    }
}
