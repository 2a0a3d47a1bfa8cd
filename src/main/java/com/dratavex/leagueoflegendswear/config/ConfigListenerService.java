/*
 * Listens for wearable messages and turns the bytes of one on the expected path back into a
 * DataMap. Each message gets its own ConfigSender, which builds a GoogleApiClient with the
 * Wearable API and connects it. Only once connected does it pass the client and the map to
 * WearSync.sendConfig, which writes the merged config.
 */
package com.dratavex.leagueoflegendswear.config;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

/**
 * Receives the config changes that the phone's settings send as a message, and merges them into
 * the stored config. The watch face applies the stored config when it connects again.
 */
public class ConfigListenerService extends WearableListenerService {
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Messages on any other path are ignored.
        if ("/watch_face_config/leagueoflegends".equals(messageEvent.getPath())) {
            new ConfigSender(DataMap.fromByteArray(messageEvent.getData()));
        }
    }

    /**
     * Connects a client and hands the config to WearSync.sendConfig once it is connected.
     */
    private final class ConfigSender implements GoogleApiClient.ConnectionCallbacks {
        private final DataMap config;
        private final GoogleApiClient client;

        ConfigSender(DataMap config) {
            this.config = config;
            // Registering this object as the connection callback before connect is what lets
            // onConnected hand over the config.
            this.client = new GoogleApiClient.Builder(ConfigListenerService.this)
                    .addConnectionCallbacks(this)
                    .addApi(Wearable.API)
                    .build();
            client.connect();
        }

        @Override
        public void onConnected(Bundle connectionHint) {
            // Sends with the connected client, so WearSync is never called with an unconnected one
            // here.
            WearSync.sendConfig(client, config);
        }

        /**
         * A suspension does nothing; sending happens only from onConnected.
         */
        @Override
        public void onConnectionSuspended(int cause) {
        }
    }
}
