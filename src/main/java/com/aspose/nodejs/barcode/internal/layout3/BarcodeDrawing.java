/*
 * Holds what a painter needs to draw one symbol: a target rectangle, foreground and background
 * shapes, a bar width and a spacing, which painters in this package such as AztecCodeRenderer read
 * directly. Every constructor ends in the five-argument one, with width 1.0 and spacing 0 filled
 * in when they are not given.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.render.Shape2;
import com.aspose.nodejs.barcode.internal.render.Transformer;

public class BarcodeDrawing {
    Rect graphics = new Rect();
    Shape2 foreground;
    Shape2 background;
    float width;
    int spacing;

    public BarcodeDrawing() {
        this(Rect.EMPTY.copy(), new Transformer(Color2.defaultForeground()), new Transformer(Color2.defaultBackground()), 1.0f, 0);
    }

    public BarcodeDrawing(Rect graphics, Shape2 foreground, Shape2 background, float width) {
        this(graphics.copy(), foreground, background, width, 0);
    }

    public BarcodeDrawing(Rect graphics, Shape2 foreground, Shape2 background) {
        this(graphics.copy(), foreground, background, 1.0f, 0);
    }

    public BarcodeDrawing(Rect graphics, Shape2 foreground, Shape2 background, float width, int spacing) {
        // The graphics field is never reassigned; the caller's rectangle is written into the
        // instance created when the field is initialised.
        graphics.copyTo(this.graphics);
        this.foreground = foreground;
        this.background = background;
        this.width = width;
        this.spacing = spacing;
    }

    /**
     * Main and Supplement are plain int constants 0 and 1, registered by name with EnumBase in the
     * static block; the private constructor stops instances.
     */
    static final class SupplementType extends EnumBase {

        public static final int MAIN = 0;
        public static final int SUPPLEMENT = 1;

        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(SupplementType.class, Integer.class) {{
                this.addValue("Main", 0L);
                this.addValue("Supplement", 1L);
            }});
        }

        private SupplementType() {

        }
    }
}
