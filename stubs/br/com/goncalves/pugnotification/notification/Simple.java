// Replacement for br.com.goncalves.pugnotification.notification.Simple: posts a plain notification.
package br.com.goncalves.pugnotification.notification;

import android.app.NotificationManager;
import android.content.Context;

public class Simple {

    /** One id, so a new notification replaces the one before it. */
    static final int NOTIFICATION_ID = 1;

    private final Load load;

    Simple(Load load) {
        this.load = load;
    }

    public void build() {
        NotificationManager manager = (NotificationManager) load.context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, load.builder.build());
    }
}
