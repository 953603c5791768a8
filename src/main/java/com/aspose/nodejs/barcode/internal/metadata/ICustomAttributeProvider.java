package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.TypeBase;

/**
 * Contract for custom-attribute queries. Per the method contracts, a lookup that finds nothing
 * returns a zero-length array rather than null; the inherit flag asks for inherited declarations
 * too.
 */
public interface ICustomAttributeProvider
{
    /**
     Returns an array of custom attributes identified by <see cref="T:System.Type" />.
     
     An array of custom attributes applied to this member, or an array with zero elements if no attributes
     have been applied.
    */
    Object[] getCustomAttributes(TypeBase attributeType, boolean inherit);

    /**
     Returns an array of all of the custom attributes defined on this member, excluding named attributes,
     or an empty array if there are no custom attributes.
     
     An array that contains all the custom attributes, or an array with zero elements if no attributes are
     defined.
    */
    Object[] getCustomAttributes(boolean inherit);

    /**
     Indicates whether one or more instance of <paramref name="attributeType" /> is defined on this member.
     
     <see langword="true" /> if one or more instances of <paramref name="attributeType" /> is defined on
     this member; otherwise, <see langword="false" />.
    */
    boolean isDefined(TypeBase attributeType, boolean inherit);
}
