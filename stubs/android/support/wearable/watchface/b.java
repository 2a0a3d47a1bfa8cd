// Stand-in for the wearable support library's watch face service (not served here), under the
// names the code calls: the watch's system calls the engine's hooks; the engine itself calls a()
// on each minute tick and keeps the style it is given.
package android.support.wearable.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class b extends WallpaperService {

    /** Returns the engine of this watch face. */
    public abstract a a();

    public abstract class a extends WallpaperService.Engine {
        private WatchFaceStyle style;

        private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                a();
            }
        };

        /** The time ticked (each minute). */
        public void a() {
        }

        /** The screen's ambient properties, such as "low_bit_ambient" and "burn_in_protection". */
        public void a(Bundle properties) {
        }

        /** Ambient mode was entered or left. */
        public void a(boolean inAmbientMode) {
        }

        /** The bounds of the area that a card covers. */
        public void a(Rect insets) {
        }

        /** Sets the style of the watch face. */
        public void a(WatchFaceStyle style) {
            this.style = style;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(timeTickReceiver);
            super.onDestroy();
        }
    }
}
