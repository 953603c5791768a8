/*
 * Collection of Endpoint addresses that stays editable until snapshot is called and is read-only
 * afterwards. The addresses field starts as an ObjectList, and snapshot replaces it with that
 * list's asReadOnly view; isReadOnly simply asks whichever list is current. The expected order is
 * to add addresses first and call snapshot once filling is done. After that, addAddress, clear and
 * removeAddress throw NotSupportedException.
 */
package com.aspose.nodejs.barcode.internal.network;

import com.aspose.nodejs.barcode.internal.http.Endpoint;

public class IpAddressCollection implements com.aspose.nodejs.barcode.internal.collections2.ICollection, com.aspose.nodejs.barcode.internal.collections2.IEnumerable<com.aspose.nodejs.barcode.internal.http.Endpoint> {
    private com.aspose.nodejs.barcode.internal.collections2.IList<com.aspose.nodejs.barcode.internal.http.Endpoint> addresses = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<>();

    /**
     * Calling it again is harmless: the isReadOnly guard skips the swap once the view is in place.
     */
    public void snapshot() {
        if (!isReadOnly()) {
            // The cast to ObjectList holds only before the first swap, which is why the guard must
            // stay in front of it.
            addresses = ((com.aspose.nodejs.barcode.internal.collections2.ObjectList<Endpoint>) addresses).asReadOnly();
        }
    }

    public void addAddress(com.aspose.nodejs.barcode.internal.http.Endpoint address) {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        addresses.add3(address);
    }

    public void clear() {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        addresses.clear();
    }

    public boolean containsAddress(com.aspose.nodejs.barcode.internal.http.Endpoint address) {
        return addresses.contains2(address);
    }

    public void copyTo(com.aspose.nodejs.barcode.internal.http.Endpoint[] array, int index) {
        addresses.copyTo(array, index);
    }

    public com.aspose.nodejs.barcode.internal.collections2.IEnumerator<com.aspose.nodejs.barcode.internal.http.Endpoint> getGenericEnumerator() {
        return addresses.getGenericEnumerator();
    }

    public boolean removeAddress(com.aspose.nodejs.barcode.internal.http.Endpoint address) {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        return addresses.remove2(address);
    }

    public int size() {
        return addresses.size();
    }

    /**
     * Follows the current list's own flag rather than a fixed value, unlike the other collections
     * in this package.
     */
    public boolean isReadOnly() {
        return addresses.isReadOnly();
    }

    public com.aspose.nodejs.barcode.internal.http.Endpoint getAddress(int address) {
        return addresses.get2(address);
    }

    /**
     * A non-Endpoint item fails at the cast with ClassCastException before any read-only check.
     */
    public boolean remove(Object item) {
        return removeAddress((Endpoint) item);
    }

    public void copyTo(Object[] array, int index) {
        copyTo((Endpoint[]) array, index);
    }

    public boolean contains(Object item) {
        return containsAddress((Endpoint) item);
    }

    public void add(Object item) {
        addAddress((Endpoint) item);
    }

    public com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator getEnumerator() {
        return getGenericEnumerator();
    }

    public java.util.Iterator iterator() {
        return getGenericEnumerator();
    }
}
