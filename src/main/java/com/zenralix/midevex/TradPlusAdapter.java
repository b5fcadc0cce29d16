package com.zenralix.midevex;

/** MideVex's TradPlus adapter: the TradPlus SDK version it is built for. */
public final class TradPlusAdapter {
    private TradPlusAdapter() {
    }

    public static String getVersion() {
        return "9.5.0.1";
    }
}
