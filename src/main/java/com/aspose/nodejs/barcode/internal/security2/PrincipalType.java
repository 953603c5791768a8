/*
 * Integer constants for kinds of principal, registered with the EnumBase machinery under the
 * display names UnauthenticatedPrincipal, NoPrincipal and WindowsPrincipal for the values 0, 1 and
 * 2.
 */
package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class PrincipalType extends EnumBase {

    /**
     * Private constructor of enum.
     */
    private PrincipalType()
    {
    }

    /**
     * Unauthenticated principal.
     */
    public static final int UNAUTHENTICATED_PRINCIPAL = 0;
    /**
     * No principal.
     */
    public static final int NO_PRINCIPAL = 1;
    /**
     * Windows principal.
     */
    public static final int WINDOWS_PRINCIPAL = 2;

    static
    {
        // Registration runs once, when the class is initialized, and the private constructor
        // leaves the constants as the only way to use the class.
        register( new SimpleEnumInfo(PrincipalType.class, Integer.class)
        {
            {
                addValue("UnauthenticatedPrincipal", UNAUTHENTICATED_PRINCIPAL);
                addValue("NoPrincipal", NO_PRINCIPAL);
                addValue("WindowsPrincipal", WINDOWS_PRINCIPAL);
            }
        });
    }
}
