/*
 * Names socket error codes as int constants and registers the same name and value pairs with
 * EnumBase, so a code can be turned back into its name. Success is 0 and SocketError is -1; most
 * codes lie between 10004 and 10109, with 995, 997 and 11001 to 11004 outside that range.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Never instantiated; code uses only its constants, for example Socket2.connect throws a
 * SocketException built from AddressNotAvailable (10049) when it meets a wildcard address.
 */
public final class SocketError extends EnumBase {
    private SocketError() {
    }

    static {
        // Registered with SimpleEnumInfo, not FlagEnumInfo, so the values are separate codes
        // rather than bits to combine. Each entry is passed as a long while the constants below
        // are int, and both lists must carry the same number for each name, or name lookup and
        // comparisons against the constants disagree.
        EnumBase.register(new EnumBase.SimpleEnumInfo(SocketError.class, Integer.class) {
            {
                addValue("AccessDenied", (long) 10013);
                addValue("AddressAlreadyInUse", (long) 10048);
                addValue("AddressFamilyNotSupported", (long) 10047);
                addValue("AddressNotAvailable", (long) 10049);
                addValue("AlreadyInProgress", (long) 10037);
                addValue("ConnectionAborted", (long) 10053);
                addValue("ConnectionRefused", (long) 10061);
                addValue("ConnectionReset", (long) 10054);
                addValue("DestinationAddressRequired", (long) 10039);
                addValue("Disconnecting", (long) 10101);
                addValue("Fault", (long) 10014);
                addValue("HostDown", (long) 10064);
                // HostNotFound, TryAgain, NoRecovery and NoData form their own run from 11001 to
                // 11004, apart from the main 10000 range.
                addValue("HostNotFound", (long) 11001);
                addValue("HostUnreachable", (long) 10065);
                addValue("InProgress", (long) 10036);
                addValue("Interrupted", (long) 10004);
                addValue("InvalidArgument", (long) 10022);
                // IOPending 997 and OperationAborted 995 are the only positive codes below 10000.
                addValue("IOPending", (long) 997);
                addValue("IsConnected", (long) 10056);
                addValue("MessageSize", (long) 10040);
                addValue("NetworkDown", (long) 10050);
                addValue("NetworkReset", (long) 10052);
                addValue("NetworkUnreachable", (long) 10051);
                addValue("NoBufferSpaceAvailable", (long) 10055);
                addValue("NoData", (long) 11004);
                addValue("NoRecovery", (long) 11003);
                addValue("NotConnected", (long) 10057);
                addValue("NotInitialized", (long) 10093);
                addValue("NotSocket", (long) 10038);
                addValue("OperationAborted", (long) 995);
                addValue("OperationNotSupported", (long) 10045);
                addValue("ProcessLimit", (long) 10067);
                addValue("ProtocolFamilyNotSupported", (long) 10046);
                addValue("ProtocolNotSupported", (long) 10043);
                addValue("ProtocolOption", (long) 10042);
                addValue("ProtocolType", (long) 10041);
                addValue("Shutdown", (long) 10058);
                // The only negative code, and it shares its name with the class, so inside this
                // class the bare name refers to the constant.
                addValue("SocketError", (long) -1);
                addValue("SocketNotSupported", (long) 10044);
                addValue("Success", (long) 0);
                addValue("SystemNotReady", (long) 10091);
                addValue("TimedOut", (long) 10060);
                addValue("TooManyOpenSockets", (long) 10024);
                addValue("TryAgain", (long) 11002);
                addValue("TypeNotFound", (long) 10109);
                addValue("VersionNotSupported", (long) 10092);
                addValue("WouldBlock", (long) 10035);
            }
        });
    }

    /**
     * Each int constant repeats the number registered above under the same name; changing one
     * without the other breaks the mapping between codes and names.
     */
    public static final int AccessDenied = 10013;
    public static final int AddressAlreadyInUse = 10048;
    public static final int AddressFamilyNotSupported = 10047;
    public static final int AddressNotAvailable = 10049;
    public static final int AlreadyInProgress = 10037;
    public static final int ConnectionAborted = 10053;
    public static final int ConnectionRefused = 10061;
    public static final int ConnectionReset = 10054;
    public static final int DestinationAddressRequired = 10039;
    public static final int Disconnecting = 10101;
    public static final int Fault = 10014;
    public static final int HostDown = 10064;
    /**
     * 11001, like the rest of its run, is larger than every code in the main range, so range
     * checks on 10004 to 10109 miss these four.
     */
    public static final int HostNotFound = 11001;
    public static final int HostUnreachable = 10065;
    public static final int InProgress = 10036;
    public static final int Interrupted = 10004;
    public static final int InvalidArgument = 10022;
    public static final int IOPending = 997;
    public static final int IsConnected = 10056;
    public static final int MessageSize = 10040;
    public static final int NetworkDown = 10050;
    public static final int NetworkReset = 10052;
    public static final int NetworkUnreachable = 10051;
    public static final int NoBufferSpaceAvailable = 10055;
    public static final int NoData = 11004;
    public static final int NoRecovery = 11003;
    public static final int NotConnected = 10057;
    public static final int NotInitialized = 10093;
    public static final int NotSocket = 10038;
    public static final int OperationAborted = 995;
    public static final int OperationNotSupported = 10045;
    public static final int ProcessLimit = 10067;
    public static final int ProtocolFamilyNotSupported = 10046;
    public static final int ProtocolNotSupported = 10043;
    public static final int ProtocolOption = 10042;
    public static final int ProtocolType = 10041;
    public static final int Shutdown = 10058;
    public static final int SocketError = -1;
    public static final int SocketNotSupported = 10044;
    public static final int Success = 0;
    public static final int SystemNotReady = 10091;
    public static final int TimedOut = 10060;
    public static final int TooManyOpenSockets = 10024;
    public static final int TryAgain = 11002;
    public static final int TypeNotFound = 10109;
    public static final int VersionNotSupported = 10092;
    public static final int WouldBlock = 10035;
}
