// Stand-in for the ad service's SDK (not served here): the banner size, under the name the code
// calls.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no width or height.
     */
    public static final AdSize g = new AdSize();
}
