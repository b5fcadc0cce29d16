// Stand-in for com.facebook.appevents.AppEventsLogger: keeps the logged events and purchases (getLoggedEvents
// for tests).
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    private static final List<Pair<String, Bundle>> EVENTS = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Only appended to a shared static list in this stub; the real logger sends the events to
     * Facebook.
     */
    public void logEvent(String eventName, Bundle parameters) {
        synchronized (EVENTS) {
            EVENTS.add(new Pair<>(eventName, parameters));
        }
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle params = parameters != null ? new Bundle(parameters) : new Bundle();
        params.putString("_valueToSum", purchaseAmount.toPlainString());
        params.putString("fb_currency", currency.getCurrencyCode());
        logEvent("fb_mobile_purchase", params);
    }

    public static List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
