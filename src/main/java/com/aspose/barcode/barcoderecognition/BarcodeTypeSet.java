package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.containers.PairMap;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Barcode set to be recognized. Users can specified multiple barcodes to be recognized
 */
@ApiAnnotation
public class BarcodeTypeSet extends DecodeHint {

    /**
     * Keyed by symbology index, so each index appears at most once, and the first identifier added
     * for an index wins.
     */
    private final PairMap<Short /*index*/, SymbologyIdentifier> types = new PairMap<Short, SymbologyIdentifier>();

    /**
     * Constructs a barcode set with given decode hints.
     * This constructor supports several decode hints including sinlge symbologies and {@link BarcodeTypeSet} yet only the symbologies are put into the set
     *
     * @param hints list of hints
     */
    public BarcodeTypeSet(DecodeHint... hints) {
        // A null or empty hint list becomes every value of BarcodeTypes.
        this(BarcodeTypeSet.toBarcodeArray(hints));
    }

    /**
     * Constructs a barcode set with given symbologies.
     *
     * @param types array of symbology descriptors
     */
    public BarcodeTypeSet(SymbologyIdentifier... types) {
        for (int i = 0; i < types.length; i++) {
            SymbologyIdentifier barcode = types[i];
            // A later identifier with an already present index is ignored rather than replacing
            // the stored one.
            if (!this.types.containsKey(barcode.getIndex())) {
                this.types.put(barcode.getIndex(), barcode);
            }
        }
    }

    /**
     * @param type a symbology decriptor
     */
    public void addType(SymbologyIdentifier type) {
        if (!types.containsKey(type.getIndex())) {
            types.put(type.getIndex(), type);
        }
    }

    /**
     * Returns new barcode set with required barcode missing
     *
     * @param type the symbology to be substracted
     * @return new instance without elements from substraction set
     */
    public BarcodeTypeSet without(SymbologyIdentifier type) {
        // Works on a copy, so this set is left unchanged and a new set is returned.
        PairMap<Short, SymbologyIdentifier> subtractedTypes = new PairMap<Short, SymbologyIdentifier>(this.types);

        if (subtractedTypes.containsKey(type.getIndex()))
            subtractedTypes.remove(type.getIndex());

        ArrayList<SymbologyIdentifier> typesList = new ArrayList<SymbologyIdentifier>(subtractedTypes.values());

        return new BarcodeTypeSet(typesList.toArray(new SymbologyIdentifier[]{}));
    }

    /**
     * Returns {@code true} of current set contains all symbologies in given hints
     *
     * @param hints barcode set to check
     * @return true if current set contains all hints from barcode set
     */
    public boolean containsAllOf(DecodeHint... hints) {
        // The hints pass through the same conversion as the constructor, so an empty hint list is
        // tested against all supported types.
        BarcodeTypeSet subSet = new BarcodeTypeSet(hints);
        for (short index : subSet.types.keys()) {
            if (!types.containsKey(index))
                return false;
        }
        return true;
    }

    /**
     * Returns the barcode set in string representation
     *
     * @return string representation
     */
    @Override
    public String toString() {
        // A set holding as many keys as BarcodeTypes has values prints as "AllSupportedTypes"
        // instead of listing them.
        if (types.keys().size() == BarcodeTypes.values().length) {
            return "AllSupportedTypes";
        }
        MutableStringBuilder b = new MutableStringBuilder();
        int i = 0;
        for (short ind : types.keys()) {
            b.append(types.get(ind).toString());
            ++i;
            // A separator goes only between entries, so nothing trails the last name.
            if (i < types.size()) {
                b.append(", ");
            }

        }

        return b.toString();
    }

    /**
     * Parses barcode set from string collection
     *
     * @param name list of barcodes
     * @return barcode set
     */
    public static BarcodeTypeSet fromName(String name) {
        return BarcodeTypes.parseTypeSet(name);
    }

    /**
     * Returns {@code true} if barcode set contains any symbology from argument list
     *
     * @param hints list of hints to match
     * @return true if current barcode set contains any provided argument
     */
    @Override
    public boolean matches(DecodeHint... hints) {
        for (SymbologyIdentifier type : types.values()) {
            if (type.matches(hints))
                return true;
        }
        return false;
    }

    public List<SymbologyIdentifier> toList() {
        return ObjectList.asList(toCollection());
    }

