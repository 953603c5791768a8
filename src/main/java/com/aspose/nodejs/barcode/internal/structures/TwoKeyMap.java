package com.aspose.nodejs.barcode.internal.structures;

import com.aspose.nodejs.barcode.internal.containers.PairMap;

/// <summary>
/// Map implements a "two keys -> value" map
/// </summary>
/// <typeparam name="TData">The type of the data.</typeparam>
public class TwoKeyMap<TData> {
    /**
     * The outer map is keyed by key1. Each of its values is an inner map from key2 to the data.
     */
    private final PairMap<Integer, PairMap<Integer, TData>> entries;

    /// <summary>
    /// Initializes a new instance of the <see cref="TwoKeyMap{TData}"/> class.
    /// </summary>
    public TwoKeyMap() {
        entries = new PairMap<>();
    }

    /// <summary>
    /// Puts the specified data in the map.
    /// </summary>
    /// <param name="key1">The key1.</param>
    /// <param name="key2">The key2.</param>
    /// <param name="value">The data.</param>
    public void put(int key1, int key2, TData value) {
        // The inner map is created on first use of key1, so the lookup below always finds one.
        if (!entries.containsKey(key1)) {
            PairMap<Integer, TData> key2Entries = new PairMap<>();
            entries.put(key1, key2Entries);
        }

        PairMap<Integer, TData> key2Entries = entries.get(key1);
        // New key2 values are added and existing ones are overwritten. A second put with the same
        // keys replaces the value.
        if (!key2Entries.containsKey(key2)) {
            key2Entries.put(key2, value);
        } else {
            key2Entries.set(key2, value);
        }
    }

    /// <summary>
    /// Checks if these keys exist.
    /// </summary>
    /// <param name="key1">The key1.</param>
    /// <param name="key2">The key2.</param>
    /// <returns>The result of existence check.</returns>
    public boolean containsKey(int key1, int key2) {
        // key1 is tested first, so no inner map is fetched for an absent key1.
        if (entries.containsKey(key1) && entries.get(key1).containsKey(key2)) {
            return true;
        }

        return false;
    }
}
