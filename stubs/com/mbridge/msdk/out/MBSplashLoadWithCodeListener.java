// Stand-in for com.mbridge.msdk.out.MBSplashLoadWithCodeListener (Mintegral splash load callbacks).
package com.mbridge.msdk.out;

public interface MBSplashLoadWithCodeListener {
    void onLoadSuccessed(MBridgeIds ids, int reqType);

    void onLoadFailed(MBridgeIds ids, int errorCode, String message, int reqType);
}
