/*
 * Checks a byte array against the length and enumeration constraints carried by the context's
 * token state. It returns the first failure as an error object instead of throwing it.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.validation.ValidationError;

public class FacetValidator extends ValidatorBase {

    public com.aspose.nodejs.barcode.internal.exception.SystemException2 validate(Object value, ValidationContext context) {
        return validateBytes(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castTo(value, byte[].class), context);
    }

    public com.aspose.nodejs.barcode.internal.exception.SystemException2 validateBytes(byte[] chars, ValidationContext context) {
        TokenState state = context.getTokenState();
        int charsLen = chars.length;
        // A missing token state counts as no constraints, so validation passes with a null result.
        int constraints = state != null ? state.count : 0;

        // no constraints
        if (constraints == 0x0) {
            return null;
        } else
        {
            // length mismatch
            if ((constraints & 1) != 0) {
                if (state.position != charsLen) {
                    return new ValidationError("The actual length is not equal to the specified length.", StringUtil.EMPTY);
                }

            }
            // check minimum length
            if ((constraints & 2) != 0) {
                if (charsLen < state.line) {
                    return new ValidationError("The actual length is less than the MinLength value.", StringUtil.EMPTY);
                }

            }
            // check maximum length
            if ((constraints & 4) != 0) {
                if (state.column < charsLen) {
                    return new ValidationError("The actual length is greater than the MaxLength value.", StringUtil.EMPTY);
                }

            }
            // check enumeration values
            if ((constraints & 16) != 0) {
                // The state's localName list supplies the allowed values here.
                if (!containsBytes(chars, state.localName, context)) {
                    return new ValidationError("The Enumeration constraint failed.", StringUtil.EMPTY);
                }

            }
        }

        // Reached when every flagged test passes; null signals a valid value.
        return null;
    }

    @Override
    public boolean isInEnumeration(Object value, com.aspose.nodejs.barcode.internal.collections.ListStorage list, ValidationContext context) {
        return containsBytes(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castTo(value, byte[].class), list, context);
    }

    private boolean containsBytes(byte[] value, com.aspose.nodejs.barcode.internal.collections.ListStorage list, ValidationContext context) {
        // Linear scan using the context's comparison, where 0 means equal; an empty list gives
        // false.
        for (int i = 0; i < list.size(); i++) {
            // compare each item
            if (context.compare(value, com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castTo(list.getItem(i), byte[].class)) == 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public RuntimeException checkBytes(byte[] bytes, ValidationContext context) {
        // checkBytes and checkValue route to the same checks as validateBytes and validate, so the
        // ValidationContext drives both entry points.
        return validateBytes(bytes, context);
    }

    @Override
    public RuntimeException checkValue(Object value, ValidationContext context) {
        return validate(value, context);
    }
}
