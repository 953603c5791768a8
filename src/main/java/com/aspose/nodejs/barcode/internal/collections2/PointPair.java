/*
 * Holds a key and a value that outside code can read but not set, compared and hashed by both
 * parts and copied field by field. A static initializer registers a provider with TypeUtil so
 * empty pairs can be created on request, and copyTo can then fill them. clone, Clone and copy each
 * return a new pair that refers to the same key and value objects.
 */
package com.aspose.nodejs.barcode.internal.collections2;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.Provider;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

@ApiAnnotation
public class PointPair<TKey, TValue> extends AnnotatedBase
{

    // Registers a factory for default instances of this type.
    static {
        // Both create and get return a fresh pair whose key and value are null.
        TypeUtil.register(PointPair.class, new Provider() {
            public PointPair create() {
                return new PointPair<>();
            }

            public Object get() {
                return create();
            }
        });
    }

    private TKey key;
    public TKey getKey() {return key;}
    private void  setKey(TKey value) {
        key = value;
    }

    private TValue value;
    public TValue getValue() {return value;}
    private void setValue(TValue value) {
        this.value = value;
    }

    public PointPair() {
    }

    public PointPair(TKey key, TValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        // Null parts print as empty text: key 3 with a null value gives "[3, ]".
        return StringUtil.concatAll(new String[]{"[", getKey() != null ? getKey().toString() : "", ", ", getValue() != null ? getValue().toString() : "", "]"});
    }


    /**
     * Overwrites the target's fields with this pair's references; the key and value objects
     * themselves are shared, not copied.
     */
    public void copyTo(PointPair val) {
        val.key = key;
        val.value = value;
    }

    public PointPair copy() {
        PointPair result = new PointPair<>();
        copyTo(result);
        return  result;
    }


    @Override
    public Object clone() {
        return copy();
    }

    private  boolean equalsPair(PointPair val) {
        // Both parts must match through TypeUtils.areEqual.
        return TypeUtils.areEqual(val.key, key) &&
                TypeUtils.areEqual(val.value, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        else if (!(obj instanceof PointPair)) {
            return false;
        }
        return equalsPair((PointPair) obj);
    }
    public static boolean areEqual(PointPair val, PointPair val2) {
        // Calls equals on val, so val must not be null.
        return val.equals(val2);
    }

    @Override
    public int hashCode() {
        int res = key != null ? key.hashCode() : 0;
        // For key hash 2 and value hash 5 the result is 31 * 2 + 5 = 67; null parts count as 0.
        res = 31 * res + (value != null ? value.hashCode() : 0);
        return res;

    }

    @Override
    public Object Clone() {
        return copy();
    }
    @Override
    public void CloneTo(Object obj) {
        copyTo((PointPair) obj);
    }
}
