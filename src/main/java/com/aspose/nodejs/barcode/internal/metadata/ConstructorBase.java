/*
 * Base for constructor metadata, giving constructors a fixed member type code of 1 and the names
 * ".ctor" and ".cctor". Callers invoke through the abstract four-argument invoke, and
 * fromConstructor wraps a java.lang.reflect.Constructor in a ConstructorMember with binding flags
 * taken from its modifiers.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public abstract class ConstructorBase extends MethodBase {
    public static String CONSTRUCTOR_NAME = ".ctor";

    public static String STATIC_CONSTRUCTOR_NAME = ".cctor";

    @Override
    public int getMemberType() {
        return 1;
    }

    protected ConstructorBase() {
    }

    public abstract Constructor getConstructor();

    public Object invoke(Object[] parameters) {
        // Shortcut with invokeAttr 0, no binder and no culture; subclasses define what these
        // defaults mean.
        return invoke(0, null, parameters, null);
    }

    public abstract Object invoke(int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

    @Override
    public TypeBase getReflectedType() {
        throw new NotImplementedException();
    }

    // ------------- Conversion from java constructors ---------------------
    public static ConstructorBase fromConstructor(Constructor constructor) {
        int modifiers = constructor.getModifiers();
        // Public and static bits come from the reflected modifiers; the second flag is always
        // false here.
        int attr = Attribute.toBindingFlags(Modifier.isPublic(modifiers), false, Modifier.isStatic(modifiers));
        return new ConstructorMember(constructor, attr);
    }
}
