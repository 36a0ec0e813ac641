/*
 * Concrete UserData replay service. The static bind and unbind helpers use the application
 * context, so the binding is not tied to the caller's lifetime. createBinder supplies a
 * ReplayManager wired to a OneOnOneEngineCallback.
 */
package com.vallenix.tutor.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import unnamed.OneOnOneEngineCallback;
import unnamed.ReplayManager;
import unnamed.UserData;

public class ReplayService extends BaseReplayService<UserData> {
	public static void bind(Context ctx, ServiceConnection conn) {
		Intent i = new Intent(ctx, ReplayService.class);
		// BIND_AUTO_CREATE starts the service when a client binds, if it isn't already running.
		ctx.getApplicationContext().bindService(i, conn, Context.BIND_AUTO_CREATE);
	}

	public static void unbind(Context ctx, ServiceConnection conn) {
		// Unbinds through the application context, the same context that bind used.
		ctx.getApplicationContext().unbindService(conn);
	}

	@Override
	protected final ReplayManager createBinder() {
		return new ReplayManager<UserData>(this, new OneOnOneEngineCallback());
	}
}
