package com.dratavex.leagueoflegendswear.config;

import android.net.Uri;

import com.google.android.gms.common.api.c;
import com.google.android.gms.common.api.g;
import com.google.android.gms.wearable.d;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.j;
import com.google.android.gms.wearable.n;
import com.google.android.gms.wearable.o;
import com.google.android.gms.wearable.p;

public class WearSync {
    public interface ConfigListener {
        public void onConfig(i config);
    }

    /**
     * Read, merge, then write. Nothing is pushed until the stored config comes back, and if that
     * fetch fails the check in ConfigResultCallback, the edits are dropped.
     */
    public static void sendConfig(final c client, final i config) {
        requestConfig(
                client,
                new ConfigListener() {
                    @Override
                    public void onConfig(i received) {
                        i merged = new i();
                        // full received config
                        merged.a(received);
                        // merge edits
                        merged.a(config);
                        pushConfig(client, merged);
                    }
                }
        );
    }

    public static void requestConfig(final c client, final ConfigListener listener) {
        p.d.a(client).a(
            new g<n.a>() {
                @Override
                public void a(n.a result) {
                    String peerId = result.b().a();
                    // Same path as in pushConfig. Changing one literal alone makes the request
                    // miss the pushed data.
                    Uri uri = new Uri.Builder().scheme("wear")
                            .path("/watch_face_config/leagueoflegends").authority(peerId)
                            .build();
                    p.a.a(client, uri).a(new ConfigResultCallback(listener));
                }
            }
        );
    }

    public static void pushConfig(c client, i config) {
        o req = o.a("/watch_face_config/leagueoflegends");
        req.b();
        req.a().a(config);
        p.a.a(client, req.c()).a(
                new g<d.a>() {
                    @Override
                    public void a(d.a result) {}
                })
        ;
    }

    private static class ConfigResultCallback
            implements g<d.a> {

        private final ConfigListener listener;
        public ConfigResultCallback(ConfigListener listener) {
            this.listener = listener;
        }

        @Override
        public void a(d.a fetchConfigResult) {
            // The listener runs only when this check passes; otherwise no callback follows at all.
            if (fetchConfigResult.a().e()) {
                if (fetchConfigResult.b() != null) {
                    i config = j.a(fetchConfigResult.b())
                            .a();
                    this.listener.onConfig(config);
                } else {
                    // A missing item still calls back, with an empty config, so sendConfig still
                    // pushes on a first run.
                    this.listener.onConfig(new i());
                }
            }
        }
    }
}
