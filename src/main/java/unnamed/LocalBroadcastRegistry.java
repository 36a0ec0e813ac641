/*
 * Keeps one local broadcast receiver that passes each matching intent to handlers stored by action
 * name. addReceiver fills the map, and register builds an IntentFilter from the names present at
 * that moment and installs the receiver once. unregister removes the receiver and also empties the
 * map. A handler that is a fragment gets the intent only while that fragment has a dialog or a
 * view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import java.util.concurrent.ConcurrentHashMap;

public final class LocalBroadcastRegistry {
    public int initialValue = 1;
    public int limit = 3;

    /**
     * Guards register and unregister, so a repeated call is ignored until the opposite call has
     * run.
     */
    private volatile boolean registered = false;

    public ConcurrentHashMap<String, NamedValue> receivers = new ConcurrentHashMap<>();

    private BroadcastReceiver receiver;
    private IntentFilter filter;

    public void register(LocalBroadcastManager manager) {
        if (!registered) {
            registered = true;
            filter = new IntentFilter();
            // Actions are read from the map only here. A name added after registration is still
            // checked in onReceive, but its action is not in the filter, so such intents are never
            // delivered.
            for (NamedValue nv : receivers.values()) {
                filter.addAction(nv.name);
            }
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    for (NamedValue nv : receivers.values()) {
                        final boolean isForeground;
                        final String action = intent.getAction();
                        // fragments without a dialog or view are skipped
                        if (nv.value instanceof DialogFragment) {
                            // DialogFragment is tested before Fragment because it is a subclass of
                            // Fragment and needs the dialog check rather than the view check.
                            isForeground = ((DialogFragment) nv.value).getDialog() == null
                                    ? false : action.equals(nv.name);
                        } else if (nv.value instanceof Fragment) {
                            isForeground = ((Fragment) nv.value).getView() == null
                                    ? false
                                    : action.equals(nv.name);
                        } else {
                            isForeground = action.equals(nv.name);
                        }
                        if (isForeground) {
                            nv.value.handleIntent(intent);
                        }
                    }
                }
            };
            manager.registerReceiver(receiver, filter);
        }
    }

    public void unregister(LocalBroadcastManager manager) {
        if (registered) {
            registered = false;
            manager.unregisterReceiver(receiver);
            // Because the map is emptied, handlers must be added again before the next register.
            receivers.clear();
            receiver = null;
            filter = null;
        }
    }

    public LocalBroadcastRegistry addReceiver(String name,
            IntentHandler value) {
        // Entries are keyed by name, so adding an existing name replaces its earlier handler.
        // Returning this allows calls to be chained.
        receivers.put(name, new NamedValue(name, value));
        return this;
    }
}
