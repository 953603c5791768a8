package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/** 
 The base class for all types of barcodes.

 See Also:
 {@link EncodeType}
 {@link com.aspose.barcode.generation.BarcodeType}

*/
@ApiAnnotation
public class EncodeType {
    protected EncodeType(short index, String name, BarcodeClassifications classification) {
        this.index = index;
        this.name = name;
        this.classification = classification;
    }

    /**
     * classification is final, so even this constructor must assign it. index stays 0 and name
     * stays null.
     */
    private EncodeType() {
        this.classification = BarcodeClassifications.NONE;
    }

    private short index;
    private String name;
    private final BarcodeClassifications classification;

    /** 
     Gets a unique index of an encoding type.

     @return  The index of an encoding type.
    */

    public short getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public BarcodeClassifications getClassification() {
        return classification;
    }

    public String toString() {
        return name;
    }

    public String describe() {
        return StringUtil.formatWith(CultureInfo.getDefaultCulture(), "Index:{0}; Name:{1}", new Object[]{index, name});
    }

    public static String toDescription(EncodeType type) {
        if (type != null)
        {
            return type.describe();
        }

        return StringUtil.EMPTY;
    }

    /** 
     Returns true if found barcode type.

     @param str   Value.
     @param out   Out identifier.
     @return     Return value.
    */
    public static boolean tryGetType(String str, EncodeType[] out) {
        // The plain name parse is tried first, and the encoded form is only a fallback. The caller
        // passes a one-element array that receives the match.
        if (BarcodeType.tryParse(str, out)) {
            return true;
        }

        return BarcodeType.tryParseEncoded(str, out);
    }

    /** 
     Returns true if found barcode type.

     @param str   Value.
     @param out   Out identifier.
     @return     Return value.
    */
    public static boolean tryGetType(String str, LinearBarcode[] out) {
        // Only the encoded form is tried here. A null result casts without error, but a match that
        // is not a LinearBarcode throws ClassCastException.
        EncodeType[] result = new EncodeType[]{null};
        boolean returnValue = BarcodeType.tryParseEncoded(str, result);
        out[0] = (LinearBarcode) result[0];
        return returnValue;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof EncodeType)) {
            return false;
        }

        EncodeType info = (EncodeType) obj;
        // Equality ignores classification and compares only index and the exact name. This matches
        // hashCode, which uses the same two fields.
        return this.getIndex() == info.getIndex() && StringUtil.equalsOrdinal(this.getName(), info.getName());
    }

    public int hashCode() {
        return ((int) this.getIndex()) ^ 37 ^ this.getName().hashCode();
    }

    public static EncodeType parse(String value) {
        // Null or empty input throws. Otherwise the method returns whatever tryParse placed in the
        // slot, which starts as null; tryParse's boolean result is not checked.
        if ((value != null) && (value.length() >= 1)) {
            EncodeType[] result = new EncodeType[]{null};
            BarcodeType.tryParse(value, result);
            return result[0];
        }

        throw new BarCodeException("Encode type cannot be empty");
    }
}
