/*
 * A record that carries the phase and carries the id of a notification.
 */
package com.vallenix.android.uni.data.frog;

public class NotificationFrogData extends PhaseFrogData {

    private int notificationId;

    public NotificationFrogData(int notificationId, String... names) {
        super(names);
        this.notificationId = notificationId;
    }
}
