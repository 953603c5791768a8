package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Shared, read-only Pen instances, each built from one SystemColors entry. Each getter is tied to
 * the SystemColors call in its body, so choose a getter by that call rather than by its name.
 */
public final class SystemBrushes2 {
    /**
     * Private so the class is used only through its static members.
     */
    private SystemBrushes2() {
    }

    /**
     * All getters below follow the same pattern. The pen is built on the first call and stored in
     * its static field, and every later call returns that same instance, so all callers hold one
     * object.
     */
    public static Pen getBrushAqua() {
        if (brushAqua == null) {
            brushAqua = new Pen(SystemColors.getActiveCaptionText());
            // Marked not mutable because this one cached instance is handed to every caller of the
            // getter.
            brushAqua.mutable = false;
        }
        return brushAqua;
    }

    public static Pen getBrushAlice() {
        if (brushAlice == null) {
            brushAlice = new Pen(SystemColors.getControl());
            brushAlice.mutable = false;
        }
        return brushAlice;
    }

    public static Pen getBrushAntique() {
        if (brushAntique == null) {
            brushAntique = new Pen(SystemColors.getControlDark());
            brushAntique.mutable = false;
        }
        return brushAntique;
    }

    public static Pen getBrushAzure() {
        if (brushAzure == null) {
            brushAzure = new Pen(SystemColors.getControlDarkDark());
            brushAzure.mutable = false;
        }
        return brushAzure;
    }

    public static Pen getBrushBeige() {
        if (brushBeige == null) {
            brushBeige = new Pen(SystemColors.getControlLight());
            brushBeige.mutable = false;
        }
        return brushBeige;
    }

    public static Pen getBrushBisque() {
        if (brushBisque == null) {
            brushBisque = new Pen(SystemColors.getControlLightLight());
            brushBisque.mutable = false;
        }
        return brushBisque;
    }

    public static Pen getBrushBlack() {
        if (brushBlack == null) {
            brushBlack = new Pen(SystemColors.getControlText());
            brushBlack.mutable = false;
        }
        return brushBlack;
    }

    public static Pen getBrushBlanched() {
        if (brushBlanched == null) {
            brushBlanched = new Pen(SystemColors.getGrayText());
            brushBlanched.mutable = false;
        }
        return brushBlanched;
    }

    public static Pen getBrushBlue() {
        if (brushBlue == null) {
            brushBlue = new Pen(SystemColors.getHighlight());
            brushBlue.mutable = false;
        }
        return brushBlue;
    }

    public static Pen getBrushBlueViolet() {
        if (brushBlueViolet == null) {
            brushBlueViolet = new Pen(SystemColors.getHighlightText());
            brushBlueViolet.mutable = false;
        }
        return brushBlueViolet;
    }

    public static Pen getBrushBrown() {
        if (brushBrown == null) {
            brushBrown = new Pen(SystemColors.getInactiveCaptionText());
            brushBrown.mutable = false;
        }
        return brushBrown;
    }

    public static Pen getBrushBurlywood() {
        if (brushBurlywood == null) {
            brushBurlywood = new Pen(SystemColors.getInfoText());
            brushBurlywood.mutable = false;
        }
        return brushBurlywood;
    }

    public static Pen getBrushCadet() {
        if (brushCadet == null) {
            brushCadet = new Pen(SystemColors.getMenuText());
            brushCadet.mutable = false;
        }
        return brushCadet;
    }

    public static Pen getBrushChartreuse() {
        if (brushChartreuse == null) {
            brushChartreuse = new Pen(SystemColors.getWindowFrame());
            brushChartreuse.mutable = false;
        }
        return brushChartreuse;
    }

    public static Pen getBrushChocolate() {
        if (brushChocolate == null) {
            brushChocolate = new Pen(SystemColors.getWindowText());
            brushChocolate.mutable = false;
        }
        return brushChocolate;
    }

    public static Pen getBrushCoral() {
        if (brushCoral == null) {
            brushCoral = new Pen(SystemColors.getActiveBorder());
            brushCoral.mutable = false;
        }
        return brushCoral;
    }

    public static Pen getBrushCornflower() {
        if (brushCornflower == null) {
            brushCornflower = new Pen(SystemColors.getActiveCaption());
            brushCornflower.mutable = false;
        }
        return brushCornflower;
    }

    public static Pen getBrushCornsilk() {
        if (brushCornsilk == null) {
            brushCornsilk = new Pen(SystemColors.getAppWorkspace());
            brushCornsilk.mutable = false;
        }
        return brushCornsilk;
    }

    public static Pen getBrushCrimson() {
        if (brushCrimson == null) {
            brushCrimson = new Pen(SystemColors.getExtraColor1());
            brushCrimson.mutable = false;
        }
        return brushCrimson;
    }

    public static Pen getBrushCyan() {
        if (brushCyan == null) {
            brushCyan = new Pen(SystemColors.getExtraColor2());
            brushCyan.mutable = false;
        }
        return brushCyan;
    }

    public static Pen getBrushDarkBlue() {
        if (brushDarkBlue == null) {
            brushDarkBlue = new Pen(SystemColors.getExtraColor3());
            brushDarkBlue.mutable = false;
        }
        return brushDarkBlue;
    }

