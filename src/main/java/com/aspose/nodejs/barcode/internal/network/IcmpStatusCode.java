/*
 * Holds ICMP status values as int constants and registers each one with a display name in EnumBase
 * through a simple, non-flag enum description. UNKNOWN and SUCCESS sit apart at -1 and 0. The
 * remaining codes fall between 11002 and 11045, with gaps in the numbering.
 */
package com.aspose.nodejs.barcode.internal.network;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class IcmpStatusCode extends EnumBase {

    public static final int UNKNOWN = -1;
    public static final int SUCCESS = 0;
    public static final int DESTINATION_NETWORK_UNREACHABLE = 11002;
    public static final int DESTINATION_HOST_UNREACHABLE = 11003;
    public static final int DESTINATION_PROHIBITED = 11004;
    public static final int DESTINATION_PROTOCOL_UNREACHABLE = 11004;
    public static final int DESTINATION_PORT_UNREACHABLE = 11005;
    public static final int NO_RESOURCES = 11006;
    public static final int BAD_OPTION = 11007;
    public static final int HARDWARE_ERROR = 11008;
    public static final int PACKET_TOO_BIG = 11009;
    public static final int TIMED_OUT = 11010;
    /**
     * The numbering skips 11011 before this constant and 11017 before BAD_DESTINATION, so a
     * constant added at a skipped number also needs its own addValue line below.
     */
    public static final int BAD_ROUTE = 11012;
    public static final int TTL_EXPIRED = 11013;
    public static final int TTL_REASSEMBLY_TIME_EXCEEDED = 11014;
    public static final int PARAMETER_PROBLEM = 11015;
    public static final int SOURCE_QUENCH = 11016;
    public static final int BAD_DESTINATION = 11018;
    public static final int DESTINATION_UNREACHABLE = 11040;
    public static final int TIME_EXCEEDED = 11041;
    public static final int BAD_HEADER = 11042;
    public static final int UNRECOGNIZED_NEXT_HEADER = 11043;
    public static final int ICMP_ERROR = 11044;
    public static final int DESTINATION_SCOPE_MISMATCH = 11045;


    /**
     * Private and never called here, so the class serves only as a holder of constants.
     */
    private IcmpStatusCode() {
    }

    static {

        // Runs once at class initialization. Reading one of these constants alone doesn't trigger
        // it, because static final int fields with constant values are compile-time constants that
        // Java copies into the using code.
        EnumBase.register(new EnumBase.SimpleEnumInfo(IcmpStatusCode.class, Integer.class) {
            {
                // Each string name is paired with its constant in the same order as the
                // declarations above. A new constant needs its own addValue line here, or it goes
                // unregistered.
                addValue("Unknown", UNKNOWN);
                addValue("Success", SUCCESS);
                addValue("DestinationNetworkUnreachable", DESTINATION_NETWORK_UNREACHABLE);
                addValue("DestinationHostUnreachable", DESTINATION_HOST_UNREACHABLE);
                addValue("DestinationProhibited", DESTINATION_PROHIBITED);
                addValue("DestinationProtocolUnreachable", DESTINATION_PROTOCOL_UNREACHABLE);
                addValue("DestinationPortUnreachable", DESTINATION_PORT_UNREACHABLE);
                addValue("NoResources", NO_RESOURCES);
                addValue("BadOption", BAD_OPTION);
                addValue("HardwareError", HARDWARE_ERROR);
                addValue("PacketTooBig", PACKET_TOO_BIG);
                addValue("TimedOut", TIMED_OUT);
                addValue("BadRoute", BAD_ROUTE);
                addValue("TtlExpired", TTL_EXPIRED);
                addValue("TtlReassemblyTimeExceeded", TTL_REASSEMBLY_TIME_EXCEEDED);
                addValue("ParameterProblem", PARAMETER_PROBLEM);
                addValue("SourceQuench", SOURCE_QUENCH);
                addValue("BadDestination", BAD_DESTINATION);
                addValue("DestinationUnreachable", DESTINATION_UNREACHABLE);
                addValue("TimeExceeded", TIME_EXCEEDED);
                addValue("BadHeader", BAD_HEADER);
                addValue("UnrecognizedNextHeader", UNRECOGNIZED_NEXT_HEADER);
                addValue("IcmpError", ICMP_ERROR);
                addValue("DestinationScopeMismatch", DESTINATION_SCOPE_MISMATCH);
            }
        });
    }
}
