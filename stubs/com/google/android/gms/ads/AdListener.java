// Stand-in for the ad service: the ad listener a native ad loader takes.
package com.google.android.gms.ads;

/**
 * Empty here; the real listener has no-op callbacks such as onAdLoaded to override.
 */
public abstract class AdListener {
}
