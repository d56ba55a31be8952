/*
 * Tests MediaEventForwarder in two ways. The first test treats its graph as an ArrayBackedMap of
 * dependency lists and checks that visit lists each node after its dependencies and throws on a
 * cycle. The second test stubs the owner with zzw and collects each zzaat call through a recording
 * proxy. It then checks which forwarded calls arrive with the mapped id, and checks that graph is
 * kept for the same window number and replaced for another.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import collection.ArrayBackedMap;

import com.google.android.gms.internal.ads.zzaaa;
import com.google.android.gms.internal.ads.zzaaf;
import com.google.android.gms.internal.ads.zzaaj;
import com.google.android.gms.internal.ads.zzaat;
import com.google.android.gms.internal.ads.zzzt;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class MediaEventForwarderTest {
    @Test
    public void theGraphComesOutInDependencyOrderAndACycleThrows() {
        MediaEventForwarder<String> forwarder = new MediaEventForwarder<>();
        // The cast means the no-argument constructor must leave an ArrayBackedMap in graph.
        ArrayBackedMap graph = (ArrayBackedMap) forwarder.graph;
        forwarder.addNode("core");
        // Edges are written straight into the map as mutable lists: app needs ui and core, and ui
        // needs core.
        graph.put("app", new ArrayList<>(List.of("ui", "core")));
        graph.put("ui", new ArrayList<>(List.of("core")));
        forwarder.addNode("app");
        ArrayList<String> sorted = new ArrayList<>();
        forwarder.visit("app", sorted, new HashSet<>());
        // core appears once although two paths reach it, so visit must skip nodes already in the
        // set it is given.
        assertEquals(List.of("core", "ui", "app"), sorted);
        // Pointing core back at app closes the loop app, ui, core, app.
        graph.put("core", new ArrayList<>(List.of("app")));
        assertThrows(RuntimeException.class, () -> forwarder.visit("app", new ArrayList<>(), new HashSet<>()));
    }

    @Test
    public void eventsOfMappedIdsReachTheOwnersDispatcherOfTheirWindow() {
        zzaaj childId = new zzaaj(), ownId = new zzaaj();
        zzzt owner = new zzzt() {
            @Override
            public zzaaj zzw(Object child, zzaaj mediaId) {
                // zzw maps only the exact pair of "child" and childId to ownId; everything else
                // gives null.
                return "child".equals(child) && mediaId == childId ? ownId : null;
            }
        };
        List<String> seen = new ArrayList<>();
        // Each recorded entry is the method name, the first argument, and whether the second
        // argument is ownId.
        owner.listeners.add((zzaat) Proxy.newProxyInstance(zzaat.class.getClassLoader(), new Class<?>[]{zzaat.class},
                (proxy, method, args) -> seen.add(method.getName() + " " + args[0] + " " + (args[1] == ownId))));
        MediaEventForwarder<Object> forwarder = new MediaEventForwarder<>(owner, "child");
        zzaaa event = new zzaaa();
        zzaaf data = new zzaaf();
        forwarder.zza(1, childId, event, data);
        Object dispatcher = forwarder.graph;
        // A fresh id that zzw does not map records nothing, as the expected list shows.
        forwarder.zzbu(1, new zzaaj(), data);
        forwarder.zzbs(1, childId, event, data);
        // graph still holds the same object after another call for window 1.
        assertSame(dispatcher, forwarder.graph);
        forwarder.zzbr(2, childId, event, data, new IOException(), false);
        // A call for window 2 replaces it with a new object.
        assertNotSame(dispatcher, forwarder.graph);
        assertEquals(List.of("zza 1 true", "zzbs 1 true", "zzbr 2 true"), seen);
    }
}
