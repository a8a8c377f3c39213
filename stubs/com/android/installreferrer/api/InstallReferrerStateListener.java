// Stand-in for the Install Referrer library's state listener.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    /** setup finished with an InstallReferrerClient.InstallReferrerResponse code */
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
