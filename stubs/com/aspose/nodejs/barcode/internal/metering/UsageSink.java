package com.aspose.nodejs.barcode.internal.metering;

import com.aspose.nodejs.barcode.internal.tuples.Holder;

/**
 * Stand-in for the metered-licensing service's client, which is not part of these sources. It is
 * never set up: metering stays disabled (mode 0), there is no instance to send reports, and no
 * product is ever recorded as covered, so the licence check is never passed through it.
 */
public final class UsageSink
{
    private UsageSink()
    {
    }

    public static int getMode()
    {
        return 0;
    }

    public static UsageSink getInstance()
    {
        return null;
    }

    /**
     * Returns 1 only when metered usage covers the product; this stand-in covers none.
     */
    public static int record(Holder<String> productName)
    {
        return 0;
    }

    public void sendReport()
    {
    }
}
