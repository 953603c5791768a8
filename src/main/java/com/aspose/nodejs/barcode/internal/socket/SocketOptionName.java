/*
 * Option name codes that Socket2 passes to the handle together with a SocketOptionLevel, with the
 * int constants mirroring the registered entries. The numbers repeat across entries, so a value
 * alone does not identify one name, and every call in Socket2 pairs it with a level.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SocketOptionName extends EnumBase {
    private SocketOptionName() {
    }

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(SocketOptionName.class, Integer.class) {
            {
                // Debug, IPOptions, NoDelay and NoChecksum all register 1; AcceptConnection,
                // HeaderIncluded, BsdUrgent and Expedited all register 2; ReuseAddress and
                // IpTimeToLive share 4, and DontRoute and DropSourceMembership share 16.
                addValue("Debug", (long) 1);
                addValue("AcceptConnection", (long) 2);
                addValue("ReuseAddress", (long) 4);
                addValue("KeepAlive", (long) 8);
                addValue("DontRoute", (long) 16);
                addValue("Broadcast", (long) 32);
                addValue("UseLoopback", (long) 64);
                addValue("Linger", (long) 128);
                addValue("OutOfBandInline", (long) 256);
                // DontLinger is -129, which equals ~128, the bitwise complement of Linger;
                // ExclusiveAddressUse is -5, which equals ~4, the complement of ReuseAddress.
                addValue("DontLinger", (long) -129);
                addValue("ExclusiveAddressUse", (long) -5);
                // SendBuffer through Type run consecutively from 4097 to 4104; Socket2 uses
                // SendBuffer, ReceiveBuffer, SendTimeout and ReceiveTimeout with the Socket level.
                addValue("SendBuffer", (long) 4097);
                addValue("ReceiveBuffer", (long) 4098);
                addValue("SendLowWater", (long) 4099);
                addValue("ReceiveLowWater", (long) 4100);
                addValue("SendTimeout", (long) 4101);
                addValue("ReceiveTimeout", (long) 4102);
                addValue("Error", (long) 4103);
                addValue("Type", (long) 4104);
                // 2147483647 is Integer.MAX_VALUE, the largest int.
                addValue("MaxConnections", (long) 2147483647);
                addValue("IPOptions", (long) 1);
                addValue("HeaderIncluded", (long) 2);
                addValue("TypeOfService", (long) 3);
                addValue("IpTimeToLive", (long) 4);
                addValue("MulticastInterface", (long) 9);
                addValue("MulticastTimeToLive", (long) 10);
                addValue("MulticastLoopback", (long) 11);
                addValue("AddMembership", (long) 12);
                addValue("DropMembership", (long) 13);
                addValue("DontFragment", (long) 14);
                addValue("AddSourceMembership", (long) 15);
                addValue("DropSourceMembership", (long) 16);
                addValue("BlockSource", (long) 17);
                addValue("UnblockSource", (long) 18);
                addValue("PacketInformation", (long) 19);
                addValue("NoDelay", (long) 1);
                addValue("BsdUrgent", (long) 2);
                addValue("Expedited", (long) 2);
                addValue("NoChecksum", (long) 1);
                addValue("ChecksumCoverage", (long) 20);
                addValue("HopLimit", (long) 21);
                // After MaxConnections these two are the largest values in the table.
                addValue("UpdateAcceptContext", (long) 28683);
                addValue("UpdateConnectContext", (long) 28688);
            }
        });
    }

    /**
     * Because values repeat, a switch over these constants cannot list two names with the same
     * number as separate cases; Java rejects duplicate case labels.
     */
    public static final int Debug = 1;
    public static final int AcceptConnection = 2;
    public static final int ReuseAddress = 4;
    public static final int KeepAlive = 8;
    public static final int DontRoute = 16;
    public static final int Broadcast = 32;
    public static final int UseLoopback = 64;
    public static final int Linger = 128;
    public static final int OutOfBandInline = 256;
    public static final int DontLinger = -129;
    public static final int ExclusiveAddressUse = -5;
    public static final int SendBuffer = 4097;
    public static final int ReceiveBuffer = 4098;
    public static final int SendLowWater = 4099;
    public static final int ReceiveLowWater = 4100;
    public static final int SendTimeout = 4101;
    public static final int ReceiveTimeout = 4102;
    public static final int Error = 4103;
    public static final int Type = 4104;
    public static final int MaxConnections = 2147483647;
    public static final int IPOptions = 1;
    public static final int HeaderIncluded = 2;
    public static final int TypeOfService = 3;
    public static final int IpTimeToLive = 4;
    public static final int MulticastInterface = 9;
    public static final int MulticastTimeToLive = 10;
    public static final int MulticastLoopback = 11;
    public static final int AddMembership = 12;
    public static final int DropMembership = 13;
    public static final int DontFragment = 14;
    public static final int AddSourceMembership = 15;
    public static final int DropSourceMembership = 16;
    public static final int BlockSource = 17;
    public static final int UnblockSource = 18;
    public static final int PacketInformation = 19;
    /**
     * Socket2 writes NoDelay at the Tcp level as 1 for true and 0 for false.
     */
    public static final int NoDelay = 1;
    public static final int BsdUrgent = 2;
    public static final int Expedited = 2;
    public static final int NoChecksum = 1;
    public static final int ChecksumCoverage = 20;
    public static final int HopLimit = 21;
    public static final int UpdateAcceptContext = 28683;
    public static final int UpdateConnectContext = 28688;
}
