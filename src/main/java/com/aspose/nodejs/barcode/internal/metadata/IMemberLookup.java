/*
 * Lookup contract over an underlying type: it returns fields, methods, properties and members,
 * finds them by name, and invokes a member by name with a binder, target, arguments, culture and
 * named parameters, each call filtered by an int of binding flags.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

public interface IMemberLookup
{
    FieldInfo[] getFields(int bindingAttr);

    MethodInfo[] getMethods(int bindingAttr);

    MemberInfo[] getMembers(int bindingAttr);

    FieldInfo findField(String name, int bindingAttr);

    MemberInfo[] findMembers(String name, int bindingAttr);

    MethodInfo findMethodByName(String name, int bindingAttr);

    MethodInfo findMethod(String name, int bindingAttr, Binder call, TypeBase[] types, FlagSet[] modifiers);

    ExecutableMember findProperty(String name, int bindingAttr);

    /**
     * Takes a return type and parameter types in addition to what findProperty takes.
     */
    ExecutableMember findPropertyWithTypes(String name, int bindingAttr, Binder call, TypeBase returnType,
                                           TypeBase[] types, FlagSet[] modifiers);

    ExecutableMember[] getProperties(int bindingAttr);

    Object invokeMember(String name, int bindingAttr, Binder binder, Object target, Object[] providedArgs,
                        FlagSet[] modifiers, CultureInfo culture, String[] namedParameters);

    TypeBase getUnderlyingType();
}
