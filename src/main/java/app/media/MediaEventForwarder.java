/*
 * Keeps one of two separate states, chosen by the constructor. The no-argument form uses graph as
 * a map from each node to its list of edges, filled by addNode and read by visit to put the nodes
 * in dependency order. The other form keeps a zzzt owner and an id, and uses graph and window as
 * the owner's two cached dispatchers. Each z-named callback first calls updateState, which maps
 * the media id and refreshes the cached dispatchers, and forwards the event only when that
 * succeeds. The casts in each method only hold for an object built by the matching constructor.
 */
package app.media;

import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.zzaaa;
import com.google.android.gms.internal.ads.zzaaf;
import com.google.android.gms.internal.ads.zzaaj;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzaat;
import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzou;
import com.google.android.gms.internal.ads.zzov;
import com.google.android.gms.internal.ads.zzzt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import collection.ArrayBackedMap;

public final class MediaEventForwarder<T> implements zzaat, zzov {
    public final Object pool;
    public Object graph;
    public Object window;
    public final Object source;

    public MediaEventForwarder() {
        this.pool = new pe(10);
        // The graph form: graph starts empty, and each key's value is either null or an ArrayList
        // of the nodes it points to.
        this.graph = new ArrayBackedMap();
        this.window = new ArrayList();
        this.source = new HashSet();
    }

    /**
     * The forwarding form: both dispatchers start as the owner's dispatchers for a null id, and
     * pool keeps the id that updateState passes to zzw.
     */
    public MediaEventForwarder(zzzt owner, Object id) {
        this.source = owner;
        this.graph = owner.zzf(null);
        this.window = owner.zzh(null);
        this.pool = id;
    }

    /**
     * Maps mediaId through the owner with pool. If that mapping gives null, it returns false and
     * the caller drops the event. A null mediaId skips the mapping and stays null. Each cached
     * dispatcher is rebuilt only when its window index or id differs (compared with zzaht.zzc), so
     * events for the same window keep reusing them.
     */
    public final boolean updateState(int windowIndex, zzaaj mediaId) {
        zzaaj mappedId;
        if (mediaId != null) {
            mappedId = ((zzzt) this.source).zzw(this.pool, mediaId);
            if (mappedId == null) {
                return false;
            }
        } else {
            mappedId = null;
        }
        zzaas eventDispatcher = (zzaas) this.graph;
        if (eventDispatcher.zza != windowIndex || !zzaht.zzc(eventDispatcher.zzb, mappedId)) {
            this.graph = ((zzzt) this.source).zzg(windowIndex, mappedId, 0L);
        }
        zzou windowDispatcher = (zzou) this.window;
        if (windowDispatcher.zza != windowIndex || !zzaht.zzc(windowDispatcher.zzb, mappedId)) {
            this.window = ((zzzt) this.source).zzi(windowIndex, mappedId);
        }
        return true;
    }

    @Override
    public final void zza(int windowIndex, zzaaj mediaId, zzaaa loadEvent, zzaaf mediaData) {
        // Each callback calls the matching method on graph's dispatcher only after updateState
        // succeeds; window's dispatcher is refreshed but not called here.
        if (updateState(windowIndex, mediaId)) {
            ((zzaas) this.graph).zze(loadEvent, mediaData);
        }
    }

    @Override
    public final void zzbr(int windowIndex, zzaaj mediaId, zzaaa loadEvent, zzaaf mediaData, IOException error, boolean canceled) {
        if (updateState(windowIndex, mediaId)) {
            ((zzaas) this.graph).zzk(loadEvent, mediaData, error, canceled);
        }
    }

    @Override
    public final void zzbs(int windowIndex, zzaaj mediaId, zzaaa loadEvent, zzaaf mediaData) {
        if (updateState(windowIndex, mediaId)) {
            ((zzaas) this.graph).zzg(loadEvent, mediaData);
        }
    }

    @Override
    public final void zzbt(int windowIndex, zzaaj mediaId, zzaaa loadEvent, zzaaf mediaData) {
        if (updateState(windowIndex, mediaId)) {
            ((zzaas) this.graph).zzi(loadEvent, mediaData);
        }
    }

    @Override
    public final void zzbu(int windowIndex, zzaaj mediaId, zzaaf mediaData) {
        if (updateState(windowIndex, mediaId)) {
            ((zzaas) this.graph).zzm(mediaData);
        }
    }

    public final void addNode(T node) {
        // Adds the node with a null edge list only if it is absent, so a node that is already
        // present keeps its edges.
        if (((ArrayBackedMap) this.graph).indexOfKey(node) < 0) {
            ((ArrayBackedMap) this.graph).put(node, null);
        }
    }

    /**
     * Depth-first post-order: a node is added to sorted only after every node on its edge list.
     * With A→B and B→C, visit(A) appends C, B, A. sorted.contains scans the list, so a node
     * already placed returns at once.
     */
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visiting) {
        if (sorted.contains(node)) {
            return;
        }
        // visiting holds the nodes on the current path, so meeting one of them again means a loop
        // back into that path.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList edges = (ArrayList) ((ArrayBackedMap) this.graph).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visit((T) edges.get(i), sorted, visiting);
            }
        }
        // The node leaves the path before it is added to sorted, so reaching it later from another
        // branch hits the sorted check and does not raise the cycle error.
        visiting.remove(node);
        sorted.add(node);
    }
}
