/*
 * Identifies one barcode symbology by a short index and a name, and decides whether it matches
 * other hints. Matching comes down to comparing index and name, whether the other side is a single
 * identifier or a set holding exactly one.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

@ApiAnnotation
public final class SymbologyIdentifier extends DecodeHint {
    private short index;
    private String name;

    SymbologyIdentifier(short index, String name) {
        this.index = index;
        this.name = name;
    }

    private SymbologyIdentifier() {
    }

    public short getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public String toDisplayString() {
        // For index 7 and name "Abc" this gives "Index:7; Name:Abc", formatted with the current
        // culture.
        return StringUtil.formatWith(CultureInfo.getCurrent(), "Index:{0}; Name:{1}", new Object[]{Short.valueOf(index), name});
    }

    public static String safeDescribe(SymbologyIdentifier x) {
        // A null argument yields the empty string instead of an exception.
        return (x != null) ? x.toDisplayString() : StringUtil.EMPTY;
    }

    @Override
    public boolean matches(DecodeHint... oth) {
        // A single identifier argument is asked to match this one, which compares index and name.
        // Any other argument list is gathered into a BarcodeTypeSet and matches if any member
        // matches.
        if ((oth.length == 1) && TypeUtil.isInstanceOf(oth[0], SymbologyIdentifier.class))
            return oth[0].matches(this);
        else {
            ObjectList members = new BarcodeTypeSet(oth).toCollection();
            for (int i = 0; i < members.size(); i++) {
                if (((SymbologyIdentifier) members.get2(i)).matches(this))
                    return true;
            }

            return false;
        }
    }

    @Override
    public boolean matches(SymbologyIdentifier oth) {
        return (oth != null) ? (this.getIndex() == oth.getIndex()) && this.getName().equals(oth.getName()) : false;
    }

    @Override
    public boolean matches(BarcodeTypeSet oth) {
        if (oth != null) {
            // A set with zero or several members never matches one identifier, even when it
            // contains it.
            if (oth.size() != 1)
                return false;

            SymbologyIdentifier result = oth.toList().get(0);
            return (this.getIndex() == result.getIndex()) && this.getName().equals(result.getName());
        }

        return false;
    }

    @Override
    public boolean equals(Object other) {
        // An identifier with the same index and name counts as equal, and so does a one-member set
        // holding such an identifier.
        boolean byIdentifier = false;
        boolean byCollection = false;
        if (other instanceof SymbologyIdentifier) {
            byIdentifier = matches((SymbologyIdentifier) other);
        }

        if (other instanceof BarcodeTypeSet) {
            byCollection = matches((BarcodeTypeSet) other);
        }

        return byIdentifier || byCollection;
    }

    @Override
    public int hashCode() {
        return getIndex() ^ 31 ^ getName().hashCode();
    }

    public static SymbologyIdentifier fromName(String name) {
        return BarcodeTypes.findType(name);
    }
}
