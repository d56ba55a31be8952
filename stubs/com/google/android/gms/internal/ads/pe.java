/*
 * Stand-in for a class of the ads SDK (not served by our registries), with only the members that
 * app.media.MediaEventForwarder uses.
 */
package com.google.android.gms.internal.ads;

/** A pool of a fixed size. */
public final class pe {
    private final Object[] items;

    public pe(int size) {
        items = new Object[size];
    }
}
