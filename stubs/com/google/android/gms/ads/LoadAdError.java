// Stand-in for the ad service: the error a failed load reports (the stand-in never fails).
package com.google.android.gms.ads;

/**
 * Empty; the real error carries a code and a message.
 */
public class LoadAdError {
}
