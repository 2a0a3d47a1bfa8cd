// Stand-in for Google Play services (not served here): a service that, while it runs, receives the
// messages sent to the local node.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WearableListenerService extends Service {
    static final List<WearableListenerService> RUNNING = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        RUNNING.add(this);
    }

    @Override
    public void onDestroy() {
        RUNNING.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, unlike Play services, whose listener service returns a binder for the data
        // layer to bind to.
        return null;
    }

    public void onMessageReceived(MessageEvent event) {
    }
}
