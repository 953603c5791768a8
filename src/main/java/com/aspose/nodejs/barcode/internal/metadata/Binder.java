/*
 * Abstract strategy for picking among candidate fields, methods and properties and for converting
 * argument values to a target type. Subclasses supply every operation; selections take bindingAttr
 * flags, candidate arrays, requested types and per-argument modifier sets, while the bind and
 * convert operations also take a culture for value handling.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

public abstract class Binder {

    protected Binder() {
    }

    public abstract FieldInfo bindField(int bindingAttr, FieldInfo[] match, Object value, CultureInfo culture);

    public abstract MethodBase bindMethod(int bindingAttr, MethodBase[] match, Object[][] args, FlagSet[] modifiers, CultureInfo culture, String[] names, Object[] state);

    public abstract Object changeType(Object value, TypeBase type, CultureInfo culture);

    public abstract void reorderArguments(Object[][] args, Object state);

    public abstract MethodBase selectMethod(int bindingAttr, MethodBase[] match, TypeBase[] types, FlagSet[] modifiers);

    public abstract ExecutableMember selectProperty(int bindingAttr, ExecutableMember[] match, TypeBase returnType, TypeBase[] indexes, FlagSet[] modifiers);
}
