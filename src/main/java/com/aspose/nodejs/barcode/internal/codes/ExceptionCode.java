package com.aspose.nodejs.barcode.internal.codes;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * The enumeration that names the code of a CodedException (exceptions3/CodedException.java formats the code through it). No caller passes a
 * code with a name, so a code is shown as its number.
 */
public final class ExceptionCode extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.SimpleEnumInfo(ExceptionCode.class, Integer.class)
        {
        });
    }

    private ExceptionCode()
    {
    }
}
