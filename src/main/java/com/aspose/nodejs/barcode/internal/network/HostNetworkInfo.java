/*
 * Describes host network settings through abstract getters. create is the factory shown here, and
 * a private default implementation stands behind it. That implementation's host and domain name
 * getters resolve the local host through InetAddress on every call. They report lookup failures to
 * TraceLog instead of throwing. Nothing is cached, so each call repeats the lookup.
 */
package com.aspose.nodejs.barcode.internal.network;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.http.IpEndpoint;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class HostNetworkInfo {

    /**
     * Protected so that instances come only from subclasses, such as the one create returns.
     */
    protected HostNetworkInfo() {
    }

    /**
     * Returns a new DefaultHostNetworkInfo on each call, and callers get no other implementation
     * from here.
     */
    public static HostNetworkInfo create() {
        return new DefaultHostNetworkInfo();
    }

    public abstract IpAddressPrefix[] getAddressPrefixes();

    public abstract IpEndpoint[] getDnsServers();

    public abstract IpEndpoint[] getWinsServers();

    public abstract RouteTable getRouteTable();

    public abstract DnsConfiguration getDnsConfiguration();

    public abstract InterfaceStatistics getIpv4Statistics();

    public abstract InterfaceStatistics getIpv6Statistics();

    public abstract IpInterfaceProperties getIpv4Properties();

    public abstract IpInterfaceProperties getIpv6Properties();

    public abstract IpGlobalProperties getIpv4GlobalProperties();

    public abstract IpGlobalProperties getIpv6GlobalProperties();

    public abstract String getNodeName();

    public abstract String getDomainName();

    public abstract String getHostName();

    public abstract boolean isIpRoutingEnabled();

    public abstract int getNodeType();

    private static class DefaultHostNetworkInfo extends HostNetworkInfo {

        public IpAddressPrefix[] getAddressPrefixes() {
            throw new NotImplementedException();
        }

        public IpEndpoint[] getDnsServers() {
            throw new NotImplementedException();
        }

        public IpEndpoint[] getWinsServers() {
            throw new NotImplementedException();
        }

        public RouteTable getRouteTable() {
            throw new NotImplementedException();
        }

        public DnsConfiguration getDnsConfiguration() {
            throw new NotImplementedException();
        }

        public InterfaceStatistics getIpv4Statistics() {
            throw new NotImplementedException();
        }

        public InterfaceStatistics getIpv6Statistics() {
            throw new NotImplementedException();
        }

        public IpInterfaceProperties getIpv4Properties() {
            throw new NotImplementedException();
        }

        public IpInterfaceProperties getIpv6Properties() {
            throw new NotImplementedException();
        }

        public IpGlobalProperties getIpv4GlobalProperties() {
            throw new NotImplementedException();
        }

        public IpGlobalProperties getIpv6GlobalProperties() {
            throw new NotImplementedException();
        }

        public String getNodeName() {
            throw new NotImplementedException();
        }

        public String getDomainName() {
            // The no-domain case and a failed local-host lookup both come back as an empty string.
            try {

                String hostname = InetAddress.getLocalHost().getHostName();

                // A second getLocalHost call is made here rather than reusing the first address.
                // getCanonicalHostName falls back to the textual IP address when no name resolves.
                // Such a string fails both checks below unless the host name is itself that
                // address, so it is returned unchanged.
                String fqdn = InetAddress.getLocalHost().getCanonicalHostName();

                // a canonical name equal to the plain host name carries no domain part
                if (StringUtil.equalsOrdinal(hostname, fqdn)) {
                    return "";
                }

                // Only the part after the host name is returned when the canonical name starts with
                // it. For example, "node" against "node.lan" yields "lan".
                if (fqdn.startsWith(hostname + ".")) {
                    return fqdn.substring(hostname.length() + 1);
                }
                // A canonical name that doesn't start with the host name plus a dot is returned
                // whole; for example "node" against "mail.lan" yields "mail.lan".
                return fqdn;
            } catch (UnknownHostException ex) {
                // The failure is logged and swallowed, so callers don't see the
                // UnknownHostException.
                TraceLog.reportError(ex);
                return "";
            }
        }

        public String getHostName() {
            try {
                // Returns the local machine's name as resolved by InetAddress, or an empty string
                // after logging when the local host can't be resolved.
                return InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException ex) {
                TraceLog.reportError(ex);
                return "";
            }
        }

        public boolean isIpRoutingEnabled() {
            throw new NotImplementedException();
        }

        public int getNodeType() {
            throw new NotImplementedException();
        }
    }
}
