// Stand-in for Google Play services (not served here): the result of a failed connection. The
// in-process data layer of this folder never fails to connect, so it carries nothing.
package com.google.android.gms.common;

public class ConnectionResult {
}
