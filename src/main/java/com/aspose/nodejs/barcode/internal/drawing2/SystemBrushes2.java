/*
 * Each static getter lazily builds one Pen from the matching SystemColors value, sets its mutable
 * flag to false, and caches it, so later calls to that getter return the same object. The static
 * fields at the end hold these caches. Each field starts null and is filled only by its own getter
 * on the first call. fromSystemColor works differently: it accepts any Color2 that reports itself
 * as a system color and caches nothing.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Shared, read-only Pen instances, each built from one SystemColors entry and named after it.
 */
public final class SystemBrushes2 {
    /**
     * Private and empty, so the class cannot be instantiated. All access goes through the static
     * methods.
     */
    private SystemBrushes2() {
    }

    /**
     * Every getter below follows this pattern. A null field means the Pen has not been built yet,
     * so it is created from the matching SystemColors value, its mutable flag is cleared, and it
     * is stored. SystemColors is read only on that first call. Every later call skips the block
     * and returns the stored object.
     */
    public static Pen getActiveCaptionText() {
        if (activeCaptionTextPen == null) {
            activeCaptionTextPen = new Pen(SystemColors.getActiveCaptionText());
            // The flag is cleared before the getter returns, so a caller never receives this Pen
            // with mutable still true.
            activeCaptionTextPen.mutable = false;
        }
        return activeCaptionTextPen;
    }

    /**
     * The Control family of getters each keep their own field. A Pen from getControl is therefore
     * never the same object as one from getControlDark, even if the two colors are equal.
     */
    public static Pen getControl() {
        if (controlPen == null) {
            controlPen = new Pen(SystemColors.getControl());
            controlPen.mutable = false;
        }
        return controlPen;
    }

    public static Pen getControlDark() {
        if (controlDarkPen == null) {
            controlDarkPen = new Pen(SystemColors.getControlDark());
            controlDarkPen.mutable = false;
        }
        return controlDarkPen;
    }

    public static Pen getControlDarkDark() {
        if (controlDarkDarkPen == null) {
            controlDarkDarkPen = new Pen(SystemColors.getControlDarkDark());
            controlDarkDarkPen.mutable = false;
        }
        return controlDarkDarkPen;
    }

    public static Pen getControlLight() {
        if (controlLightPen == null) {
            controlLightPen = new Pen(SystemColors.getControlLight());
            controlLightPen.mutable = false;
        }
        return controlLightPen;
    }

    public static Pen getControlLightLight() {
        if (controlLightLightPen == null) {
            controlLightLightPen = new Pen(SystemColors.getControlLightLight());
            controlLightLightPen.mutable = false;
        }
        return controlLightLightPen;
    }

    public static Pen getControlText() {
        if (controlTextPen == null) {
            controlTextPen = new Pen(SystemColors.getControlText());
            controlTextPen.mutable = false;
        }
        return controlTextPen;
    }

    public static Pen getGrayText() {
        if (grayTextPen == null) {
            grayTextPen = new Pen(SystemColors.getGrayText());
            grayTextPen.mutable = false;
        }
        return grayTextPen;
    }

    public static Pen getHighlight() {
        if (highlightPen == null) {
            highlightPen = new Pen(SystemColors.getHighlight());
            highlightPen.mutable = false;
        }
        return highlightPen;
    }

    public static Pen getHighlightText() {
        if (highlightTextPen == null) {
            highlightTextPen = new Pen(SystemColors.getHighlightText());
            highlightTextPen.mutable = false;
        }
        return highlightTextPen;
    }

    public static Pen getInactiveCaptionText() {
        if (inactiveCaptionTextPen == null) {
            inactiveCaptionTextPen = new Pen(SystemColors.getInactiveCaptionText());
            inactiveCaptionTextPen.mutable = false;
        }
        return inactiveCaptionTextPen;
    }

