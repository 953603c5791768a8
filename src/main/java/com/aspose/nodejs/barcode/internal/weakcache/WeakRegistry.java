package com.aspose.nodejs.barcode.internal.weakcache;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class holds weak references to data and provides access to the stored data using simple indexes.
 *
 * It allows to store references in long encoded keys.
 */
class WeakRegistry {

    /**
     * We have to keep strong references here to avoid losing reference objects.
     */
    private static final HashMap<Integer, WeakReference<Object>> refs = new HashMap<Integer, WeakReference<Object>>();
    /**
     * Every access to refs and to the counters below goes through this lock.
     */
    private static final Object lock = new Object();
    private static int lastId = 0;
    /**
     * Total number of registrations ever made; never decremented, and a BigInteger so it cannot
     * overflow.
     */
    private static BigInteger addCount = BigInteger.ZERO;
    private static long lastCleanupTime = 0;

    /**
     * Called only while holding lock. Sweeps at most once per 100 ms, and only when more than 100
     * entries exist.
     */
    private static boolean shouldCleanup() {
        // we shouldn't make it too often
        // but we also don't want to have too many dangling refs here
        return refs.size() > 100 && System.currentTimeMillis() - lastCleanupTime > 100;
    }

    private static void removeCleared() {
        // Ids are collected first and removed afterwards, since removing while iterating the entry
        // set would throw ConcurrentModificationException.
        ArrayList<Integer> toRemove = new ArrayList<Integer>();
        for (Map.Entry<Integer, WeakReference<Object>> referenceEntry : refs.entrySet()) {
            if (referenceEntry.getValue().get() == null)
                toRemove.add(referenceEntry.getKey());
        }
        for (Integer id : toRemove)
            refs.remove(id);
        lastCleanupTime = System.currentTimeMillis();
    }

    private static Integer registerRef(WeakReference<Object> ref) {
        synchronized (lock) {
            if (shouldCleanup())
                removeCleared();

            Integer id;

            // After nextId wraps, ids that are still in use are skipped.
            do {
                // unlikely but still can occur
                id = nextId();
            } while (refs.containsKey(id));

            refs.put(id, ref);
            addCount = addCount.add(BigInteger.ONE);

            return id;
        }
    }

    /**
     * Counts up from 1; after Integer.MAX_VALUE it wraps to 0.
     */
    private static int nextId() {
        if (lastId == Integer.MAX_VALUE)
            lastId = 0;
        else
            lastId++;
        return lastId;
    }

    /**
     * Each call gets a new id, even for an object that is already registered.
     */
    public static int register(Object data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        return registerRef(new WeakReference<Object>(data));
    }

    public static Object get(int id) {

        synchronized (lock) {
            WeakReference<Object> ref = refs.get(id);
            if (ref == null)
                return null;

            Object ret = ref.get();
            if (ret == null) {
                // remove dangling almost at once instead of delaying it till cleanup
                refs.remove(id);
            }
            return ret;
        }
    }

    public static BigInteger getAddCount() {
        synchronized(lock) {
            return addCount;
        }
    }

    public static int size() {
        synchronized(lock) {
            if (shouldCleanup())
                removeCleared();
            return refs.size();
        }
    }

    public static void remove(Integer id) {
        synchronized(lock) {
            refs.remove(id);
        }
    }
}
