/*
 * Native hooks that register the replay engine with an application context and unregister it.
 */
package com.vallenix.tutor.live.engine;

import android.content.Context;

public class Registry {

    public native void registerReplayEngine(Context applicationContext);

    public native void unRegisterReplayEngine();
}
