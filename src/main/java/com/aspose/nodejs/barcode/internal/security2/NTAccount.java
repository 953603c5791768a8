/*
 * Account-name identity reference whose whole state is one non-empty name string, optionally built
 * as domain, backslash, account. Equality, hashing and the static comparison helpers all use exact
 * ordinal matching on that name, so names differing only in case are different accounts. convertTo
 * returns itself for its own type, reaches SecurityIdentifier only through the WellKnownSid alias
 * lookup, and throws for any other target type.
 */
package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.IdentityTranslationException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public final class NTAccount extends IdentityReference {
    private String name;

    public NTAccount( String name)
    {
        if ( name == null )
            throw new ArgumentNullException( "name");
        if ( name.length() == 0 )
            throw new ArgumentException("Empty", "name");
        this.name = name;
    }

    /**
     * A null domain leaves the account name alone; otherwise domain CORP and account bob give
     * CORP\bob, and an empty domain is not rejected, giving \bob.
     */
    public NTAccount( String domain, String accountName)
    {
        if ( accountName == null )
            throw new ArgumentNullException( "accountName");
        if ( accountName.length() == 0 )
            throw new ArgumentException("Empty", "accountName");

        if ( domain == null )
        {
            this.name = accountName;
        }
        else
        {
            this.name = StringUtil.concatAll(new String[]{domain, "\\", accountName});
        }
    }
    public String getName()
    {
        return name;
    }

    public boolean equals( Object obj)
    {
        // Anything TypeUtil.as cannot view as an NTAccount gives false, so unlike the base
        // areEqual, a different subclass with the same name is not equal.
        NTAccount ntAccount = TypeUtil.as( obj, NTAccount.class);
        if ( ntAccount == null )
            return false;
        return StringUtil.equalsOrdinal( ntAccount.getName(), getName());
    }

    public int hashCode()
    {
        // Matches equals, since both depend only on the exact name string.
        return getName().hashCode();
    }

    public boolean isOfType( TypeBase targetType)
    {
        // True for exactly the two targets convertTo accepts, although the SecurityIdentifier
        // conversion can still throw.
        if ( targetType == TypeUtil.typeOf( NTAccount.class) )
            return true;
        else if ( targetType == TypeUtil.typeOf( SecurityIdentifier.class) )
            return true;
        return false;
    }

    public String toString()
    {
        return getName();
    }

    public IdentityReference convertTo( TypeBase targetType)
    {
        if ( targetType == TypeUtil.typeOf( NTAccount.class) )
            return this;
        else if ( targetType == TypeUtil.typeOf( SecurityIdentifier.class) )
        {
            // Only a name that WellKnownSid knows as an alias, with a non-null name on the match,
            // can be translated; every other account throws IdentityTranslationException.
            WellKnownSid wellKnownSid = WellKnownSid.findByAlias( getName());
            if ( ( wellKnownSid != null ) && ( wellKnownSid.getName() != null ) )
                return new SecurityIdentifier( wellKnownSid.getName());
            throw new IdentityTranslationException( "Cannot map account name: " + getName());
        }
        else
            throw new ArgumentException("Unknown type", "targetType");
    }

    public static boolean areEqual( NTAccount left, NTAccount right)
    {
        if ( left == null )
        {
            return right == null ? true : false;
        }
        else
        {
            if ( right == null )
                return false;
            return StringUtil.equalsOrdinal( left.getName(), right.getName());
        }
    }

    public static boolean areNotEqual( NTAccount left, NTAccount right)
    {
        if ( left == null )
        {
            return right != null ? true : false;
        }
        else
        {
            if ( right == null )
                return true;
            return !StringUtil.equalsOrdinal( left.getName(), right.getName());
        }
    }
}
