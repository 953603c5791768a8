/*
 * Collects formatted names of the public fields, constructors and methods that a class declares
 * itself, passing each member through a TypeNameFormatter. Each helper returns a TreeSet ordered
 * without regard to case, and getAllMemberNames merges the three sets. Under that ordering,
 * strings that differ only in case count as equal, so they collapse into the entry that was added
 * first.
 */
package com.aspose.nodejs.barcode.internal.reflect;

import com.aspose.nodejs.barcode.internal.formatting.TypeNameFormatter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.TreeSet;

public class MemberNameCollector {

    public static Set<String> getAllMemberNames(Class type, TypeNameFormatter typeNameFormatter) {
        // Fields are added before constructors and methods, so when two formatted names differ
        // only in case, the field's string is the one kept.
        Set<String> TreeSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        TreeSet.addAll(getFieldNames(type, typeNameFormatter));
        TreeSet.addAll(getConstructorNames(type, typeNameFormatter));
        TreeSet.addAll(getMethodNames(type, typeNameFormatter));

        return TreeSet;
    }

    public static Set<String> getConstructorNames(Class type, TypeNameFormatter typeNameFormatter) {
        Constructor[] constructors = type.getDeclaredConstructors();
        Set<String> TreeSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        // Constructors with no parameters are left out even when they are public.
        for (Constructor constructor : constructors)
            if (constructor.getParameterTypes().length != 0)
                if (isPublic(constructor.getModifiers()))
                    TreeSet.add(typeNameFormatter.formatConstructor(constructor));
        return TreeSet;
    }

    public static Set<String> getMethodNames(Class type, TypeNameFormatter typeNameFormatter) {
        // Only methods declared by this class are scanned, so inherited public methods do not
        // appear.
        Method[] methods = type.getDeclaredMethods();
        Set<String> TreeSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Method method : methods)
            if (isPublic(method.getModifiers()))
                TreeSet.add(typeNameFormatter.formatMethod(method));
        return TreeSet;
    }

    public static Set<String> getFieldNames(Class type, TypeNameFormatter typeNameFormatter) {
        Field[] fields = type.getDeclaredFields();
        Set<String> TreeSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Field field : fields)
            if (isPublic(field.getModifiers()))
                TreeSet.add(typeNameFormatter.formatField(field));
        return TreeSet;
    }

    private static boolean isPublic(int modifiers) {
        return Modifier.isPublic(modifiers);
    }
}
