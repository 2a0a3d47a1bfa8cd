// Stand-in for the wearable support library's watch face style (not served here), under the names
// the code calls: the builder a keeps each value under the letter of its setter.
package android.support.wearable.watchface;

import android.app.Service;
import android.os.Bundle;

public class WatchFaceStyle {
    private final Bundle values;

    private WatchFaceStyle(Bundle values) {
        this.values = values;
    }

    public static class a {
        private final Bundle values = new Bundle();

        public a(Service service) {
        }

        private a put(String key, int value) {
            values.putInt(key, value);
            return this;
        }

        public a a(int value) {
            return put("a", value);
        }

        public a b(int value) {
            return put("b", value);
        }

        public a c(int value) {
            return put("c", value);
        }

        public a d(int value) {
            return put("d", value);
        }

        public a e(int value) {
            return put("e", value);
        }

        public a f(int value) {
            return put("f", value);
        }

        public a h(int value) {
            return put("h", value);
        }

        public a i(int value) {
            return put("i", value);
        }

        public a a(boolean value) {
            values.putBoolean("a(boolean)", value);
            return this;
        }

        public WatchFaceStyle a() {
            return new WatchFaceStyle(values);
        }
    }
}
