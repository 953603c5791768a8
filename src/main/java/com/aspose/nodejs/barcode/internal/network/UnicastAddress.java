/*
 * Extends IpAddressEntry with abstract getters for three long lifetimes, the prefix and suffix
 * origins, and a scope id, all left to subclasses.
 */
package com.aspose.nodejs.barcode.internal.network;

public abstract class UnicastAddress extends IpAddressEntry {

    protected UnicastAddress() {
    }

    public abstract long getValidLifetime();

    public abstract long getPreferredLifetime();

    public abstract long getLeaseLifetime();

    public abstract int getPrefixOrigin();

    public abstract int getSuffixOrigin();

    public abstract int getScopeId();
}
