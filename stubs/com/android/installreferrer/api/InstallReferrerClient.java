// Stand-in for the Install Referrer client, part of the app store: as on a device without the store, a connection
// answers FEATURE_NOT_SUPPORTED and no referrer can be read.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {
    private InstallReferrerClient() {
    }

    /**
     * The context is neither kept nor checked here, unlike the real builder, which keeps it to
     * bind the referrer service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
    }

    /** There is no connection to read the referrer over. */
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        throw new IllegalStateException("Service not connected");
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }
}
