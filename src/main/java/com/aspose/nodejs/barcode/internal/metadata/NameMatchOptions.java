/*
 * Registers four name-matching choices, numbered 0 to 3, with EnumBase when the class is
 * initialized.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class NameMatchOptions extends EnumBase
{
    public static final int all = 0;

    public static final int caseSensitive = 1;

    public static final int caseInsensitive = 2;

    public static final int handleToInfo = 3;

    private NameMatchOptions()
    {
    }

    static
    {
        // Registered with SimpleEnumInfo, not the FlagEnumInfo used by the flag enums in this
        // package.
        EnumBase.register(new SimpleEnumInfo(NameMatchOptions.class, Integer.class)
        {
            {
                addValue("All", (long) all);
                addValue("CaseSensitive", (long) caseSensitive);
                addValue("CaseInsensitive", (long) caseInsensitive);
                addValue("HandleToInfo", (long) handleToInfo);
            }
        });
    }

}
