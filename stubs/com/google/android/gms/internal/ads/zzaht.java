/*
 * Stand-in for a class of the ads SDK (not served by our registries), with only the members that
 * app.media.MediaEventForwarder uses.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class zzaht {
    /** Null-safe equality. */
    public static boolean zzc(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
