/*
 * Reads and writes the watch face settings as one Wearable data item at the path
 * /watch_face_config/leagueoflegends, using a GoogleApiClient that the caller supplies. The path
 * is read by first asking for the local node's id and then fetching the item, all through async
 * callbacks. sendConfig links these steps as read, merge, then write, so an edit touching some
 * keys keeps every other stored key. The class holds no state of its own.
 */
package com.dratavex.leagueoflegendswear.config;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

public class WearSync {
    /**
     * Callback for a config read: it gets the stored map, or an empty DataMap when no item exists
     * yet, and it is not called at all if the fetch fails.
     */
    public interface ConfigListener {
        public void onConfig(DataMap config);
    }

    /**
     * Edits win over stored values; stored {a:1,b:2} plus edits {b:5} pushes {a:1,b:5}. If the
     * read fails, nothing is pushed.
     */
    public static void sendConfig(final GoogleApiClient client, final DataMap config) {
        requestConfig(
                client,
                new ConfigListener() {
                    @Override
                    public void onConfig(DataMap received) {
                        // The putAll order matters: received comes first, so the edits then
                        // overwrite its keys.
                        DataMap merged = new DataMap();
                        // full received config
                        merged.putAll(received);
                        // merge edits
                        merged.putAll(config);
                        pushConfig(client, merged);
                    }
                }
        );
    }

    public static void requestConfig(final GoogleApiClient client, final ConfigListener listener) {
        Wearable.NodeApi.getLocalNode(client).setResultCallback(
            new ResultCallback<NodeApi.GetLocalNodeResult>() {
                @Override
                public void onResult(NodeApi.GetLocalNodeResult result) {
                    String peerId = result.getNode().getId();
                    Uri uri = new Uri.Builder().scheme("wear")
                            .path("/watch_face_config/leagueoflegends").authority(peerId)
                            .build();
                    Wearable.DataApi.getDataItem(client, uri).setResultCallback(new ConfigResultCallback(listener));
                }
            }
        );
    }

    /**
     * Writes the whole map as the item's contents; setUrgent asks for prompt delivery. The write
     * result is ignored.
     */
    public static void pushConfig(GoogleApiClient client, DataMap config) {
        PutDataMapRequest req = PutDataMapRequest.create("/watch_face_config/leagueoflegends");
        req.setUrgent();
        req.getDataMap().putAll(config);
        Wearable.DataApi.putDataItem(client, req.asPutDataRequest()).setResultCallback(
                new ResultCallback<DataApi.DataItemResult>() {
                    @Override
                    public void onResult(DataApi.DataItemResult result) {}
                })
        ;
    }

    private static class ConfigResultCallback
            implements ResultCallback<DataApi.DataItemResult> {

        private final ConfigListener listener;
        public ConfigResultCallback(ConfigListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(DataApi.DataItemResult fetchConfigResult) {
            // A failed fetch is dropped without calling the listener; a success with no item
            // counts as an empty config.
            if (fetchConfigResult.getStatus().isSuccess()) {
                if (fetchConfigResult.getDataItem() != null) {
                    DataMap config = DataMapItem.fromDataItem(fetchConfigResult.getDataItem())
                            .getDataMap();
                    this.listener.onConfig(config);
                } else {
                    this.listener.onConfig(new DataMap());
                }
            }
        }
    }
}