    public static Pen getInfoText() {
        if (infoTextPen == null) {
            infoTextPen = new Pen(SystemColors.getInfoText());
            infoTextPen.mutable = false;
        }
        return infoTextPen;
    }

    public static Pen getMenuText() {
        if (menuTextPen == null) {
            menuTextPen = new Pen(SystemColors.getMenuText());
            menuTextPen.mutable = false;
        }
        return menuTextPen;
    }

    public static Pen getWindowFrame() {
        if (windowFramePen == null) {
            windowFramePen = new Pen(SystemColors.getWindowFrame());
            windowFramePen.mutable = false;
        }
        return windowFramePen;
    }

    public static Pen getWindowText() {
        if (windowTextPen == null) {
            windowTextPen = new Pen(SystemColors.getWindowText());
            windowTextPen.mutable = false;
        }
        return windowTextPen;
    }

    public static Pen getActiveBorder() {
        if (activeBorderPen == null) {
            activeBorderPen = new Pen(SystemColors.getActiveBorder());
            activeBorderPen.mutable = false;
        }
        return activeBorderPen;
    }

    public static Pen getActiveCaption() {
        if (activeCaptionPen == null) {
            activeCaptionPen = new Pen(SystemColors.getActiveCaption());
            activeCaptionPen.mutable = false;
        }
        return activeCaptionPen;
    }

    public static Pen getAppWorkspace() {
        if (appWorkspacePen == null) {
            appWorkspacePen = new Pen(SystemColors.getAppWorkspace());
            appWorkspacePen.mutable = false;
        }
        return appWorkspacePen;
    }

    /**
     * The numbered ExtraColor getters are not in numeric order here: 4 and 5 come after
     * getDesktop, and 6 and 7 come after getMenu. Each one still pairs with its own field and its
     * own SystemColors getter.
     */
    public static Pen getExtraColor1() {
        if (extraColor1Pen == null) {
            extraColor1Pen = new Pen(SystemColors.getExtraColor1());
            extraColor1Pen.mutable = false;
        }
        return extraColor1Pen;
    }

    public static Pen getExtraColor2() {
        if (extraColor2Pen == null) {
            extraColor2Pen = new Pen(SystemColors.getExtraColor2());
            extraColor2Pen.mutable = false;
        }
        return extraColor2Pen;
    }

    public static Pen getExtraColor3() {
        if (extraColor3Pen == null) {
            extraColor3Pen = new Pen(SystemColors.getExtraColor3());
            extraColor3Pen.mutable = false;
        }
        return extraColor3Pen;
    }

    public static Pen getDesktop() {
        if (desktopPen == null) {
            desktopPen = new Pen(SystemColors.getDesktop());
            desktopPen.mutable = false;
        }
        return desktopPen;
    }

    public static Pen getExtraColor4() {
        if (extraColor4Pen == null) {
            extraColor4Pen = new Pen(SystemColors.getExtraColor4());
            extraColor4Pen.mutable = false;
        }
        return extraColor4Pen;
    }

    public static Pen getExtraColor5() {
        if (extraColor5Pen == null) {
            extraColor5Pen = new Pen(SystemColors.getExtraColor5());
            extraColor5Pen.mutable = false;
        }
        return extraColor5Pen;
    }

    public static Pen getHotTrack() {
        if (hotTrackPen == null) {
            hotTrackPen = new Pen(SystemColors.getHotTrack());
            hotTrackPen.mutable = false;
        }
        return hotTrackPen;
    }

    public static Pen getInactiveBorder() {
        if (inactiveBorderPen == null) {
            inactiveBorderPen = new Pen(SystemColors.getInactiveBorder());
            inactiveBorderPen.mutable = false;
        }
        return inactiveBorderPen;
    }

    public static Pen getInactiveCaption() {
        if (inactiveCaptionPen == null) {
            inactiveCaptionPen = new Pen(SystemColors.getInactiveCaption());
            inactiveCaptionPen.mutable = false;
        }
        return inactiveCaptionPen;
    }

