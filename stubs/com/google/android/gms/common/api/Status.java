// Stand-in for Google Play services (not served here): the status of a call on the in-process
// data layer. A call succeeds when its client was connected.
package com.google.android.gms.common.api;

public class Status {
    private final boolean success;

    /**
     * Takes a flag, where the library's Status takes a status code.
     */
    public Status(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
