// Stand-in for Google Play services (not served here): what a data listener is told of a put. The
// project's listeners read nothing from it.
package com.google.android.gms.wearable;

public class DataEventBuffer {
}
