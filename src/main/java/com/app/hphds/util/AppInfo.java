package com.app.hphds.util;

import android.content.Context;

import com.app.hphds.BuildConfig;

/**
 * Version details of the installed app, shown on the login and dashboard screens.
 */
public class AppInfo {
    Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    public String getVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
