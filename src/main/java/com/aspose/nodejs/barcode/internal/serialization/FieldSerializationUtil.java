/*
 * Reads and writes an object's field values through field metadata, collects the fields of a type
 * and its supertypes, and creates instances through ObjectFactory.createUninitialized. getFields
 * walks up from the given type to just below the object or class root and returns each field as a
 * NamedFieldInfo. getFieldValues and setFieldValues work index by index over the same member
 * array, so values read with one member array can be written back with it.
 */
package com.aspose.nodejs.barcode.internal.serialization;

import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.SerializationException;
import com.aspose.nodejs.barcode.internal.math.ObjectFactory;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.metadata.FieldInfo;
import com.aspose.nodejs.barcode.internal.metadata.MemberInfo;
import com.aspose.nodejs.barcode.internal.metadata.FieldMember;
import com.aspose.nodejs.barcode.internal.metadata.RuntimeMetadata;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Class fields serialization/deserialization utility class
 *
 */

public final class FieldSerializationUtil {

    /**
     * Holds static members only, so no instance is ever created.
     */
    private FieldSerializationUtil() {
    }

    // lookup flags passed to the field query of each type
    private static final int FIELD_FLAGS = 54;

    /**
     * Returns obj's value for each member at the same index, making each field accessible first so
     * that non-public fields can be read. A null argument, a null entry or a non-field entry
     * throws an exception that names the index, as in members[2].
     */
    public static Object[] getFieldValues(Object obj, MemberInfo[] members) {
        if (obj == null)
            throw new ArgumentNullException("obj");
        if (members == null)
            throw new ArgumentNullException("members");
        final int length = members.length;
        Object[] result = new Object[length];
        for (int i = 0; i < length; i++) {
            MemberInfo mi = members[i];
            if (mi == null)
                throw new ArgumentNullException(StringUtil.format("members[{0}]", i));
            // member type 4 marks a field
            if (mi.getMemberType() != 4)
                throw new SerializationException(StringUtil.format("members [{0}] is not a field.", i));
            FieldInfo fi = (FieldInfo) ((mi instanceof FieldInfo) ? mi : null);
            fi.getUnderlyingField().setAccessible(true);
            result[i] = fi.getValue(obj);
        }
        return result;
    }

    /**
     * Collects fields using a default scope built from ObjectDescriptor(255).
     */
    public static MemberInfo[] getFields(TypeBase type) {
        return FieldSerializationUtil.getFields(type, (new ObjectDescriptor(255)));
    }

    /**
     * Walks from type up through its supertypes and collects each level's fields in that order.
     * The first visited type that is not annotated throws a SerializationException naming it and
     * its assembly, so no fields are returned.
     */
    public static MemberInfo[] getFields(TypeBase type, ObjectDescriptor scope) {
        if (type == null)
            throw new ArgumentNullException("type");
        ListStorage list = new ListStorage();
        TypeBase current = type;
        String tname = "";

        while (current != null) {
            if (!current.isAnnotated()) {
                String message = StringUtil.format(StringUtil.concatAll("Type {0} in assembly {1} is not ",
                                "marked as serializable."), current, current.getAssembly().getFullName());
                throw new SerializationException(message);
            }

            // Passes the starting type as well, so collectFields can tell inherited fields from
            // the type's own.
            FieldSerializationUtil.collectFields(type, current, list);

            current = current.getSuperType();

            // Stops before the object or class root, so their fields are never read and they need
            // not be annotated; for C extending B extending Object, the fields of C come first,
            // then those of B.
            if (current == null || current.equals(TypeBase.objectType) || current.equals(TypeBase.classType))
                break;
        }

        MemberInfo[] result = new MemberInfo[list.size()];
        list.copyTo(SystemArray.wrap((Object) result));
        return result;
    }

    /**
     * Skips fields that have the specific attribute and pairs every other field with a prefix. A
     * non-public field declared on a supertype B of the starting type gets "B+", while the
     * starting type's own fields and public inherited fields get an empty prefix.
     */
    private static void collectFields(TypeBase type, TypeBase current, ListStorage list) {
        for (FieldInfo fi : current.getFields(FIELD_FLAGS)) {

            if (fi.hasSpecificAttribute())
                continue;

            String tname = "";
            if (!type.isSameType(current) && !fi.isPublic())
                tname = current.getName() + "+";

            list.add(new NamedFieldInfo((FieldMember) fi, tname));
        }
    }

    public static TypeBase findType(RuntimeMetadata assem, String name) {
        if (assem == null)
            throw new ArgumentNullException("assem");
        if (name == null)
            throw new ArgumentNullException("name");
        return assem.findType(name);
    }

    /**
     * Rejects a null type and String; any other type goes to ObjectFactory.createUninitialized.
     */
    public static Object createInstance(TypeBase type) {
        if (type == null)
            throw new ArgumentNullException("type");
        if (type == TypeUtil.fromClass(String.class))
            throw new ArgumentException("Uninitialized Strings cannot be created.");
        return FieldSerializationUtil.createUninitialized(type);
    }

    private static Object createUninitialized(TypeBase type) {
        return  ObjectFactory.createUninitialized(type);
    }

    /**
     * Assigns data[i] to members[i] and returns obj; on top of the null and field checks used by
     * getFieldValues, both arrays must have the same length.
     */
    public static Object setFieldValues(Object obj, MemberInfo[] members, Object[] data) {
        if (obj == null)
            throw new ArgumentNullException("obj");
        if (members == null)
            throw new ArgumentNullException("members");
        if (data == null)
            throw new ArgumentNullException("data");
        final int length = members.length;
        if (length != data.length)
            throw new ArgumentException("different length in members and data");
        for (int i = 0; i < length; i++) {

            MemberInfo mi = members[i];
            if (mi == null)
                throw new ArgumentNullException(StringUtil.format("members[{0}]", i));
            // member type 4 marks a field
            if (mi.getMemberType() != 4)
                throw new SerializationException(StringUtil.format("members [{0}] is not a field.", i));
            FieldInfo fi = (FieldInfo) ((mi instanceof FieldInfo) ? mi : null);
            fi.setValue(obj, data[i]);
        }
        return obj;
    }

    public static Object newInstance(TypeBase type) {
        return FieldSerializationUtil.createInstance(type);
    }
}
