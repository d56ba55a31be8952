/*
 * Stand-in for a class of the ads SDK (not served by our registries), with only the members that
 * app.media.MediaEventForwarder uses.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.util.List;

/** Hands media load events on to the listeners, with the window index and media id it is bound to. */
public class zzaas {
    public final int zza;
    public final zzaaj zzb;
    private final List<zzaat> listeners;

    public zzaas(int windowIndex, zzaaj mediaId, List<zzaat> listeners) {
        zza = windowIndex;
        zzb = mediaId;
        this.listeners = listeners;
    }

    public void zze(zzaaa loadEvent, zzaaf mediaData) {
        for (zzaat listener : listeners) {
            listener.zza(zza, zzb, loadEvent, mediaData);
        }
    }

    public void zzg(zzaaa loadEvent, zzaaf mediaData) {
        for (zzaat listener : listeners) {
            listener.zzbs(zza, zzb, loadEvent, mediaData);
        }
    }

    public void zzi(zzaaa loadEvent, zzaaf mediaData) {
        for (zzaat listener : listeners) {
            listener.zzbt(zza, zzb, loadEvent, mediaData);
        }
    }

    public void zzk(zzaaa loadEvent, zzaaf mediaData, IOException error, boolean canceled) {
        for (zzaat listener : listeners) {
            listener.zzbr(zza, zzb, loadEvent, mediaData, error, canceled);
        }
    }

    public void zzm(zzaaf mediaData) {
        for (zzaat listener : listeners) {
            listener.zzbu(zza, zzb, mediaData);
        }
    }
}
