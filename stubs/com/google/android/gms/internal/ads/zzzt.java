/*
 * Stand-in for a class of the ads SDK (not served by our registries), with only the members that
 * app.media.MediaEventForwarder uses.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A media source that owns child sources: its dispatchers hand events on to the listeners a caller
 * adds, and zzw maps a child's media id to its own (null when unknown).
 */
public abstract class zzzt {
    public final List<zzaat> listeners = new ArrayList<>();

    public zzaas zzf(zzaaj mediaId) {
        return zzg(0, mediaId, 0L);
    }

    public zzou zzh(zzaaj mediaId) {
        return zzi(0, mediaId);
    }

    public zzaas zzg(int windowIndex, zzaaj mediaId, long offsetMs) {
        return new zzaas(windowIndex, mediaId, listeners);
    }

    public zzou zzi(int windowIndex, zzaaj mediaId) {
        return new zzou(windowIndex, mediaId);
    }

    public abstract zzaaj zzw(Object childId, zzaaj mediaId);
}
