/*
 * Identifies one decode type by a short index and a name; equality and hashing use both, while
 * toString gives only the name and getString formats both. containsAny tests this type against a
 * list of decode types by expanding that list through MultyDecodeType, and parsing from text is
 * handed to DecodeType.parse.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.dv.cm;
import com.aspose.nodejs.barcode.internal.dv.cr;
import com.aspose.nodejs.barcode.internal.dx.q;
import com.aspose.nodejs.barcode.internal.ei.h;
import com.aspose.nodejs.barcode.internal.mv.e;

@cm
public final class SingleDecodeType extends BaseDecodeType {
    private short typeIndex;
    private String typeName;

    /**
     * Decode type with name.
     *
     * @param index Index
     * @param name  Name
     */
    public SingleDecodeType(short index, String name) {
        typeIndex = index;
        typeName = name;
    }

    /**
     * Parameterless constructor.
     */
    private SingleDecodeType() {
    }

    /**
     * Type index.
     */
    public short getTypeIndex() {
        return this.typeIndex;
    }

    /**
     * Type name.
     */
    public String getTypeName() {
        return this.typeName;
    }

    @Override
    public String toString() {
        return this.typeName;
    }

    public String getString() {
        return cr.a(h.e(), "Index:{0}; Name:{1}", new Object[]{this.typeIndex, this.typeName});
    }

    public static String getString(SingleDecodeType instance) {
        // A null instance returns cr.a instead of being dereferenced.
        return instance != null ? instance.getString() : cr.a;
    }

    @Override
    public boolean containsAny(BaseDecodeType... types) {
        if (types.length == 1) {
            if (e.b(types[0], SingleDecodeType.class))
                return types[0].equals(this);
        }
        // The combined argument types are expanded, and each entry is cast to SingleDecodeType, so
        // the loop compares this type with every single type the arguments stand for.
        q decodeTypes = new MultyDecodeType(types).a();
        for (int j = 0; j < decodeTypes.size(); j++) {
            if (((SingleDecodeType) decodeTypes.b(j)).equals(this))
                return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object logicalotherObj) {
        if (logicalotherObj instanceof SingleDecodeType) {
            SingleDecodeType other = (SingleDecodeType) logicalotherObj;
            // Both index and name must match, so two types sharing an index but carrying different
            // names are unequal.
            return this.getTypeIndex() == other.getTypeIndex() &&
                    cr.e(this.getTypeName(), other.getTypeName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For index 2, 2 ^ 0x1F gives 29, which is then XORed with the name's hash.
        return this.getTypeIndex() ^ 0x1F ^
                this.getTypeName().hashCode();
    }

    /**
     * Parse decode type.
     *
     * @param stringDecodeType decode type as string
     * @return Single decode type
     */
    public static SingleDecodeType parseSingleDecodeType(String stringDecodeType) {
        return DecodeType.parse(stringDecodeType);
    }
}
