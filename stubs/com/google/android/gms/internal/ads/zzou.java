/*
 * Stand-in for a class of the ads SDK (not served by our registries), with only the members that
 * app.media.MediaEventForwarder uses.
 */
package com.google.android.gms.internal.ads;

/** A dispatcher bound to a window index and a media id. */
public class zzou {
    public final int zza;
    public final zzaaj zzb;

    public zzou(int windowIndex, zzaaj mediaId) {
        zza = windowIndex;
        zzb = mediaId;
    }
}
