package com.aspose.nodejs.barcode.internal.codes;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * The enumeration that names the code of a scanning CodeException (scanning3/CodeException.java formats the code through it). No caller passes a
 * code with a name, so a code is shown as its number.
 */
public final class ErrorCode extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.SimpleEnumInfo(ErrorCode.class, Integer.class)
        {
        });
    }

    private ErrorCode()
    {
    }
}
