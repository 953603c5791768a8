package com.aspose.nodejs.barcode.internal.collections;

/**
 * Provides hash code for objects.
 * <b>deprecated</b>
 */
@Deprecated
public interface ObjectHashProvider {
    /**
     * Returns hash code for specified object.
     *
     * @param obj - Object, which hash code requester.
     * @return int - hash code
     */
    int getHashCode(Object obj);
}
