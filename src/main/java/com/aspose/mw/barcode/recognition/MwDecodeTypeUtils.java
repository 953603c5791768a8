/*
 * Translates between native DecodeHint values and integer ids. A single symbology maps to its own
 * index, an aggregate type to one reserved id, and a type set to the list of its members' indexes.
 * The reverse path turns an int array into DecodeHint values. A private short-based lookup backs
 * the is1D, isPostal, is2D and containsAny classifiers.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeTypeSet;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converts between native decode types and the integer ids callers use. Ids 95 to 99 stand for the
 * aggregate types POSTAL_TYPES, OTHER_TYPES, LINEAR_TYPES, TWO_D_TYPES and ALL_SUPPORTED_TYPES, and both directions must keep that mapping in
 * step.
 */
public class MwDecodeTypeUtils
{
    /**
     * The aggregate tests run from broadest to narrowest, so the first one that matches decides
     * the id; for example a hint for which matches(ALL_SUPPORTED_TYPES) is true yields 99,
     * whatever else it matches.
     */
    public static List<Integer> convertFromDecodeType(DecodeHint decodeType)
    {
        if (decodeType instanceof SymbologyIdentifier)
        {
            // A single symbology is reported by its own index, cast to int, before any aggregate
            // test is tried.
            return Collections.singletonList((int)((SymbologyIdentifier)decodeType).getIndex());
        }
        if (decodeType.matches(BarcodeTypes.ALL_SUPPORTED_TYPES))
        {
            return Collections.singletonList(99);
        }
        if (decodeType.matches(BarcodeTypes.TWO_D_TYPES))
        {
            return Collections.singletonList(98);
        }
        if (decodeType.matches(BarcodeTypes.LINEAR_TYPES))
        {
            return Collections.singletonList(97);
        }
        if (decodeType.matches(BarcodeTypes.OTHER_TYPES))
        {
            return Collections.singletonList(96);
        }
        if (decodeType.matches(BarcodeTypes.POSTAL_TYPES))
        {
            return Collections.singletonList(95);
        }

        // Any other value must be a BarcodeTypeSet, or the cast throws ClassCastException. Each contained
        // type adds its id in iteration order.
        var result = new ArrayList<Integer>();
        ((BarcodeTypeSet)decodeType).toList().forEach((type) -> result.add((int)type.getIndex()));
        return result;
    }

    /**
     * Returns an array the same length as the input, slot i for id i, and an empty input gives an
     * empty array. An id that matches no BarcodeTypes index and is not 95 to 99 leaves its slot
     * null. Example: {97, 5} gives LINEAR_TYPES, then the entry whose index is 5 if there is one.
     */
    public static DecodeHint[] convertToDecodeType(int[] decodeTypeIds) throws Exception {
        try {
            DecodeHint[] decodeTypes = new DecodeHint[decodeTypeIds.length];

            for (int i = 0; i < decodeTypeIds.length; i++) {
                for (int j = 0; j < BarcodeTypes.values().length; j++) {
                    // The special ids are tested on the first inner pass. They therefore map to
                    // the aggregate types unless the first entry of BarcodeTypes.values() already has that id.
                    if (decodeTypeIds[i] == BarcodeTypes.values()[j].getIndex()) {
                        decodeTypes[i] = BarcodeTypes.values()[j];
                        break;
                    } else if (decodeTypeIds[i] == 97) {
                        decodeTypes[i] = BarcodeTypes.LINEAR_TYPES;
                        break;
                    } else if (decodeTypeIds[i] == 98) {
                        decodeTypes[i] = BarcodeTypes.TWO_D_TYPES;
                        break;
                    } else if (decodeTypeIds[i] == 95) {
                        decodeTypes[i] = BarcodeTypes.POSTAL_TYPES;
                        break;
                    } else if (decodeTypeIds[i] == 96) {
                        decodeTypes[i] = BarcodeTypes.OTHER_TYPES;
                        break;
                    } else if (decodeTypeIds[i] == 99) {
                        decodeTypes[i] = BarcodeTypes.ALL_SUPPORTED_TYPES;
                        break;
                    }
                }
            }
            return decodeTypes;
        } catch (NumberFormatException e) {
            var info = "Waiting for Short types array, but got \n";
            for (int i = 0; i < decodeTypeIds.length; i++) {
                info = info + "i = " + i + " - " + decodeTypeIds[i] + "\n";
            }
            throw new Exception(info);
        }
    }

    /**
     * Linear search over BarcodeTypes.values() that returns the first entry whose index equals the
     * short.
     */
    private static DecodeHint toDecodeType(short symbology) {
        for (int j = 0; j < BarcodeTypes.values().length; j++) {
            if (symbology == BarcodeTypes.values()[j].getIndex()) {
                return BarcodeTypes.values()[j];
            }
        }
        // Unknown symbologies fall back to ALL_SUPPORTED_TYPES, which convertFromDecodeType reports as 99.
        return BarcodeTypes.ALL_SUPPORTED_TYPES;
    }

    /**
     * Keeps order and length. Each unknown short becomes ALL_SUPPORTED_TYPES rather than null,
     * unlike convertToDecodeType.
     */
    private static DecodeHint[] toDecodeTypes(short[] symbologies) {
        DecodeHint[] decodeTypes = new DecodeHint[symbologies.length];
        for (int i = 0; i < decodeTypes.length; i++) {
            decodeTypes[ i ] = toDecodeType(symbologies[i]);
        }
        return decodeTypes;
    }


    /**
     * Each classifier resolves the short through toDecodeType, so an unknown value is classified
     * exactly as ALL_SUPPORTED_TYPES would be.
     */
    public static boolean is1D(short symbology) {
        return BarcodeTypes.containsLinearType(toDecodeType(symbology));
    }

    public static boolean isPostal(short symbology) {
        return BarcodeTypes.containsPostalType(toDecodeType(symbology));
    }

    public static boolean is2D(short symbology) {
        return BarcodeTypes.containsTwoDType(toDecodeType(symbology));
    }

    /**
     * Converts both sides, with unknown entries becoming ALL_SUPPORTED_TYPES, then asks the single
     * hint whether it matches the converted array; an empty input array is passed on as an empty
     * hint array.
     */
    public static boolean containsAny(short decodeType, short[] decodeTypes) {
        return toDecodeType(decodeType).matches(toDecodeTypes(decodeTypes));
    }

}
