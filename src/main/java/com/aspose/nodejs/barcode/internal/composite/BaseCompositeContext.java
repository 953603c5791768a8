/*
 * Stores the source and destination color models and the hints that the composite contexts share,
 * and reads a Boolean under Metafile.RenderingKey from the hints. Null hints, a missing entry or a
 * non-Boolean entry all leave useFlag false. Subclasses choose their pixel path from useFlag.
 */
package com.aspose.nodejs.barcode.internal.composite;

import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public abstract class BaseCompositeContext implements CompositeContext {
    ColorModel srcModel;
    ColorModel dstModel;
    RenderingHints hints;
    boolean useFlag;
    /**
     * Alpha limit 0x19 (25 of 255); BitwiseAndContext treats destination alpha at or below it as
     * absent.
     */
    final int alphaThreshold = 0x19;
    BaseCompositeContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        this.srcModel = srcModel;
        this.dstModel = dstModel;
        this.hints = hints;
        if (hints != null) {
            Object flag = hints.get(Metafile.RenderingKey);
            if (flag != null && flag instanceof Boolean) {
                this.useFlag = (boolean) flag;
            } else {
                this.useFlag = false;
            }
        } else {
            this.useFlag = false;
        }
    }

    /**
     * Nothing to release; the context holds only references.
     */
    @Override
    public void dispose() {
    }
}
