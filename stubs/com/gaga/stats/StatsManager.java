// Stand-in for the maker's private stats SDK (com.gaga.stats.StatsManager): keeps the user and
// country that tag each tracked event, and reports tracking errors to the app's listener.
package com.gaga.stats;

import android.content.Context;

public class StatsManager {
    public interface ErrorListener {
        void onError(String message);
    }

    private static final StatsManager INSTANCE = new StatsManager();
    private Context context;
    private boolean debug;
    private ErrorListener errorListener;
    private String userId;
    private String country;

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug) {
        this.context = context.getApplicationContext();
        this.debug = debug;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void reportError(String message) {
        if (errorListener != null) {
            errorListener.onError(message);
        }
    }

    public void setUserId(Object userId) {
        this.userId = userId == null ? null : String.valueOf(userId);
    }

    public String getUserId() {
        return userId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
