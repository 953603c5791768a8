/*
 * Abstract pair of int index getters, one for IPv4 and one for IPv6, supplied by subclasses.
 */
package com.aspose.nodejs.barcode.internal.network;

public abstract class InterfaceIndexes {

    protected InterfaceIndexes() {
    }

    public abstract int getIpv4Index();

    public abstract int getIpv6Index();

}
