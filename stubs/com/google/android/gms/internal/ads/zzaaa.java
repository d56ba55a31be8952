/*
 * Stand-in for a class of the ads SDK (not served by our registries), with only the members that
 * app.media.MediaEventForwarder uses.
 */
package com.google.android.gms.internal.ads;

/** A load event. */
public class zzaaa {
}
