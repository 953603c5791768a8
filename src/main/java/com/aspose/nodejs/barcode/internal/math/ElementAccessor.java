/*
 * Static lookups of custom attributes on four kinds of metadata element: RuntimeMetadata,
 * MemberInfo, AttributeProvider and ParameterMetadata. Every overload first rejects a null element
 * with ArgumentNullException, then hands the work to that element's own getCustomAttributes or
 * isDefined. getValue narrows the returned array to at most one object through singleValue,
 * getValues returns the array as the element gives it, and hasValue returns the element's
 * isDefined answer. Overloads that take no inherit flag pass true, so inherited attributes are
 * included by default.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.AmbiguousMatchException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.metadata.AttributeProvider;
import com.aspose.nodejs.barcode.internal.metadata.MemberInfo;
import com.aspose.nodejs.barcode.internal.metadata.ParameterMetadata;
import com.aspose.nodejs.barcode.internal.metadata.RuntimeMetadata;

/**
 * Abstract with a protected constructor, so it is not created directly. Nearly all members are
 * static and keep no state between calls; the only instance members are isNullable and isEqualTo.
 */
@ApiAnnotation
public abstract class ElementAccessor {
    protected ElementAccessor() {
    }

    /**
     * A null or empty array means no match and gives null. Exactly one entry is returned as is,
     * and two or more throw AmbiguousMatchException. Example: a lookup that finds two attributes
     * of the requested type throws rather than picking either one.
     */
    private static Object singleValue(Object[] array) {
    	if (array == null || array.length == 0) {
            return null;
        }
    	
        if (array.length != 1) {
            throw new AmbiguousMatchException();
        }
        return array[0];
    }

    /**
     * Same as the three-argument form with inherit set to true; the typed lookup result is reduced
     * to a single value or null.
     */
    public static Object getValue(RuntimeMetadata element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return singleValue(element.getCustomAttributes(attributeType, true));
    }

    /**
     * Member variant of the typed single-value lookup, searching inherited attributes too.
     */
    public static Object getValue(MemberInfo element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return singleValue(element.getCustomAttributes(attributeType, true));
    }

    /**
     * AttributeProvider variant; an AmbiguousMatchException here means the provider reported more
     * than one attribute of the type.
     */
    public static Object getValue(AttributeProvider element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return singleValue(element.getCustomAttributes(attributeType, true));
    }

    /**
     * Parameter variant; null from this method means the parameter has no attribute of that type,
     * not an error.
     */
    public static Object getValue(ParameterMetadata element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return singleValue(element.getCustomAttributes(attributeType, true));
    }

    /**
     * The caller's inherit flag goes straight to getCustomAttributes; false limits the search to
     * attributes declared on the element itself.
     */
    public static Object getValue(RuntimeMetadata element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return singleValue(element.getCustomAttributes(attributeType, inherit));
    }

    /**
     * Member variant with the caller's inherit flag; the single-value rules of singleValue still
     * apply.
     */
    public static Object getValue(MemberInfo element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return singleValue(element.getCustomAttributes(attributeType, inherit));
    }

    /**
     * AttributeProvider variant with an explicit inherit flag.
     */
    public static Object getValue(AttributeProvider element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return singleValue(element.getCustomAttributes(attributeType, inherit));
    }

    /**
     * Parameter variant with an explicit inherit flag.
     */
    public static Object getValue(ParameterMetadata element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return singleValue(element.getCustomAttributes(attributeType, inherit));
    }

    /**
     * With no attribute type, returns every custom attribute, inherited ones included, in the
     * array the element gives back, without the single-value check.
     */
    public static Object[] getValues(RuntimeMetadata element) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(true);
    }

    public static Object[] getValues(MemberInfo element) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(true);
    }

    public static Object[] getValues(AttributeProvider element) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(true);
    }

    public static Object[] getValues(ParameterMetadata element) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(true);
    }

    /**
     * Untyped lookup with the caller's inherit choice.
     */
    public static Object[] getValues(RuntimeMetadata element, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(inherit);
    }

    /**
     * Typed lookup returning all matches; unlike getValue, several matches are returned rather
     * than throwing.
     */
    public static Object[] getValues(RuntimeMetadata element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(attributeType, true);
    }

    public static Object[] getValues(MemberInfo element, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(inherit);
    }

    public static Object[] getValues(MemberInfo element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(attributeType, true);
    }

    public static Object[] getValues(AttributeProvider element, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(inherit);
    }

    public static Object[] getValues(AttributeProvider element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(attributeType, true);
    }

    public static Object[] getValues(ParameterMetadata element, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(inherit);
    }

    public static Object[] getValues(ParameterMetadata element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(attributeType, true);
    }

    /**
     * Most general form for runtime metadata: both the type filter and the inherit flag come from
     * the caller.
     */
    public static Object[] getValues(RuntimeMetadata element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(attributeType, inherit);
    }

    public static Object[] getValues(MemberInfo element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(attributeType, inherit);
    }

    public static Object[] getValues(AttributeProvider element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(attributeType, inherit);
    }

    public static Object[] getValues(ParameterMetadata element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.getCustomAttributes(attributeType, inherit);
    }

     /**
      * Always false for every instance; subclasses shown here do not change it.
      */
     public boolean isNullable() {
        return false;
    }

    /**
     * Answers presence only through isDefined, so no attribute objects are read; inheritance is
     * included.
     */
    public static boolean hasValue(RuntimeMetadata element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, true);
    }

    public static boolean hasValue(MemberInfo element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, true);
    }

    public static boolean hasValue(AttributeProvider element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, true);
    }

    public static boolean hasValue(ParameterMetadata element, TypeBase attributeType) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, true);
    }

    /**
     * Presence check with the caller's inherit flag; false checks only attributes declared
     * directly on the element.
     */
    public static boolean hasValue(RuntimeMetadata element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, inherit);
    }

    public static boolean hasValue(MemberInfo element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, inherit);
    }

    public static boolean hasValue(AttributeProvider element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, inherit);
    }

    public static boolean hasValue(ParameterMetadata element, TypeBase attributeType, boolean inherit) {
        if (element == null) throw new ArgumentNullException("element");
        return element.isDefined(attributeType, inherit);
    }

    /**
     * Delegates to equals, which is identity comparison unless a subclass overrides it.
     */
    public boolean isEqualTo(Object obj) {
        return equals(obj);
    }
}
