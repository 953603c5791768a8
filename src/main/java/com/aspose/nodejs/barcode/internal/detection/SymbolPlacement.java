/*
 * Stores one located symbol as a centre, two edge directions, module-size estimates along them and
 * an integer kind. It is built either by copying another placement or from a ScanGroup; the nested
 * SymbolKind registers the three kind values with EnumBase.
 */
package com.aspose.nodejs.barcode.internal.detection;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;

/**
 * Holds a located symbol. Angle and heightAngle both hold edge directions in radians: SymbolLocator lays
 * width along angle and height along heightAngle. Width and height are module size estimates.
 */
public class SymbolPlacement {
    private double angle;
    private double heightAngle;
    /**
     * Holds one of the SymbolKind constants. refinePosition checks it against COMPACT, and
     * SymbolLocator compares it with the requested type.
     */
    private int type;
    private Point2 center = new Point2();
    private float width;
    private float height;

    
    public double getAngle() {
        return angle;
    }

    public void setAngle(double newAngle) {
        angle = newAngle;
    }

    public double getHeightAngle() {
        return heightAngle;
    }

    public void setHeightAngle(double newHeightAngle) {
        heightAngle = newHeightAngle;
    }

    public int getType() {
        return type;
    }

    public void setType(int newType) {
        type = newType;
    }

    public Point2 getCenter() {
        return center.copy();
    }

    public void setCenter(Point2 newCenter) {
        center = newCenter.copy();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float newWidth) {
        width = newWidth;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float newHeight) {
        height = newHeight;
    }
    
    /**
     * Copies every field, so later refinement can change the copy without touching the source
     * placement.
     */
    public SymbolPlacement(SymbolPlacement p) {
        setCenter(p.getCenter().copy());
        setWidth(p.getWidth());
        setHeight(p.getHeight());
        setAngle(p.getAngle());
        setHeightAngle(p.getHeightAngle());
        setType(p.getType());
    }

    /**
     * Angle and heightAngle stay 0 here until detectOrientation assigns them.
     */
    public SymbolPlacement(ScanGroup s, int symbolType) {
        setCenter(s.center.copy());
        // Both sizes come from the group's height. For example, a group of height 6 starts with
        // width 6 and height 6, and refinePosition later re-measures them.
        setWidth(s.height);
        setHeight(s.height);
        setType(symbolType);
    }
    
    /**
     * Plain int constants stand in for an enum. The static block registers their display names
     * with EnumBase, and the private constructor stops instances from being created.
     */
    public static final class SymbolKind extends EnumBase {
        public static final int COMPACT = 0;
        public static final int REGULAR = 1;
        public static final int RUNE = 2;

        static {  
            register(new EnumBase.SimpleEnumInfo(SymbolKind.class, Integer.class)
            {
                {
                      addValue("Compact", COMPACT);
                      addValue("Regular", REGULAR);
                      addValue("Rune", RUNE);
                }
            });
        }
        private SymbolKind(){}
        
    }    
}
