package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Represents the resolution of a prrinter.
 *
 *
 */
@ApiAnnotation()
public class PrinterResolution {

    private int kind;
    private int horizontal;
    private int vertical;

    /**
     * Default initialization.
     *
     *
     */
    public PrinterResolution() {
        // Kind 0 is PrinterResolutionKind.CUSTOM, so a default instance is a custom resolution of
        // 0 by 0.
        kind = 0;
    }

    /**
     * Resolution initialization.
     *
     */
    public PrinterResolution(int horizontal, int vertical, int kind) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.kind = kind;
    }

    /**
     * Horizontal resolution, in dots per inch. Only valid for custom
     * resolutions.
     *
     */
    public int getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(int value) {
        horizontal = value;
    }

    /**
     * Vertical resolution, in dots per inch. Only valid for custom
     * resolutions.
     *
     */
    public int getVertical() {
        return vertical;
    }

    public void setVertical(int value) {
        vertical = value;
    }

    /**
     * Printer resolution kind.
     *
     */
    public int getKind() {
        return kind;
    }

    /**
     * Any int is accepted; nothing checks it against PrinterResolutionKind.
     */
    public void setKind(int value) {
        kind = value;
    }

    /**
     * Returns a string representing printer resolution.
     *
     */
    @Override
    public String toString() {
        // A nonzero kind prints only its name, such as "[PrinterResolution High]". Kind 0 prints
        // the dots, such as "[PrinterResolution X=300 Y=600]".
        if (kind != 0) {
            return StringUtil.concatAll(new String[] { "[PrinterResolution ", EnumBase.getName(PrinterResolutionKind.class, kind), "]" });
        } else {
            return StringUtil.concatObjects(new Object[] { "[PrinterResolution X=", Integer.valueOf(horizontal), " Y=", Integer.valueOf(vertical), "]" });
        }
    }

}
