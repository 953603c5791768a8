/*
 * Abstract accessors for an address, its prefix as an IpEndpoint, and the prefix length as an int.
 */
package com.aspose.nodejs.barcode.internal.network;

public abstract class IpAddressPrefix {
    protected IpAddressPrefix() {

    }

    public abstract com.aspose.nodejs.barcode.internal.http.IpEndpoint getAddress();

    public abstract com.aspose.nodejs.barcode.internal.http.IpEndpoint getPrefix();

    public abstract int getPrefixLength();
}
