/*
 * Declares abstract getters for settings, indexes, address lists, a name, gateways, routes, flags
 * and DNS servers, with no state or logic of its own. The protected constructor leaves instances
 * to subclasses, which decide how each value is obtained.
 */
package com.aspose.nodejs.barcode.internal.network;

public abstract class NetworkInformation {

    protected NetworkInformation() {
    }

    public abstract InterfaceSettings getSettings();

    public abstract InterfaceIndexes getIndexes();

    public abstract IpAddressEntryCollection getAddressEntries();

    public abstract IpAddressCollection getAddresses();

    public abstract IpAddressCollection getAnycastAddresses();

    public abstract String getName();

    public abstract GatewayInfoCollection getGateways();

    public abstract boolean isReceiveOnly();

    public abstract boolean isMulticastEnabled();

    public abstract UnicastAddressCollection getUnicastAddresses();

    public abstract IpRouteEntryCollection getRoutes();

    public abstract IpAddressCollection getDnsServers();
}
