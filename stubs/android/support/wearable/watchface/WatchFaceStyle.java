// Stand-in for the wearable support library's watch face style (not served here): its builder keeps
// each value under the letter of its setter, the names the code calls.
package android.support.wearable.watchface;

import android.app.Service;
import android.os.Bundle;

public class WatchFaceStyle {
    private final Bundle values;

    private WatchFaceStyle(Bundle values) {
        this.values = values;
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        /**
         * The service is ignored, where the library's builder records the service's component name
         * in the style.
         */
        public Builder(Service service) {
        }

        private Builder put(String key, int value) {
            values.putInt(key, value);
            return this;
        }

        public Builder a(int value) {
            return put("a", value);
        }

        public Builder b(int value) {
            return put("b", value);
        }

        public Builder c(int value) {
            return put("c", value);
        }

        public Builder d(int value) {
            return put("d", value);
        }

        public Builder e(int value) {
            return put("e", value);
        }

        public Builder f(int value) {
            return put("f", value);
        }

        public Builder h(int value) {
            return put("h", value);
        }

        public Builder i(int value) {
            return put("i", value);
        }

        public Builder a(boolean value) {
            values.putBoolean("a(boolean)", value);
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(values);
        }
    }
}
