/*
 * Abstract full-screen ad with loading, a result callback, a readiness check and display.
 */
package com.valnero.ads;

public abstract class AdInterstitial {
    public abstract void load();
    public abstract void setCallback(AdCallback callback);
    public abstract boolean isLoaded();
    public abstract void show();
}
