// Stand-in for Google Play services (not served here): the bytes to be put at a path.
package com.google.android.gms.wearable;

public class PutDataRequest {
    final String path;
    final byte[] data;

    PutDataRequest(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }
}
