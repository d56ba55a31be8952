/*
 * Finds keys by a linear equality scan over parallel key and value arrays. Entries stay in
 * insertion order and nothing is ever removed.
 */
package collection;

import java.util.Arrays;
import java.util.Objects;

/**
 * A small map kept in two arrays, keys found by equality.
 */
public class ArrayBackedMap {
    private Object[] keys = new Object[4], values = new Object[4];
    private int size;

    /**
     * The key's index, or -1 when it is absent.
     */
    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            // Objects.equals lets a null key be stored and found like any other.
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public Object put(Object key, Object value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            Object old = values[i];
            values[i] = value;
            return old;
        }
        // Capacity doubles only when full, 4 to 8 to 16. The start size of 4 means size is never 0
        // here.
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size++] = value;
        return null;
    }

    public Object getOrDefault(Object key, Object fallback) {
        int i = indexOfKey(key);
        return i >= 0 ? values[i] : fallback;
    }
}
