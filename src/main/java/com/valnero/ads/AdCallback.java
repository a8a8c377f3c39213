/*
 * Listener through which ad wrappers report load success, load failure, opening and closing.
 */
package com.valnero.ads;

public interface AdCallback {
    public void onAdLoaded();       // 广告加载成功
    public void onAdFailed();       // 广告加载失败
    public void onAdOpened();       // 广告被点击
    public void onAdClosed();       // 广告关闭
}
