/*
 * Collection of GatewayInfo objects kept in a private ObjectList. The Object-typed ICollection
 * methods cast their argument to GatewayInfo and forward to the typed methods, which delegate to
 * the list. Because isReadOnly returns true unconditionally, every mutating path ends in
 * NotSupportedException. Reads such as size, getGateway, containsGateway and enumeration go
 * straight to the list.
 */
package com.aspose.nodejs.barcode.internal.network;

public class GatewayInfoCollection implements com.aspose.nodejs.barcode.internal.collections2.ICollection, com.aspose.nodejs.barcode.internal.collections2.IEnumerable<com.aspose.nodejs.barcode.internal.network.GatewayInfo> {
    private com.aspose.nodejs.barcode.internal.collections2.ObjectList<com.aspose.nodejs.barcode.internal.network.GatewayInfo> gateways = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<>();

    /**
     * Protected, so instances are made only from this package or from subclasses.
     */
    protected GatewayInfoCollection() {
    }

    public void addGateway(com.aspose.nodejs.barcode.internal.network.GatewayInfo gateway) {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        gateways.add3(gateway);
    }

    public void clear() {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        gateways.clear();
    }

    public boolean containsGateway(com.aspose.nodejs.barcode.internal.network.GatewayInfo gateway) {
        return gateways.contains2(gateway);
    }

    public void copyTo(com.aspose.nodejs.barcode.internal.network.GatewayInfo[] array, int index) {
        gateways.copyTo(array, index);
    }

    public com.aspose.nodejs.barcode.internal.collections2.IEnumerator<com.aspose.nodejs.barcode.internal.network.GatewayInfo> getGenericEnumerator() {
        return gateways.getGenericEnumerator();
    }

    public boolean removeGateway(com.aspose.nodejs.barcode.internal.network.GatewayInfo gateway) {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        return gateways.remove2(gateway);
    }

    public int size() {
        return gateways.size();
    }

    /**
     * Hard-wired to true, which is what makes addGateway, clear and removeGateway throw.
     */
    public boolean isReadOnly() {
        return true;
    }

    public com.aspose.nodejs.barcode.internal.network.GatewayInfo getGateway(int gateway) {
        return gateways.get2(gateway);
    }

    /**
     * An item that is not a GatewayInfo fails at the cast with ClassCastException; null passes the
     * cast and reaches removeGateway.
     */
    public boolean remove(Object item) {
        return removeGateway((GatewayInfo) item);
    }

    /**
     * The cast fails with ClassCastException unless the array's runtime type is GatewayInfo[] or a
     * subtype, even if it holds only gateways.
     */
    public void copyTo(Object[] array, int index) {
        copyTo((GatewayInfo[]) array, index);
    }

    public boolean contains(Object item) {
        return containsGateway((GatewayInfo) item);
    }

    public void add(Object item) {
        addGateway((GatewayInfo) item);
    }

    /**
     * Returns the same object as getGenericEnumerator, so that enumerator also serves as
     * ObjectEnumerator and Iterator.
     */
    public com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator getEnumerator() {
        return getGenericEnumerator();
    }

    public java.util.Iterator iterator() {
        return getGenericEnumerator();
    }
}
