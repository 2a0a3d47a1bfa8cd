// Stand-in for Google Play services (not served here): a message sent to the local node is handed,
// on the main looper, to each WearableListenerService that runs.
package com.google.android.gms.wearable;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class MessageApi {
    /**
     * Returns nothing, where the library's sendMessage returns a pending result.
     */
    public void sendMessage(GoogleApiClient client, String nodeId, final String path,
            final byte[] data) {
        if (!client.isConnected() || !NodeApi.LOCAL_NODE_ID.equals(nodeId)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (WearableListenerService service : WearableListenerService.RUNNING) {
                    service.onMessageReceived(new MessageEvent(path, data));
                }
            }
        });
    }
}
