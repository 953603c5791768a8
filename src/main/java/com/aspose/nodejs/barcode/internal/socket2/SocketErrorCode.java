/*
 * Named integer status codes that the socket classes write into their errorCode arrays. The
 * private constructor prevents instances. The static block registers each name with its value in a
 * SimpleEnumInfo, so EnumBase can work with these codes by name. All 47 values are distinct, so
 * each value maps back to exactly one registered name.
 */
package com.aspose.nodejs.barcode.internal.socket2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SocketErrorCode extends EnumBase {
	public static final int AccessDenied = 0x271D;
	public static final int AddressAlreadyInUse = 0x2740;
	public static final int AddressFamilyNotSupported = 0x273F;
	public static final int AddressNotAvailable = 0x2741;
	public static final int AlreadyInProgress = 0x2735;
	public static final int ConnectionAborted = 0x2745;
	public static final int ConnectionRefused = 0x274D;
	public static final int ConnectionReset = 0x2746;
	public static final int DestinationAddressRequired = 0x2737;
	public static final int Disconnecting = 0x2775;
	public static final int Fault = 0x271E;
	public static final int HostDown = 0x2750;
	public static final int HostNotFound = 0x2AF9;
	public static final int HostUnreachable = 0x2751;
	public static final int InProgress = 0x2734;
	public static final int Interrupted = 0x2714;
	public static final int InvalidArgument = 0x2726;
	public static final int IoPending = 0x3E5;
	public static final int IsConnected = 0x2748;
	public static final int MessageSize = 0x2738;
	public static final int NetworkDown = 0x2742;
	public static final int NetworkReset = 0x2744;
	public static final int NetworkUnreachable = 0x2743;
	public static final int NoBufferSpaceAvailable = 0x2747;
	public static final int NoData = 0x2AFC;
	public static final int NoRecovery = 0x2AFB;
	public static final int NotConnected = 0x2749;
	public static final int NotInitialized = 0x276D;
	public static final int NotSocket = 0x2736;
	public static final int OperationAborted = 0x3E3;
	public static final int OperationNotSupported = 0x273D;
	public static final int ProcessLimit = 0x2753;
	public static final int ProtocolFamilyNotSupported = 0x273E;
	public static final int ProtocolNotSupported = 0x273B;
	public static final int ProtocolOption = 0x273A;
	public static final int ProtocolType = 0x2739;
	public static final int Shutdown = 0x274A;
	/**
	 * 0xFFFFFFFF is -1 as an int. The (long) cast in the static block keeps it at -1, not
	 * 4294967295.
	 */
	public static final int SocketError = 0xFFFFFFFF;
	public static final int SocketNotSupported = 0x273C;
	/**
	 * Zero is success. DatagramSocketImpl sets errorCode[0] to this value at the start of each
	 * call, and its poll also writes a literal 0, which equals this value.
	 */
	public static final int Success = 0x0;
	public static final int SystemNotReady = 0x276B;
	public static final int TimedOut = 0x274C;
	public static final int TooManyOpenSockets = 0x2718;
	public static final int TryAgain = 0x2AFA;
	public static final int TypeNotFound = 0x277D;
	public static final int VersionNotSupported = 0x276C;
	public static final int WouldBlock = 0x2733;

	/**
	 * Private, so the class is used only through its static constants.
	 */
	private SocketErrorCode()
	{
	}

	static {
		// These are static final int fields set from literals, so the compiler inlines them.
		// Reading a constant elsewhere therefore does not run this block; only initialization of
		// the class itself registers the names.
		register(new SimpleEnumInfo(SocketErrorCode.class, Integer.class) {
			{
				// Each value is cast to long before addValue. The anonymous subclass's instance
				// initializer adds all 47 entries while it is being constructed.
				addValue("AccessDenied", (long) AccessDenied);
				addValue("AddressAlreadyInUse", (long) AddressAlreadyInUse);
				addValue("AddressFamilyNotSupported", (long) AddressFamilyNotSupported);
				addValue("AddressNotAvailable", (long) AddressNotAvailable);
				addValue("AlreadyInProgress", (long) AlreadyInProgress);
				addValue("ConnectionAborted", (long) ConnectionAborted);
				addValue("ConnectionRefused", (long) ConnectionRefused);
				addValue("ConnectionReset", (long) ConnectionReset);
				addValue("DestinationAddressRequired", (long) DestinationAddressRequired);
				addValue("Disconnecting", (long) Disconnecting);
				addValue("Fault", (long) Fault);
				addValue("HostDown", (long) HostDown);
				addValue("HostNotFound", (long) HostNotFound);
				addValue("HostUnreachable", (long) HostUnreachable);
				addValue("InProgress", (long) InProgress);
				addValue("Interrupted", (long) Interrupted);
				addValue("InvalidArgument", (long) InvalidArgument);
				// The registered name is IOPending, not the field spelling IoPending, so lookups
				// by name must use the registered form.
				addValue("IOPending", (long) IoPending);
				addValue("IsConnected", (long) IsConnected);
				addValue("MessageSize", (long) MessageSize);
				addValue("NetworkDown", (long) NetworkDown);
				addValue("NetworkReset", (long) NetworkReset);
				addValue("NetworkUnreachable", (long) NetworkUnreachable);
				addValue("NoBufferSpaceAvailable", (long) NoBufferSpaceAvailable);
				addValue("NoData", (long) NoData);
				addValue("NoRecovery", (long) NoRecovery);
				addValue("NotConnected", (long) NotConnected);
				addValue("NotInitialized", (long) NotInitialized);
				addValue("NotSocket", (long) NotSocket);
				addValue("OperationAborted", (long) OperationAborted);
				addValue("OperationNotSupported", (long) OperationNotSupported);
				addValue("ProcessLimit", (long) ProcessLimit);
				addValue("ProtocolFamilyNotSupported", (long) ProtocolFamilyNotSupported);
				addValue("ProtocolNotSupported", (long) ProtocolNotSupported);
				addValue("ProtocolOption", (long) ProtocolOption);
				addValue("ProtocolType", (long) ProtocolType);
				addValue("Shutdown", (long) Shutdown);
				addValue("SocketError", (long) SocketError);
				addValue("SocketNotSupported", (long) SocketNotSupported);
				addValue("Success", (long) Success);
				addValue("SystemNotReady", (long) SystemNotReady);
				addValue("TimedOut", (long) TimedOut);
				addValue("TooManyOpenSockets", (long) TooManyOpenSockets);
				addValue("TryAgain", (long) TryAgain);
				addValue("TypeNotFound", (long) TypeNotFound);
				addValue("VersionNotSupported", (long) VersionNotSupported);
				addValue("WouldBlock", (long) WouldBlock);
			}
		});
	}
}
