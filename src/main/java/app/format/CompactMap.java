/*
 * A Map whose entries sit in one ArrayList in insertion order. AbstractMap builds get, containsKey
 * and remove on the entrySet view, so every lookup is a linear scan.
 */
package app.format;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A small map that keeps its entries in one list, for few keys.
 */
public final class CompactMap<K, V> extends AbstractMap<K, V> {
    private final List<Entry<K, V>> entries = new ArrayList<>();

    @Override
    public V put(K key, V value) {
        // Matching uses Objects.equals, so null keys work. A match replaces the value in place,
        // keeps the entry's position and returns the old value.
        for (Entry<K, V> entry : this.entries) {
            if (Objects.equals(entry.getKey(), key)) {
                return entry.setValue(value);
            }
        }
        // A new key goes to the end of the list and returns null.
        this.entries.add(new SimpleEntry<>(key, value));
        return null;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        // Each call returns a fresh view over the live list, so size and iteration reflect later
        // puts, and the list iterator's remove deletes entries.
        return new AbstractSet<Entry<K, V>>() {
            @Override
            public Iterator<Entry<K, V>> iterator() {
                return CompactMap.this.entries.iterator();
            }

            @Override
            public int size() {
                return CompactMap.this.entries.size();
            }
        };
    }
}
