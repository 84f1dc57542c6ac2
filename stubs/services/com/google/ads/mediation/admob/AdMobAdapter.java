/*
 * Stand-in for the AdMob SDK (an ad service, not served by the registries here), with only the
 * members the launcher calls. Ads load at once; no network is used.
 */
package com.google.ads.mediation.admob;

/**
 * Names the network that request extras are meant for.
 */
public class AdMobAdapter {
}
