// Stand-in for Google Play services (not served here): the data items of the in-process data
// layer, kept by their wear://node/path URI, with the listeners told of each put.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataApi {
    public interface DataListener {
        void onDataChanged(DataEventBuffer event);
    }

    private final Map<Uri, DataItem> items = new ConcurrentHashMap<>();
    private final List<DataListener> listeners = new CopyOnWriteArrayList<>();

    public PendingResult<DataItemResult> getDataItem(GoogleApiClient client, Uri uri) {
        return new PendingResult<>(
                new DataItemResult(new Status(client.isConnected()), items.get(uri)));
    }

    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        final DataItem item = new DataItem(new Uri.Builder().scheme("wear")
                .authority(NodeApi.LOCAL_NODE_ID).path(request.path).build(), request.data);
        if (client.isConnected()) {
            items.put(item.uri, item);
            for (DataListener listener : listeners) {
                // Listeners are called at once on the putting thread with an empty buffer, where
                // Play services later delivers the changed events to them.
                listener.onDataChanged(new DataEventBuffer());
            }
        }
        return new PendingResult<>(new DataItemResult(new Status(client.isConnected()), item));
    }

    public void addListener(GoogleApiClient client, DataListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GoogleApiClient client, DataListener listener) {
        listeners.remove(listener);
    }

    public static class DataItem {
        final Uri uri;
        final byte[] data;

        DataItem(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }
    }

    public static class DataItemResult {
        private final Status status;
        private final DataItem item;

        DataItemResult(Status status, DataItem item) {
            this.status = status;
            this.item = item;
        }

        public Status getStatus() {
            return status;
        }

        public DataItem getDataItem() {
            return item;
        }
    }
}
