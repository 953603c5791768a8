/*
 * Abstract address entry exposing an Endpoint plus DNS-eligible and transient flags.
 */
package com.aspose.nodejs.barcode.internal.network;

public abstract class IpAddressEntry {
    protected IpAddressEntry() {

    }

    public abstract com.aspose.nodejs.barcode.internal.http.Endpoint getAddress();

    public abstract boolean isDnsEligible();

    public abstract boolean isTransient();
}
