/*
 * Package-private IpAddressPrefix that returns exactly the three values given to its constructor.
 */
package com.aspose.nodejs.barcode.internal.network;

class IpAddressPrefixImpl extends IpAddressPrefix {
    private com.aspose.nodejs.barcode.internal.http.IpEndpoint address;
    private com.aspose.nodejs.barcode.internal.http.IpEndpoint prefix;
    private int prefixLength;

    /**
     * Values are stored as given with no checks; nothing compares prefixLength with the two
     * endpoints, and no field changes after construction.
     */
    public IpAddressPrefixImpl(com.aspose.nodejs.barcode.internal.http.IpEndpoint address, com.aspose.nodejs.barcode.internal.http.IpEndpoint prefix, int prefixLength) {
        this.address = address;
        this.prefix = prefix;
        this.prefixLength = prefixLength;
    }

    @Override
    public com.aspose.nodejs.barcode.internal.http.IpEndpoint getAddress() {
        return address;
    }

    @Override
    public com.aspose.nodejs.barcode.internal.http.IpEndpoint getPrefix() {
        return prefix;
    }

    @Override
    public int getPrefixLength() {
        return prefixLength;
    }
}
