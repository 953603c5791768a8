package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.MarkerAttribute;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.lang.reflect.Field;

/**
 * Abstract field metadata. Every is* test below derives from getAttributes() using FieldAttributes
 * values.
 */
public abstract class FieldInfo extends MemberInfo
{
    /**
     * Protected, so only subclasses create instances.
     */
    protected FieldInfo()
    {
    }

    /**
     Gets the <see cref="T:System.Type" /> object of this field.
     
     A <see cref="T:System.Type" /> object representing the type of this field.
    */
    public abstract TypeBase getFieldType();

    /**
     Gets the attributes associated with this field.
     
     One of the <see cref="T:System.Reflection.FieldAttributes" /> values.
    */
    public abstract int getAttributes();

    /**
     Gets the underlying <see cref="T:System.Reflection.Field" /> of this field.
     
     Returns the underlying <see cref="T:System.Reflection.Field" /> of this field.
    */
    public abstract Field getUnderlyingField();

    @Override
    public int getMemberType()
    {
        // 4, the field kind among the MemberTypes values.
        return MemberTypes.field;
    }

    /**
     Determines whether the field value is a compile-time constant.
     
     Returns <see langword="true" /> if the field value is a compile-time (static or early-bound)
     constant; otherwise, <see langword="false" />.
    */
    public boolean isLiteral()
    {
        // Literal is bit 64, independent of the access bits.
        return (getAttributes() & FieldAttributes.literal) != 0;
    }

    /**
     Returns a value indicating whether this field has the <see langword="Static" /> attribute.
     
     Returns <see langword="true" /> if this field has the <see langword="Static" /> attribute;
     otherwise, <see langword="false" />.
    */
    public boolean isStatic()
    {
        // Static is bit 16, which lies outside fieldAccessMask, so it combines with any access
        // level.
        return (getAttributes() & FieldAttributes.isStaticFlag) != 0;
    }

    /**
     Returns a value indicating whether this field has the <see langword="InitOnly" /> attribute.
     
     Returns <see langword="true" /> if this field has the <see langword="InitOnly" /> attribute; otherwise, <see
             langword="false" />.
    */
    public boolean isInitOnly()
    {
        return (getAttributes() & FieldAttributes.initOnly) != 0;
    }

    /**
     Returns a value indicating whether this field has the <see langword="Public" /> attribute.
     
     Returns <see langword="true" /> if this field has the <see langword="Public" /> attribute; otherwise,
     <see langword="false" />.
    */
    public boolean isPublic()
    {
        // The access level is a value, not a set of flags, so it is masked and compared for
        // equality. Example: attributes 22 (static 16 + public 6) mask to 6, which is public.
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.publicAccess;
    }

    /**
     Returns a value indicating whether this field has the <see langword="Private" /> attribute.
     
     Returns <see langword="true" /> if this field has the <see langword="Private" /> attribute; otherwise,
     <see langword="false" />.
    */
    public boolean isPrivate()
    {
        // Same masked equality as isPublic. privateScope (0) makes every access test here return
        // false.
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.privateAccess;
    }

    /**
     Returns a value indicating whether this field has the <see langword="Family" /> attribute.
     
     Returns <see langword="true" /> if this field has the <see langword="Family" /> attribute; otherwise, <see
             langword="false" />.
    */
    public boolean isFamily()
    {
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.family;
    }

    /**
     Returns a value indicating whether this field has the <see langword="Assembly" /> attribute.
     
     Returns <see langword="true" /> if this field has the <see langword="Assembly" /> attribute; otherwise, <see
             langword="false" />.
    */
    public boolean isAssembly()
    {
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.assembly;
    }

    /**
     Returns a value indicating whether this field has the <see langword="FamANDAssem" /> attribute.
     
     Returns <see langword="true" /> if this field has the <see langword="FamANDAssem" />
     attribute; otherwise, <see langword="false" />.
    */
    public boolean isFamilyAndAssembly()
    {
        // famAndAssem is 2 and famOrAssem is 5; a plain bit test would confuse them with other
        // levels, which is why masked equality is used.
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.famAndAssem;
    }

    /**
     Returns a value indicating whether this field has the <see langword="FamORAssem" /> attribute.
     
     Returns <see langword="true" /> if this field has the <see langword="FamORAssem" />
     attribute; otherwise, <see langword="false" />.
    */
    public boolean isFamilyOrAssembly()
    {
        return (getAttributes() & FieldAttributes.fieldAccessMask) == FieldAttributes.famOrAssem;
    }

    /**
     Returns a value indicating whether this field contains a call to native code.
    */
    public boolean isPinvokeImpl()
    {
        // For a single bit, comparing the masked value with the bit itself gives the same result
        // as != 0.
        return (getAttributes() & FieldAttributes.pinvokeImpl) == FieldAttributes.pinvokeImpl;
    }

    /**
     Returns a value indicating whether this field is specially named.
     
     Returns <see langword="true" /> if this field is specially named; otherwise, <see
             langword="false" />.
    */
    public boolean isSpecialName()
    {
        return (getAttributes() & FieldAttributes.specialName) == FieldAttributes.specialName;
    }

    /**
     Gets a value indicating whether the <see cref="T:System.Reflection.FieldInfo" /> object has a
     specific set of attributes.
     
     Returns <see langword="true" /> if the <see cref="T:System.Reflection.FieldInfo" /> object has
     a specific set of attributes; otherwise, <see langword="false" />.
    */
    public boolean hasSpecificAttribute()
    {
        // True when at least one MarkerAttribute is found; inherit false means base declarations
        // are not searched.
        return getCustomAttributes(TypeUtil.typeOf(MarkerAttribute.class), false).length != 0;
    }

    /**
     Gets the value of the field supported by a given object.
    */
    public abstract Object getValue(Object obj);

    public void setValue(Object obj, Object value)
    {
        // Uses invokeAttr 0, the default binder and a null culture.
        setValueInternal(obj, value, 0, TypeBase.getDefaultBinder(), null);
    }

    public abstract void setValueInternal(Object obj, Object value, int invokeAttr, Binder binder,
                                          CultureInfo culture);

    /**
     Non-CLS value access; not supported.
    */
    public Object getNonClsValue()
    {
        // Always throws; non-CLS values cannot be read through this class.
        throw new NotSupportedException("This non-CLS method is not implemented.");
    }
}
