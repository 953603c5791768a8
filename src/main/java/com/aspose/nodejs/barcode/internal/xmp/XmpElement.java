/*
 * Base for XMP elements that hold a map from property names to values, with keys compared without
 * regard to case. setProperty adds or overwrites, and getProperty returns null for a missing name.
 * Equality and hashing both ignore case and so agree with each other: two elements are equal when
 * they hold the same keys with values that match ignoring case.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.math.ComparerBase2;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public abstract class XmpElement implements Equatable<XmpElement> {
    protected final ActiveSet<String, String> properties;

    protected XmpElement() {
        // Keys use ordinal ignore-case comparison, so Title and title name the same property.
        properties = new ActiveSet<String, String>(ComparerBase2.ordinalIgnoreCase());
    }

    public void setProperty(String name, String value) {
        // Adds a key that is not present and overwrites one that is, so setting TITLE after Title
        // changes the existing entry.
        if (!properties.hasKey(name)) {
            properties.addItem(name, value);
        } else {
            properties.setItem(name, value);
        }

    }

    public String getProperty(String name) {
        if (!properties.hasKey(name)) {
            return null;
        } else {
            return properties.getItem(name);
        }
    }

    public void clear() {
        properties.clear();
    }

    public final boolean isEqualTo(XmpElement other) {
        if (other == null) {
            return false;
        } else if (TypeUtils.areSame(properties, other.properties)) {
            return true;
        } else if (properties.size() != other.properties.size()) {
            return false;
        } else if (properties.size() == 0) {
            return true;
        } else {
            Iterator iterator = properties.getEntryIterator();

            try {
                KeyValuePair pair;
                String value;
                // The loop goes on while each value matches ignoring case. Running out of entries
                // returns true, and a missing key or a mismatched value returns false.
                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }

                    pair = (KeyValuePair) iterator.next();
                    if (!((ActiveSet) other.properties).hasKey(pair.getKey())) {
                        return false;
                    }

                    value = (String) ((ActiveSet) other.properties).getItem(pair.getKey());
                    // 5: ordinal ignore-case comparison
                } while (StringUtil.equalsMode((String) pair.getValue(), value, (short) 5));

                return false;
            } finally {
                if (TypeUtil.isInstance(iterator, Disposable2.class)) {
                    ((Disposable2) iterator).dispose();
                }

            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj == null ? false : this.isEqualTo(TypeUtil.cast(obj, XmpElement.class));
    }

    @Override
    public int hashCode() {
        int result = 13;
        Iterator iterator = properties.getEntryIterator();

        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                // Keys and values are lower-cased before hashing, so {Title: Abc} and {title: ABC}
                // give the same sum, as isEqualTo requires. Adding the terms makes the order of
                // entries irrelevant.
                result += StringUtil.toLowerInvariant((String) pair.getKey()).hashCode() + StringUtil.toLowerInvariant((String) pair.getValue()).hashCode();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }

        }

        return result + "XmpElementBase".hashCode();
    }
}
