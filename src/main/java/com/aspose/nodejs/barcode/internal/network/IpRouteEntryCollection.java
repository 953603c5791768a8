/*
 * Read-only collection of IpRouteEntry values held in a private ObjectList. Typed methods delegate
 * to the list, and the Object-typed ICollection methods cast to IpRouteEntry or IpRouteEntry[] and
 * call the typed ones. With isReadOnly fixed at true, addRoute, clear and removeRoute throw
 * NotSupportedException. The list is therefore only read, through containsRoute, getRoute, size,
 * copyTo and enumeration.
 */
package com.aspose.nodejs.barcode.internal.network;

public class IpRouteEntryCollection implements com.aspose.nodejs.barcode.internal.collections2.ICollection, com.aspose.nodejs.barcode.internal.collections2.IEnumerable<com.aspose.nodejs.barcode.internal.network.IpRouteEntry> {
    private com.aspose.nodejs.barcode.internal.collections2.ObjectList<com.aspose.nodejs.barcode.internal.network.IpRouteEntry> routes = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<>();

    /**
     * Throws before touching the list, so a rejected route leaves the size unchanged.
     */
    public void addRoute(com.aspose.nodejs.barcode.internal.network.IpRouteEntry route) {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        routes.add3(route);
    }

    public void clear() {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        routes.clear();
    }

    public boolean containsRoute(com.aspose.nodejs.barcode.internal.network.IpRouteEntry route) {
        return routes.contains2(route);
    }

    public void copyTo(com.aspose.nodejs.barcode.internal.network.IpRouteEntry[] array, int index) {
        routes.copyTo(array, index);
    }

    public com.aspose.nodejs.barcode.internal.collections2.IEnumerator<com.aspose.nodejs.barcode.internal.network.IpRouteEntry> getGenericEnumerator() {
        return routes.getGenericEnumerator();
    }

    public boolean removeRoute(com.aspose.nodejs.barcode.internal.network.IpRouteEntry route) {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        return routes.remove2(route);
    }

    public int size() {
        return routes.size();
    }

    /**
     * Always true; changing it to false would make all three mutators live at once.
     */
    public boolean isReadOnly() {
        return true;
    }

    public com.aspose.nodejs.barcode.internal.network.IpRouteEntry getRoute(int route) {
        return routes.get2(route);
    }

    /**
     * A null item passes the cast and reaches removeRoute, which throws because the collection is
     * read-only.
     */
    public boolean remove(Object item) {
        return removeRoute((IpRouteEntry) item);
    }

    public void copyTo(Object[] array, int index) {
        copyTo((IpRouteEntry[]) array, index);
    }

    /**
     * A non-route item triggers ClassCastException rather than returning false.
     */
    public boolean contains(Object item) {
        return containsRoute((IpRouteEntry) item);
    }

    public void add(Object item) {
        addRoute((IpRouteEntry) item);
    }

    public com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator getEnumerator() {
        return getGenericEnumerator();
    }

    /**
     * Reuses the generic enumerator, so for-each loops see the same elements as getRoute.
     */
    public java.util.Iterator iterator() {
        return getGenericEnumerator();
    }
}
