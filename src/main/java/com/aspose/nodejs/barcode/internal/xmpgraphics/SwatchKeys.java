/*
 * Holds the qualified element names for swatch metadata, each built by joining the xmpG prefix to
 * a local name. The outer constants name the mode, swatch name and type entries kept in
 * SwatchMetadata's property map. The nested classes group the component names that CmykSwatch,
 * LabSwatch and RgbSwatch write.
 */
package com.aspose.nodejs.barcode.internal.xmpgraphics;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

class SwatchKeys {
    public static final String MODE;
    public static final String SWATCH_NAME;
    public static final String TYPE;

    static {
        // The literal xmpG repeats GraphicsNamespace.PREFIX instead of referring to it, so the two
        // must change together.
        MODE = StringUtil.concatAll(new String[]{"xmpG", ":mode"});
        SWATCH_NAME = StringUtil.concatAll(new String[]{"xmpG", ":swatchName"});
        TYPE = StringUtil.concatAll(new String[]{"xmpG", ":type"});
    }

    public static class CmykKeys {
        public static final String BLACK = StringUtil.concatAll(new String[]{"xmpG", ":black"});
        public static final String CYAN = StringUtil.concatAll(new String[]{"xmpG", ":cyan"});
        public static final String MAGENTA = StringUtil.concatAll(new String[]{"xmpG", ":magenta"});
        public static final String YELLOW = StringUtil.concatAll(new String[]{"xmpG", ":yellow"});
    }

    public static class LabKeys {
        /**
         * The Lab keys use the uppercase local names A, B and L.
         */
        public static final String LAB_A = StringUtil.concatAll(new String[]{"xmpG", ":A"});
        public static final String LAB_B = StringUtil.concatAll(new String[]{"xmpG", ":B"});
        public static final String LAB_L = StringUtil.concatAll(new String[]{"xmpG", ":L"});
    }

    public static class RgbKeys {
        public static final String BLUE = StringUtil.concatAll(new String[]{"xmpG", ":blue"});
        public static final String GREEN = StringUtil.concatAll(new String[]{"xmpG", ":green"});
        public static final String RED = StringUtil.concatAll(new String[]{"xmpG", ":red"});
    }
}
