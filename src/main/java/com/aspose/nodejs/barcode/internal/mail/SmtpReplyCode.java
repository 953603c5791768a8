/*
 * Integer constants for SMTP server reply codes, registered with EnumBase as name and value pairs
 * in a static initializer. The class cannot be instantiated; callers use the constants directly as
 * int values.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SmtpReplyCode extends EnumBase {
    public static final int BadCommandSequence = 503;
    public static final int CannotVerifyUserWillAttemptDelivery = 252;
    public static final int ClientNotPermitted = 454;
    public static final int CommandNotImplemented = 502;
    public static final int CommandParameterNotImplemented = 504;
    public static final int CommandUnrecognized = 500;
    public static final int ExceededStorageAllocation = 552;
    /**
     * -1 is not a server reply; every other constant is a three-digit code whose first digit
     * follows the SMTP convention: 2 for success, 3 for more input needed, 4 for a transient
     * failure and 5 for a permanent failure.
     */
    public static final int GeneralFailure = -1;
    public static final int HelpMessage = 214;
    public static final int InsufficientStorage = 452;
    public static final int LocalErrorInProcessing = 451;
    public static final int MailboxBusy = 450;
    public static final int MailboxNameNotAllowed = 553;
    public static final int MailboxUnavailable = 550;
    public static final int Ok = 250;
    public static final int ServiceClosingTransmissionChannel = 221;
    public static final int ServiceNotAvailable = 421;
    public static final int ServiceReady = 220;
    public static final int StartMailInput = 354;
    public static final int SyntaxError = 501;
    public static final int SystemStatus = 211;
    public static final int TransactionFailed = 554;
    public static final int UserNotLocalTryAlternatePath = 551;
    public static final int UserNotLocalWillForward = 251;
    public static final int MustIssueStartTlsFirst = 530;

    /**
     * Private, so SmtpReplyCode serves only as a holder for its constants and their registration.
     */
    private SmtpReplyCode() {
    }

    static {
        // The registered names and values must mirror the constants above one for one, written as
        // long literals such as 503L for BadCommandSequence; a constant added without a matching
        // addValue here is missing from the registered table.
        register(new SimpleEnumInfo(SmtpReplyCode.class, Integer.class) {
            {
                addValue("BadCommandSequence", 503L);
                addValue("CannotVerifyUserWillAttemptDelivery", 252L);
                addValue("ClientNotPermitted", 454L);
                addValue("CommandNotImplemented", 502L);
                addValue("CommandParameterNotImplemented", 504L);
                addValue("CommandUnrecognized", 500L);
                addValue("ExceededStorageAllocation", 552L);
                addValue("GeneralFailure", -1L);
                addValue("HelpMessage", 214L);
                addValue("InsufficientStorage", 452L);
                addValue("LocalErrorInProcessing", 451L);
                addValue("MailboxBusy", 450L);
                addValue("MailboxNameNotAllowed", 553L);
                addValue("MailboxUnavailable", 550L);
                addValue("Ok", 250L);
                addValue("ServiceClosingTransmissionChannel", 221L);
                addValue("ServiceNotAvailable", 421L);
                addValue("ServiceReady", 220L);
                addValue("StartMailInput", 354L);
                addValue("SyntaxError", 501L);
                addValue("SystemStatus", 211L);
                addValue("TransactionFailed", 554L);
                addValue("UserNotLocalTryAlternatePath", 551L);
                addValue("UserNotLocalWillForward", 251L);
                addValue("MustIssueStartTlsFirst", 530L);
            }
        });
    }
}