    public static Pen getBrushDarkCyan() {
        if (brushDarkCyan == null) {
            brushDarkCyan = new Pen(SystemColors.getDesktop());
            brushDarkCyan.mutable = false;
        }
        return brushDarkCyan;
    }

    public static Pen getBrushDarkGoldenrod() {
        if (brushDarkGoldenrod == null) {
            brushDarkGoldenrod = new Pen(SystemColors.getExtraColor4());
            brushDarkGoldenrod.mutable = false;
        }
        return brushDarkGoldenrod;
    }

    public static Pen getBrushDarkGray() {
        if (brushDarkGray == null) {
            brushDarkGray = new Pen(SystemColors.getExtraColor5());
            brushDarkGray.mutable = false;
        }
        return brushDarkGray;
    }

    public static Pen getBrushDarkGreen() {
        if (brushDarkGreen == null) {
            brushDarkGreen = new Pen(SystemColors.getHotTrack());
            brushDarkGreen.mutable = false;
        }
        return brushDarkGreen;
    }

    public static Pen getBrushDarkKhaki() {
        if (brushDarkKhaki == null) {
            brushDarkKhaki = new Pen(SystemColors.getInactiveBorder());
            brushDarkKhaki.mutable = false;
        }
        return brushDarkKhaki;
    }

    public static Pen getBrushDarkMagenta() {
        if (brushDarkMagenta == null) {
            brushDarkMagenta = new Pen(SystemColors.getInactiveCaption());
            brushDarkMagenta.mutable = false;
        }
        return brushDarkMagenta;
    }

    public static Pen getBrushDarkOlive() {
        if (brushDarkOlive == null) {
            brushDarkOlive = new Pen(SystemColors.getInfo());
            brushDarkOlive.mutable = false;
        }
        return brushDarkOlive;
    }

    public static Pen getBrushDarkOrange() {
        if (brushDarkOrange == null) {
            brushDarkOrange = new Pen(SystemColors.getMenu());
            brushDarkOrange.mutable = false;
        }
        return brushDarkOrange;
    }

    public static Pen getBrushDarkOrchid() {
        if (brushDarkOrchid == null) {
            brushDarkOrchid = new Pen(SystemColors.getExtraColor6());
            brushDarkOrchid.mutable = false;
        }
        return brushDarkOrchid;
    }

    public static Pen getBrushDarkRed() {
        if (brushDarkRed == null) {
            brushDarkRed = new Pen(SystemColors.getExtraColor7());
            brushDarkRed.mutable = false;
        }
        return brushDarkRed;
    }

    public static Pen getBrushDarkSalmon() {
        if (brushDarkSalmon == null) {
            brushDarkSalmon = new Pen(SystemColors.getScrollBar());
            brushDarkSalmon.mutable = false;
        }
        return brushDarkSalmon;
    }

    public static Pen getBrushDarkSeaGreen() {
        if (brushDarkSeaGreen == null) {
            brushDarkSeaGreen = new Pen(SystemColors.getWindow());
            brushDarkSeaGreen.mutable = false;
        }
        return brushDarkSeaGreen;
    }

    /**
     * Unlike the getters, this builds a new Pen on every call and caches nothing, so two calls
     * with the same color give two distinct objects.
     */
    public static Pen fromSystemColor(Color2 color) {
        // Only system colors are accepted; any other color raises ArgumentException. A null color
        // fails here with NullPointerException before any check.
        if (color.isSystemColor()) {
            Pen pen = new Pen(color);
            // Marked not mutable like the cached pens, so callers see the same behaviour from
            // either source.
            pen.mutable = false;

            return pen;
        }
        {
            // The {0} placeholder is filled with the color's name, so the message shows which
            // color was rejected.
            String message = StringUtil.format("The color {0} is not a system color.", color.getName());
            throw new ArgumentException(message);
        }
    }

    /**
     * One field per getter. Each stays null until its getter first runs and is never reset
     * afterwards.
     */
    private static Pen brushAqua;
    private static Pen brushAlice;
    private static Pen brushAntique;
    private static Pen brushAzure;
    private static Pen brushBeige;
    private static Pen brushBisque;
    private static Pen brushBlack;
    private static Pen brushBlanched;
    private static Pen brushBlue;
    private static Pen brushBlueViolet;
    private static Pen brushBrown;
    private static Pen brushBurlywood;
    private static Pen brushCadet;
    private static Pen brushChartreuse;
    private static Pen brushChocolate;
    private static Pen brushCoral;
    private static Pen brushCornflower;
    private static Pen brushCornsilk;
    private static Pen brushCrimson;
    private static Pen brushCyan;
    private static Pen brushDarkBlue;
    private static Pen brushDarkCyan;
    private static Pen brushDarkGoldenrod;
    private static Pen brushDarkGray;
    private static Pen brushDarkGreen;
    private static Pen brushDarkKhaki;
    private static Pen brushDarkMagenta;
    private static Pen brushDarkOlive;
    private static Pen brushDarkOrange;
    private static Pen brushDarkOrchid;
    private static Pen brushDarkRed;
    private static Pen brushDarkSalmon;
    private static Pen brushDarkSeaGreen;
}
