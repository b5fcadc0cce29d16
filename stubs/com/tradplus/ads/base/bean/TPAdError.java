// Stand-in for com.tradplus.ads.base.bean.TPAdError.
package com.tradplus.ads.base.bean;

public class TPAdError {
    private final int code;
    private final String msg;

    public TPAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    /** Stand-in helper: the error a failing load reports. */
    public static TPAdError noFill() {
        return new TPAdError(12, "no fill");
    }
}
