package com.google.ads;

/**
 * Stand-in for the ad network's listener, whose SDK is not rebuilt here. The game handles no ad
 * event, so it declares none.
 */
public interface AdListener {
}
