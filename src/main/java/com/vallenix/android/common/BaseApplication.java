package com.vallenix.android.common;

import android.app.Application;
import android.content.Context;

/**
 * Root of the application class: keeps the process-wide application context.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication app;

    public BaseApplication() {
        app = this;
    }

    /**
     * The application context of this process.
     */
    public static Context getContext() {
        return app;
    }
}
