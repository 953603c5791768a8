package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.AmbiguousMatchException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

/**
 * The binder used when none is given: a candidate matches when its parameter types take the
 * arguments, or equal the types asked for; no argument is converted and named arguments are not
 * supported.
 */
public class DefaultBinder extends Binder {

    /**
     * The first field whose type takes the value.
     */
    @Override
    public FieldInfo bindField(int bindingAttr, FieldInfo[] match, Object value, CultureInfo culture) {
        for (FieldInfo field : match) {
            if (value == null || field.getFieldType().isInstanceOf(value)) {
                return field;
            }
        }
        return null;
    }

    /**
     * The first method whose parameters take the arguments in args[0]. No reordering is needed
     * later, so state[0] is set to null.
     */
    @Override
    public MethodBase bindMethod(int bindingAttr, MethodBase[] match, Object[][] args, FlagSet[] modifiers, CultureInfo culture, String[] names, Object[] state) {
        if (names != null && names.length > 0) {
            throw new NotSupportedException("Named arguments are not supported.");
        }
        if (state != null && state.length > 0) {
            state[0] = null;
        }
        Object[] arguments = args[0] == null ? new Object[0] : args[0];
        for (MethodBase method : match) {
            ParameterMetadata[] parameters = method.getParameters();
            if (parameters.length != arguments.length) {
                continue;
            }
            boolean accepts = true;
            for (int i = 0; i < parameters.length && accepts; i++) {
                accepts = arguments[i] == null || parameters[i].getParameterType().isInstanceOf(arguments[i]);
            }
            if (accepts) {
                return method;
            }
        }
        return null;
    }

    /**
     * The value itself when the type takes it; no conversion is done.
     */
    @Override
    public Object changeType(Object value, TypeBase type, CultureInfo culture) {
        if (value == null || type.isInstanceOf(value)) {
            return value;
        }
        throw new NotSupportedException("The value cannot be converted to " + type.getFullName() + ".");
    }

    /**
     * bindMethod keeps the arguments in their order, so there is nothing to restore.
     */
    @Override
    public void reorderArguments(Object[][] args, Object state) {
    }

    /**
     * The method whose parameter types are exactly those given; two such methods are ambiguous.
     */
    @Override
    public MethodBase selectMethod(int bindingAttr, MethodBase[] match, TypeBase[] types, FlagSet[] modifiers) {
        MethodBase found = null;
        for (MethodBase method : match) {
            if (sameTypes(method.getParameters(), method.getParameters().length, types)) {
                if (found != null) {
                    throw new AmbiguousMatchException();
                }
                found = method;
            }
        }
        return found;
    }

    /**
     * The property of that type (any type when returnType is null) whose index parameters are
     * exactly those given (any when indexes is null).
     */
    @Override
    public ExecutableMember selectProperty(int bindingAttr, ExecutableMember[] match, TypeBase returnType, TypeBase[] indexes, FlagSet[] modifiers) {
        ExecutableMember found = null;
        for (ExecutableMember property : match) {
            if (returnType != null && !returnType.isSameType(property.getPropertyType())) {
                continue;
            }
            ParameterMetadata[] parameters = property.getParameterMetadata();
            // A setter's parameters end with the value, which is not an index.
            int count = property.loadGetter(false) == null ? parameters.length - 1 : parameters.length;
            if (indexes != null && !sameTypes(parameters, count, indexes)) {
                continue;
            }
            if (found != null) {
                throw new AmbiguousMatchException();
            }
            found = property;
        }
        return found;
    }

    private static boolean sameTypes(ParameterMetadata[] parameters, int count, TypeBase[] types) {
        if (count != types.length) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (!types[i].isSameType(parameters[i].getParameterType())) {
                return false;
            }
        }
        return true;
    }
}
