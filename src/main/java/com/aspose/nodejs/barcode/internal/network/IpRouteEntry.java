/*
 * Abstract route entry built on IpAddressEntry, so a route also carries an address and its two
 * flags, plus route data such as next hop and metric; IpRouteEntryCollection holds these.
 */
package com.aspose.nodejs.barcode.internal.network;

public abstract class IpRouteEntry extends com.aspose.nodejs.barcode.internal.network.IpAddressEntry {
    protected IpRouteEntry() {
    }

    public abstract long getValidLifetime();

    public abstract long getPreferredLifetime();

    public abstract long getTimestamp();

    public abstract int getMetric();

    public abstract com.aspose.nodejs.barcode.internal.http.Endpoint getNextHop();

    public abstract int getInterfaceIndex();

    public abstract int getRoutePrefixLength();
}
