/*
 * Base class for color swatches. It stores mode, swatch name and type as entries in the inherited
 * XMP property map, and toXmpString writes every entry out as an XML element. Subclasses pass
 * their ColorSpace2 code as the mode. The name and type setters update both a field and the
 * matching map entry, so the two stay equal.
 */
package com.aspose.nodejs.barcode.internal.xmpgraphics;

import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue3.XmpStructValue;

import java.util.Iterator;

public abstract class SwatchMetadata extends XmpStructValue {
    private java.lang.String swatchName;
    private int swatchType;

    protected SwatchMetadata(int mode) {
        super(GraphicsNamespace.PREFIX, "http://ns.adobe.com/xap/1.0/g/");
        this.setMode(mode);
        // This runs during construction, so the map is seeded with a null name and a type of 0
        // until the setters are called.
        this.setProperty(SwatchKeys.SWATCH_NAME, this.getSwatchName());
        this.setProperty(SwatchKeys.TYPE, Integer.valueOf(this.getSwatchType()));
    }

    public final int getMode() {
        // Unboxes the map entry. The constructor always sets it and setMode is private, so it
        // holds the subclass's mode.
        return ((Integer) this.properties.get(SwatchKeys.MODE));
    }

    private void setMode(int value) {
        this.properties.set(SwatchKeys.MODE, Integer.valueOf(value));
    }

    public final java.lang.String getSwatchName() {
        return this.swatchName;
    }

    public final void setSwatchName(String value) {
        this.swatchName = value;
        this.setProperty(SwatchKeys.SWATCH_NAME, value);
    }

    public final int getSwatchType() {
        return this.swatchType;
    }

    public final void setSwatchType(int value) {
        this.swatchType = value;
        this.setProperty(SwatchKeys.TYPE, Integer.valueOf(value));
    }

    @Override
    public java.lang.String toXmpString() {
        MutableStringBuilder sb = new MutableStringBuilder();
        // Each map entry becomes one line of the form <key>value</key>, in the order the property
        // collection iterates.
        Iterator iterator = this.properties.iterator();

        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{entry.getKey(), entry.getValue(), Character.valueOf('\n')});
            }
        } finally {
            // Disposes the iterator when it implements Disposable2, even if formatting threw.
            if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                ((Disposable2) (iterator)).dispose();
            }

        }

        return sb.toString();
    }
}
