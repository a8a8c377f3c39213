package com.valnero.referrer;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.android.a.a.d_2;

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
     * Only the first caller's context is kept; contexts passed later are ignored.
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
        // Each fetch builds its own client, so concurrent fetches do not share a connection.
        final com.android.a.a.a_2 mReferrerClient = com.android.a.a.a_2.a(context).a();
        mReferrerClient.a(new com.android.a.a.c_2() {
            @Override
            public void a() {
                Log.e("mReferrerClient", "onInstallReferrerServiceDisconnected");
            }

            @Override
            public void a(int responseCode) {
                // Codes 1 and 2 both end in onFailure; any other code calls neither listener
                // method.
                switch (responseCode) {
                    case 0:
                        // A RemoteException while reading the response becomes onFailure, not a
                        // crash.
                        try {
                            d_2 response = mReferrerClient.a();
                            final String referrer = response.a();
                            final long clickTime = response.b();
                            final long installTime = response.c();

                            // A null listener is allowed; the fetched values are then discarded.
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
                    case 1:
                        if (listener != null) {
                            listener.onFailure();
                        }
                        break;
                    case 2:
                        if (listener != null) {
                            listener.onFailure();
                        }
                        break;
                }
            }
        });
    }
}
