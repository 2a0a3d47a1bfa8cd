// Stand-in for the wearable support library's canvas watch face service (not served here): the
// watch's system calls the engine's hooks; the engine itself calls onTimeTick() on each minute
// tick and keeps the style it is given. a() is the service's engine, under the name the code calls.
package android.support.wearable.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WallpaperService {

    /** Returns the engine of this watch face. */
    public abstract Engine a();

    public abstract class Engine extends WallpaperService.Engine {
        private WatchFaceStyle style;

        private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onTimeTick();
            }
        };

        /** The time ticked (each minute). */
        public void onTimeTick() {
        }

        /** The screen's ambient properties, such as "low_bit_ambient" and "burn_in_protection". */
        public void onPropertiesChanged(Bundle properties) {
        }

        /** Ambient mode was entered or left. */
        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        /** The bounds of the area that the peeking card covers. */
        public void onPeekCardPositionUpdate(Rect rect) {
        }

        /** Sets the style of the watch face. */
        public void setWatchFaceStyle(WatchFaceStyle style) {
            // Only keeps the style, which nothing here reads, where the library's engine hands it
            // on to the watch's system UI.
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