    public static Pen getInfo() {
        if (infoPen == null) {
            infoPen = new Pen(SystemColors.getInfo());
            infoPen.mutable = false;
        }
        return infoPen;
    }

    public static Pen getMenu() {
        if (menuPen == null) {
            menuPen = new Pen(SystemColors.getMenu());
            menuPen.mutable = false;
        }
        return menuPen;
    }

    public static Pen getExtraColor6() {
        if (extraColor6Pen == null) {
            extraColor6Pen = new Pen(SystemColors.getExtraColor6());
            extraColor6Pen.mutable = false;
        }
        return extraColor6Pen;
    }

    public static Pen getExtraColor7() {
        if (extraColor7Pen == null) {
            extraColor7Pen = new Pen(SystemColors.getExtraColor7());
            extraColor7Pen.mutable = false;
        }
        return extraColor7Pen;
    }

    public static Pen getScrollBar() {
        if (scrollBarPen == null) {
            scrollBarPen = new Pen(SystemColors.getScrollBar());
            scrollBarPen.mutable = false;
        }
        return scrollBarPen;
    }

    /**
     * This is the last cached getter. Like the others, it returns the same instance on every call
     * after the first. A caller that needs a distinct Pen on each call can pass a system Color2 to
     * fromSystemColor instead.
     */
    public static Pen getWindow() {
        if (windowPen == null) {
            windowPen = new Pen(SystemColors.getWindow());
            windowPen.mutable = false;
        }
        return windowPen;
    }

    /**
     * Unlike the getters, this builds a new Pen on every call and caches nothing, so two calls
     * with the same color give two distinct objects.
     */
    public static Pen fromSystemColor(Color2 color) {
        // If color is null, calling isSystemColor throws a NullPointerException, so a null
        // argument never reaches the ArgumentException branch.
        if (color.isSystemColor()) {
            Pen pen = new Pen(color);
            // This sets the same flag as the cached getters, so the result is marked non-mutable
            // just like theirs. It is not stored in any field, so the caller holds the only
            // reference.
            pen.mutable = false;

            return pen;
        }
        {
            // This is reached only when isSystemColor returns false. StringUtil.format replaces
            // the {0} placeholder with the name from getName, so the exception text identifies the
            // rejected color.
            String message = StringUtil.format("The color {0} is not a system color.", color.getName());
            throw new ArgumentException(message);
        }
    }

    /**
     * There is one cache field per getter. Each stays null until its getter first runs, and no
     * code in this class sets it back to null afterwards. Only the matching getter assigns it.
     */
    private static Pen activeCaptionTextPen;
    private static Pen controlPen;
    private static Pen controlDarkPen;
    private static Pen controlDarkDarkPen;
    private static Pen controlLightPen;
    private static Pen controlLightLightPen;
    private static Pen controlTextPen;
    private static Pen grayTextPen;
    private static Pen highlightPen;
    private static Pen highlightTextPen;
    private static Pen inactiveCaptionTextPen;
    private static Pen infoTextPen;
    private static Pen menuTextPen;
    private static Pen windowFramePen;
    private static Pen windowTextPen;
    private static Pen activeBorderPen;
    private static Pen activeCaptionPen;
    private static Pen appWorkspacePen;
    private static Pen extraColor1Pen;
    private static Pen extraColor2Pen;
    private static Pen extraColor3Pen;
    private static Pen desktopPen;
    private static Pen extraColor4Pen;
    private static Pen extraColor5Pen;
    private static Pen hotTrackPen;
    private static Pen inactiveBorderPen;
    private static Pen inactiveCaptionPen;
    private static Pen infoPen;
    private static Pen menuPen;
    private static Pen extraColor6Pen;
    private static Pen extraColor7Pen;
    private static Pen scrollBarPen;
    private static Pen windowPen;
}
