package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

import java.lang.annotation.Annotation;

/**
 * Root of member metadata. getMemberType returns a MemberTypes value, for example 2 for events, 4
 * for fields and 8 for methods.
 */
@ApiAnnotation
public abstract class MemberInfo implements ICustomAttributeProvider
{
    /**
     Gets the class that declares this member.
     
     A <see cref="T:System.Type" /> object representing the class that declares this member.
    */
    public abstract TypeBase getDeclaringType();

    protected TypeBase type;

    protected MemberInfo()
    {
    }

    /**
     Gets the kind of this member as one of the <see cref="T:System.Reflection.MemberTypes" /> values.
    */
    public abstract int getMemberType();

    /**
     Gets the name of the current member.
     
     A <see cref="T:System.String" /> containing the name of this member.
    */
    public abstract String getName();

    /**
     Gets the class object that was used to obtain this instance of <see
     cref="T:System.Reflection.MemberInfo" />.
     
     The <see cref="T:System.Type" /> object that was used to obtain this instance of <see
     cref="T:System.Reflection.MemberInfo" />.
    */
    public abstract TypeBase getReflectedType();

    /**
     * The ICustomAttributeProvider methods are declared abstract again, so each member subclass
     * must supply its own attribute lookup.
     */
    public abstract boolean isDefined(TypeBase attributeType, boolean inherit);

    public abstract Object[] getCustomAttributes(boolean inherit);

    public abstract Object[] getCustomAttributes(TypeBase attributeType, boolean inherit);

    public abstract AttributeProvider getAttributeProvider();

    public abstract Annotation[] getAnnotations();
}
