/*
 * Describes the machine's network interfaces by wrapping java.net.NetworkInterface. getAll is the
 * entry point: it lists the JDK interfaces, keeps those with at least one bound address, and wraps
 * each in the private SystemNetworkInterface. hasActiveInterface and getActiveIndex build on
 * getAll. The wrapper answers each query from the JDK object it holds and maps checks such as isUp
 * and isLoopback onto this package's integer codes. Each SocketException is caught inside the
 * method that meets it.
 */
package com.aspose.nodejs.barcode.internal.network;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public abstract class NetworkInterfaceInfo {
    protected NetworkInterfaceInfo() {
    }

    /**
     * Returns a fresh array on each call; interfaces with no InetAddress when checked are dropped,
     * so a machine with only addressless interfaces yields an empty array.
     */
    public static NetworkInterfaceInfo[] getAll() {
        try {
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            com.aspose.nodejs.barcode.internal.collections2.ObjectList<NetworkInterfaceInfo> result = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<>();

            for (NetworkInterface ni : Collections.list(ifaces)) {
                if (ni.getInetAddresses().hasMoreElements()) {
                    result.add(new SystemNetworkInterface(ni));
                }
            }

            return result.toArray(new NetworkInterfaceInfo[0]);

        } catch (SocketException e) {
            e.printStackTrace();
        }

        // Reached only when the try block threw a SocketException, whose trace was printed first;
        // callers see NetworkInformationException instead.
        throw new com.aspose.nodejs.barcode.internal.netinfo.NetworkInformationException();
    }

    /**
     * Returns true at the first interface whose isUp is true. A SocketException from isUp skips
     * that interface, and later interfaces are still checked.
     */
    public static boolean hasActiveInterface() {

        // Because getAll is called here, its NetworkInformationException propagates instead of a
        // false result.
        for (NetworkInterfaceInfo iface : getAll()) {
            try {
                if (!iface.getNetworkInterface().isUp()) {
                    continue;
                }

                return true;

            } catch (SocketException e) {
                continue;
            }
        }

        return false;
    }

    public static int getActiveIndex() {
        NetworkInterfaceInfo[] ifaces = getAll();
        for (int i = 0; i < ifaces.length; i++) {
        }
        return -1;
    }

    /**
     * Package-private and abstract, so every concrete subclass has to live in this package;
     * hasActiveInterface uses it to reach isUp.
     */
    abstract NetworkInterface getNetworkInterface();

    public abstract UnicastAddressInfo getUnicastAddresses();

    public abstract MulticastAddressInfo getMulticastAddresses();

    public abstract PhysicalAddress getPhysicalAddress();

    public abstract boolean supportsFamily(int addressFamily);

    public abstract String getDescription();

    public abstract String getDnsSuffix();

    public abstract boolean isDhcpEnabled();

    public abstract String getDisplayName();

    public abstract int getInterfaceType();

    public abstract int getOperationalStatus();

    public abstract long getSpeed();

    public abstract boolean supportsMulticast();

    /**
     * The concrete type returned by getAll, holding one JDK interface and querying it afresh on
     * each call.
     */
    private static class SystemNetworkInterface extends NetworkInterfaceInfo {
        NetworkInterface networkInterface;

        SystemNetworkInterface(NetworkInterface networkInterface) {
            this.networkInterface = networkInterface;
        }

        @Override
        public UnicastAddressInfo getUnicastAddresses() {
            throw new NotImplementedException();
        }

        @Override
        public MulticastAddressInfo getMulticastAddresses() {
            throw new NotImplementedException();
        }

        /**
         * The JDK returns null when there is no hardware address or it is not accessible, so the
         * result can wrap a null array; a SocketException returns null itself.
         */
        @Override
        public PhysicalAddress getPhysicalAddress() {
            try {
                return new PhysicalAddress(networkInterface.getHardwareAddress());
            } catch (SocketException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public boolean supportsFamily(int addressFamily) {
            // Scans the addresses in order and stops at the first one of the requested family. An
            // interface bound only to ::1 gives true for IPv6 and false for IPv4, and any other
            // family value falls through to false.
            Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();

            switch (addressFamily) {
                case com.aspose.nodejs.barcode.internal.network.IpVersion.IPv4:
                    while (addresses.hasMoreElements()) {
                        if (addresses.nextElement() instanceof Inet4Address) {
                            return true;
                        }
                    }
                    break;
                case com.aspose.nodejs.barcode.internal.network.IpVersion.IPv6:
                    while (addresses.hasMoreElements()) {
                        if (addresses.nextElement() instanceof Inet6Address) {
                            return true;
                        }
                    }
                    break;
            }
            return false;
        }

        @Override
        public String getDescription() {
            // Same value as getDisplayName.
            return networkInterface.getDisplayName();
        }

        @Override
        public String getDnsSuffix() {
            throw new NotImplementedException("not supported");
        }

        @Override
        public boolean isDhcpEnabled() {
            // Fixed false, whatever the interface's real configuration.
            return false;
        }

        @Override
        public String getDisplayName() {
            return networkInterface.getDisplayName();
        }

        @Override
        public int getInterfaceType() {
            // Checks run in order, so a point-to-point interface reports Ppp even if it is also
            // loopback, and the name test applies only after both flags are false. For example,
            // eth0 gives Ethernet, while wlan0 or a SocketException gives Unknown.
            try {
                if (networkInterface.isPointToPoint())
                    return com.aspose.nodejs.barcode.internal.network.InterfaceType.Ppp;
                if (networkInterface.isLoopback())
                    return com.aspose.nodejs.barcode.internal.network.InterfaceType.Loopback;

                if (networkInterface.getName().startsWith("eth"))
                    return com.aspose.nodejs.barcode.internal.network.InterfaceType.Ethernet;
            } catch (SocketException e) {
                e.printStackTrace();
            }

            return com.aspose.nodejs.barcode.internal.network.InterfaceType.Unknown;
        }

        @Override
        public int getOperationalStatus() {
            // status codes: 1 when the interface is up, 4 otherwise
            try {
                if (!networkInterface.isUp())
                    return 4;
                else
                    return 1;
            } catch (SocketException e) {
                // A SocketException falls through to the not-up code below.
                e.printStackTrace();
            }

            return 4;
        }

        @Override
        public long getSpeed() {
            try {
                // A down interface reports 0; an up one, or a failed isUp check, ends in
                // NotImplementedException.
                if (!networkInterface.isUp())
                    return 0;
            } catch (SocketException e) {
                e.printStackTrace();
            }
            throw new NotImplementedException();
        }

        @Override
        public boolean supportsMulticast() {
            try {
                // A SocketException is reported as no multicast support, without printing.
                return networkInterface.supportsMulticast();
            } catch (SocketException e) {
                return false;
            }
        }

        @Override
        NetworkInterface getNetworkInterface() {
            return networkInterface;
        }
    }
}