    ObjectList<SymbologyIdentifier> toCollection() {
        ObjectList<SymbologyIdentifier> types = new ObjectList<SymbologyIdentifier>();
        for (short key : this.types.keys()) {
            types.add(this.types.get(key));
        }
        return types;
    }

    public int size() {
        return types.keys().size();
    }

    /**
     * Symbologies are taken from the hints in order and duplicates are skipped. Hints that are
     * neither identifiers nor sets are ignored.
     */
    private static SymbologyIdentifier[] toBarcodeArray(DecodeHint[] hints) {
        if (hints == null || hints.length == 0) {
            return BarcodeTypes.values();
        }

        PairMap<SymbologyIdentifier, Integer> barcodeList = new PairMap<SymbologyIdentifier, Integer>();
        for (int i = 0; i < hints.length; i++) {
            DecodeHint hint = hints[i];
            if (TypeUtil.isInstanceOf(hint, SymbologyIdentifier.class)) {
                SymbologyIdentifier barcode = (SymbologyIdentifier) hint;
                // NONE is skipped when given as a single identifier, but members of a nested set
                // are added without that check.
                if (!barcodeList.containsKey(barcode) && !barcode.matches(BarcodeTypes.NONE))  // don't count none barcodes
                {
                    barcodeList.put(barcode, 0);
                }
            } else if (TypeUtil.isInstanceOf(hint, BarcodeTypeSet.class)) {
                BarcodeTypeSet bts = TypeUtil.cast(hint, BarcodeTypeSet.class);
                for (short index : bts.types.keys()) {
                    SymbologyIdentifier barcode = bts.types.get(index);
                    if (!barcodeList.containsKey(barcode)) {
                        barcodeList.put(barcode, 0);
                    }
                }
            }
        }
        return barcodeList.keys().toArray(new SymbologyIdentifier[0]);
    }

    /**
     * Returns {@code true} if the barcode set contains irreducibly the same barcodes
     *
     * @param identifier barcode set to match
     * @return true if barcodes are matching
     */
    @Override
    public boolean matches(BarcodeTypeSet identifier) {
        // Sets match only when they have the same size and every member of each set is matched by
        // the other. A null argument never matches.
        if (identifier != null) {
            if (this.types.size() == identifier.types.size()) {
                boolean equal = true;
                for (short shortIndex : this.types.keys()) {
                    equal = identifier.matches(new DecodeHint[]{types.get(shortIndex)});
                    if (!equal) {
                        return equal;
                    }
                }
                for (short secondIndex : identifier.types.keys()) {
                    equal = matches(new DecodeHint[]{identifier.types.get(secondIndex)});
                    if (!equal) {
                        return equal;
                    }
                }

                return equal;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns {@code true} if the barcode contains irreducibly the same barcode
     *
     * @param identifier barcode to match
     * @return true if barcode is equal to the current set consisting only that barcode
     */
    @Override
    public boolean matches(SymbologyIdentifier identifier) {
        if (identifier != null) {
            // Only a set of exactly one symbology can match a single identifier, and it needs both
            // the same index and the same name.
            if (this.types.size() != 1)
                return false;
            SymbologyIdentifier thisBarcode = this.toList().get(0);
            return identifier.getIndex() == thisBarcode.getIndex() && identifier.getName().equals(thisBarcode.getName());
        }

        return false;
    }

    /**
     * Returns {@code true} if the specified object is equal to the current set consisting only of barcodes
     *
     * @param obj the object to be compared with the current barcode set instance
     * @return true if barcode cbject is euqal to the current barcode set or barcode instance
     */
    @Override
    public boolean equals(Object obj) {
        // Equal either to a set with the same members or to an identifier when this set holds only
        // that symbology.
        boolean isEqualToSymbology = false;
        boolean isEqualToSet = false;
        if (obj instanceof SymbologyIdentifier) {
            isEqualToSymbology = this.matches((SymbologyIdentifier) obj);
        }
        if (obj instanceof BarcodeTypeSet) {
            isEqualToSet = this.matches((BarcodeTypeSet) obj);
        }
        return isEqualToSymbology || isEqualToSet;
    }

    /**
     * Returns the hash value of barcode set
     *
     * @return the hash value of current instance
     */
    @Override
    public int hashCode() {
        // XOR of member hashes does not depend on iteration order, so sets with the same members
        // hash alike.
        int hash = 17;
        for (short key : this.types.keys()) {
            hash ^= this.types.get(key).hashCode();
        }
        return hash;
    }
}
