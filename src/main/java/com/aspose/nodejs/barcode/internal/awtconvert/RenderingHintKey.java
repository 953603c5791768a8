/*
 * Defines a rendering hint key with an integer id and a name, where the id alone decides which
 * values are accepted: id 1 takes a Map, ColorMap or HintValue, id 3 takes a Boolean, and any
 * other id accepts nothing.
 */
package com.aspose.nodejs.barcode.internal.awtconvert;

import com.aspose.nodejs.barcode.internal.util2.ColorMap;
import com.aspose.nodejs.barcode.internal.util2.HintValue;

import java.awt.RenderingHints;
import java.util.Map;

public final class RenderingHintKey extends RenderingHints.Key {
    private String name;

    public RenderingHintKey(int key, String name) {
        super(key);
        this.name = name;
    }

    @Override
    public boolean isCompatibleValue(Object val) {
        if (this.intKey() == 1 && (val instanceof Map || val instanceof ColorMap)) {
            return true;
        }
        else if (this.intKey() == 1 && val instanceof HintValue) {
            return true;
        }
        else if (this.intKey() == 3 && val instanceof Boolean) {
            return true;
        }
        return false;
    }

    public String getName() {
        return name;
    }
}
