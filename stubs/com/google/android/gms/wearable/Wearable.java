// Stand-in for Google Play services' Wearable API (its client needs the Play services app of a
// device, which is absent): an in-process data layer with one local node, on which the phone's and
// the watch's code meet.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public class Wearable {
    public static final Api API = new Api();
    public static final DataApi DataApi = new DataApi();
    public static final NodeApi NodeApi = new NodeApi();
    public static final MessageApi MessageApi = new MessageApi();
}
