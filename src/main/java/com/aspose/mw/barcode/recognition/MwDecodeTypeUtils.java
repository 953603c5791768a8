package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.ab;
import com.aspose.barcode.barcoderecognition.am;
import com.aspose.barcode.barcoderecognition.p;
import com.aspose.barcode.barcoderecognition.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converts between native decode types and the integer ids callers use. Ids 95 to 99 stand for the
 * aggregate types x.aJ, x.aK, x.aH, x.aI and x.aG, and both directions must keep that mapping in
 * step.
 */
public class MwDecodeTypeUtils
{
    public static List<Integer> convertFromDecodeType(p decodeType)
    {
        // A single type is checked first, so it yields its own id and is never tested against the
        // aggregates.
        if (decodeType instanceof am)
        {
            return Collections.singletonList((int)((am)decodeType).a());
        }
        if (decodeType.a(x.aG))
        {
            return Collections.singletonList(99);
        }
        if (decodeType.a(x.aI))
        {
            return Collections.singletonList(98);
        }
        if (decodeType.a(x.aH))
        {
            return Collections.singletonList(97);
        }
        if (decodeType.a(x.aK))
        {
            return Collections.singletonList(96);
        }
        if (decodeType.a(x.aJ))
        {
            return Collections.singletonList(95);
        }

        // Any other value must be an ab, or the cast throws ClassCastException. Each contained
        // type adds its id in iteration order.
        var result = new ArrayList<Integer>();
        ((ab)decodeType).a().forEach((type) -> result.add((int)type.a()));
        return result;
    }

    public static p[] convertToDecodeType(int[] stringDecodeTypes) throws Exception {
        try {
            p[] ps = new p[stringDecodeTypes.length];

            // The result always has the input's length. An id with no match leaves null at its
            // index.
            for (int i = 0; i < stringDecodeTypes.length; i++) {
                for (int j = 0; j < x.b().length; j++) {
                    // The special ids are tested on the first inner pass. They therefore map to
                    // the aggregate types unless the first entry of x.b() already has that id.
                    if (stringDecodeTypes[i] == x.b()[j].a()) {
                        ps[i] = x.b()[j];
                        break;
                    } else if (stringDecodeTypes[i] == 97) {
                        ps[i] = x.aH;
                        break;
                    } else if (stringDecodeTypes[i] == 98) {
                        ps[i] = x.aI;
                        break;
                    } else if (stringDecodeTypes[i] == 95) {
                        ps[i] = x.aJ;
                        break;
                    } else if (stringDecodeTypes[i] == 96) {
                        ps[i] = x.aK;
                        break;
                    } else if (stringDecodeTypes[i] == 99) {
                        ps[i] = x.aG;
                        break;
                    }
                }
            }
            return ps;
        } catch (NumberFormatException e) {
            var info = "Waiting for Short types array, but got \n";
            for (int i = 0; i < stringDecodeTypes.length; i++) {
                info = info + "i = " + i + " - " + stringDecodeTypes[i] + "\n";
            }
            throw new Exception(info);
        }
    }

    private static p toDecodeType(short symbology) {
        for (int j = 0; j < x.b().length; j++) {
            if (symbology == x.b()[j].a()) {
                return x.b()[j];
            }
        }
        // Unknown symbologies fall back to x.aG, which convertFromDecodeType reports as 99.
        return x.aG;
    }

    private static p[] toDecodeTypes(short[] symbologies) {
        p[] ps = new p[symbologies.length];
        for (int i = 0; i < ps.length; i++) {
            ps[ i ] = toDecodeType(symbologies[i]);
        }
        return ps;
    }


    public static boolean is1D(short symbology) {
        return x.a(toDecodeType(symbology));
    }

    public static boolean isPostal(short symbology) {
        return x.b(toDecodeType(symbology));
    }

    public static boolean is2D(short symbology) {
        return x.c(toDecodeType(symbology));
    }

    public static boolean containsAny(short decodeType, short[] decodeTypes) {
        return toDecodeType(decodeType).a(toDecodeTypes(decodeTypes));
    }

}
