/*
 * Abstract base for named security identities that subclasses must make comparable, hashable,
 * type-checkable and convertible to another identity type. The static areEqual and areNotEqual
 * helpers compare two references by exact ordinal name, treat two nulls as equal and a single null
 * as unequal, and ignore the concrete subclass, so two different kinds of reference with the same
 * name compare equal here.
 */
package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

public abstract class IdentityReference {

    /**
     * Package-private, so only classes in this package can extend this base.
     */
    IdentityReference()
    {
    }

    public abstract String getName();

    public abstract boolean equals( Object o);

    public abstract int hashCode();

    public abstract boolean isOfType( TypeBase targetType);

    public abstract String toString();

    public abstract IdentityReference convertTo( TypeBase targetType);

    /**
     * Equality operator
     *
     * @param left Left operand
     * @param right Right operand
     * @return Value
     */
    public static boolean areEqual( IdentityReference left, IdentityReference right)
    {
        if ( left == null )
        {
            return right == null ? true : false;
        }
        else
        {
            if ( right == null )
            {
                return false;
            }
            else
            {
                return StringUtil.equalsOrdinal( left.getName(), right.getName());
            }
        }
    }

    /**
     * Not equality operator
     *
     * @param left Left operand
     * @param right Right operand
     * @return Value
     */
    public static boolean areNotEqual( IdentityReference left, IdentityReference right)
    {
        if ( left == null )
        {
            return right != null ? true : false;
        }
        else
        {
            if ( right == null )
            {
                return true;
            }
            else
            {
                return !StringUtil.equalsOrdinal( left.getName(), right.getName());
            }
        }
    }
}
