/*
 * Applies the locale held by LocaleManager.localizer app-wide by wrapping the base context before
 * the Application attaches it. On a configuration change it calls wrapContext on the application
 * again after the superclass has handled the change.
 */
package com.ralsatix.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

import ads.LocaleManager;

public final class App extends Application {
    @Override
    public final void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(LocaleManager.localizer.wrapContext(base));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        LocaleManager.localizer.wrapContext(this);
    }
}
