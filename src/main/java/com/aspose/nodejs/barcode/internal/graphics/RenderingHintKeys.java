/*
 * Defines RenderingHints keys under which dpi values, a renderer and a path adjuster can be stored
 * in a Graphics2D's hints, each key a single shared instance. RenderingHints.Key identifies a key
 * by its class and integer and rejects a repeated pair, so the two DpiKey instances use 1 and 2
 * while each other class may reuse 1. Private constructors keep every instance to the static
 * fields here, and isCompatibleValue decides which values RenderingHints accepts.
 */
package com.aspose.nodejs.barcode.internal.graphics;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;

import java.awt.RenderingHints.Key;

public class RenderingHintKeys {
    public static final Key dpiXKey = new DpiKey(1, "dpiX");
    public static final Key dpiYKey = new DpiKey(2, "dpiY");

    public static final Key graphicsKey = new GraphicsKey();
    public static final Key pathAdjusterKey = new PathAdjusterKey();

    public static class DpiKey extends Key {
        /**
         * These match the integers passed for dpiXKey and dpiYKey.
         */
        static final int typeX = 1;
        static final int typeY = 2;

        private final String label;

        private DpiKey(int type, String label) {
            super(type);
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public boolean isCompatibleValue(Object val) {
            // Any Number is accepted, so a dpi may be stored as an Integer or a Float.
            if (val instanceof Number)
                return true;

            return false;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static class GraphicsKey extends Key {
        private GraphicsKey() {
            super(1);
        }

        @Override
        public boolean isCompatibleValue(Object val) {
            if (val instanceof GraphicsRenderer)
                return true;

            return false;
        }

        @Override
        public String toString() {
            return "Graphics";
        }
    }

    private static class PathAdjusterKey extends Key {
        private PathAdjusterKey() {
            super(1);
        }

        @Override
        public boolean isCompatibleValue(Object val) {
            // Accepts the rendering package's GraphicsRenderer, which is a different type from the
            // drawing2 GraphicsRenderer accepted by GraphicsKey.
            if (val instanceof com.aspose.nodejs.barcode.internal.rendering.GraphicsRenderer)
                return true;

            return false;
        }

        @Override
        public String toString() {
            return "PathAdjuster";
        }
    }
}
