/*
 * A decode hint is treated as either a single symbology or a set of them. Equality is routed
 * through the matches overloads so the two forms can be compared, and a one-element set can equal
 * its single type. The static parsers turn text into a type, a set, or whichever of the two fits.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public abstract class DecodeHint {

    /**
     * Package-private, so only classes in this package can extend it directly.
     */
    DecodeHint() {}

    abstract public boolean matches(DecodeHint... others);

    /**
     * True only when this hint is a single type or a one-element set and the given type equals it.
     */
    public boolean matches(SymbologyIdentifier type) {
        return type != null &&
                (this instanceof SymbologyIdentifier ||
                        (this instanceof BarcodeTypeSet && ((BarcodeTypeSet)this).size() == 1)) &&
                type.equals(this);
    }

    /**
     * True when this hint is a set, or the given set has exactly one element, and the set equals
     * this hint.
     */
    public boolean matches(BarcodeTypeSet typeSet) {
        return typeSet != null &&
                (this instanceof BarcodeTypeSet || typeSet.size() == 1) &&
                typeSet.equals(this);
    }

    /**
     * Dispatches on the runtime kind of the other object. Anything that is neither a type nor a
     * set is unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof SymbologyIdentifier) {
            return matches((SymbologyIdentifier) other);
        }
        if (other instanceof BarcodeTypeSet) {
            return matches((BarcodeTypeSet) other);
        }
        return false;
    }

    public static SymbologyIdentifier parseHint(String text) {
        return BarcodeTypes.parseType(text);
    }

    public static BarcodeTypeSet parseHints(String text) {
        return BarcodeTypes.parseTypeSet(text);
    }

    /**
     * Single-type parsing is tried first. Only a NONE result leads to set parsing, and if that
     * returns null the NONE result is returned.
     */
    public static DecodeHint parseAnyHint(String text) {
        DecodeHint typeRes = BarcodeTypes.findType(text);

        DecodeHint result = typeRes;
        if (typeRes.matches(BarcodeTypes.NONE)) {
            BarcodeTypeSet typeSetRes = BarcodeTypes.parseTypeSet(text);

            if(typeSetRes != null){
                result = typeSetRes;
            }
        }

        return result;
    }
}
