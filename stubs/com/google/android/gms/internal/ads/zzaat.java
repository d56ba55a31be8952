/*
 * Stand-in for a class of the ads SDK (not served by our registries), with only the members that
 * app.media.MediaEventForwarder uses.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;

/** Listens to media load events: started, failed, completed, canceled, and the data downstream. */
public interface zzaat {
    void zza(int windowIndex, zzaaj mediaId, zzaaa loadEvent, zzaaf mediaData);

    void zzbr(int windowIndex, zzaaj mediaId, zzaaa loadEvent, zzaaf mediaData, IOException error, boolean canceled);

    void zzbs(int windowIndex, zzaaj mediaId, zzaaa loadEvent, zzaaf mediaData);

    void zzbt(int windowIndex, zzaaj mediaId, zzaaa loadEvent, zzaaf mediaData);

    void zzbu(int windowIndex, zzaaj mediaId, zzaaf mediaData);
}
