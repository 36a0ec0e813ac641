/*
 * Holds a replay engine, its registry and a weak-reference listener list for one replay session,
 * and exposes play, pause, progress and teardown. play and pause forward to the engine and record
 * the state in playing. With no engine, as after release, play and pause only log, release does
 * nothing and progress reads -1. The handler reads listeners and engine from here to dispatch
 * callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.vallenix.tutor.live.engine.LiveEngineCallback;
import com.vallenix.tutor.live.engine.Registry;
import com.vallenix.tutor.live.engine.ReplayEngine;
import com.vallenix.tutor.live.engine.StorageCallback;
import com.vallenix.tutor.live.engine.Ticket;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public final class ReplayManager<IUserData> extends Binder {

    public Context context;
    public ReplayEngine engine;
    public Registry registry;

    public Ticket ticket;
    public LiveEngineCallback callback;
    /**
     * Weak references, so a registered listener can be garbage collected without being removed.
     * Collected entries are pruned by removeListener and by the handler.
     */
    public List<WeakReference<LiveDataListener<IUserData>>> listeners;
    public StorageCallback storageCallback;
    /**
     * Reflects only the last play or pause call that reached an engine; release does not reset it.
     */
    public boolean playing = false;

    public ReplayManager(Context context, LiveEngineCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void release() {
        Logger.trace(this);
        // Teardown order is stop, close media, then dispose and null the engine, and only then
        // unregister and null the registry. The registry is released only when an engine was
        // present.
        if (engine != null) {
            engine.stop();
            engine.closeMedia();
            if (engine != null) {
                engine.closeMedia();
            }
            if (engine != null) {
                engine.dispose();
                // Nulling the engine makes later play, pause and getPlayProgress calls take their
                // no-engine paths.
                engine = null;
            }
            if (registry != null) {
                registry.unRegisterReplayEngine();
                registry = null;
            }
        }
    }

    public final void play() {
        if (engine != null) {
            Logger.trace(this);
            engine.play();
            playing = true;
        } else {
            Logger.trace(this);
        }
    }

    public final void pause() {
        if (engine != null) {
            Logger.trace(this);
            engine.pause();
            playing = false;
        } else {
            Logger.trace(this);
        }
    }

    // Removes the given listener together with any listener that has already been collected.
    public final void removeListener(LiveDataListener<IUserData> listener) {
        if (listeners == null) {
            return;
        }
        Iterator<WeakReference<LiveDataListener<IUserData>>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            LiveDataListener<IUserData> liveDataListener = iterator.next().get();
            // Compares by identity, so an equal but distinct listener object is not removed.
            if (liveDataListener == null || liveDataListener == listener) {
                iterator.remove();
            }
        }
    }

    public final int getPlayProgress() {
        if (engine != null) {
            return engine.getPlayProgress();
        }
        // With no engine, for example after release, progress reads -1.
        return -1;
    }
}
