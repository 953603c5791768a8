/*
 * Holds the mutable drawing settings used during record playback: path, pen, brush, font, fill
 * paint, integer modes with defaults, colors, transforms, window, viewport and clip and outline
 * shapes. Callers mostly read and write the fields directly, because few of them have accessors.
 * clone gives a copy whose path, transforms, window and viewport can change on their own.
 * deepClone also copies the pens, font and colors. Both leave the clip and outline shapes shared
 * between the original and the copy.
 */
package com.aspose.nodejs.barcode.internal.emf;

import com.aspose.nodejs.barcode.internal.bitmap2.Pen;
import com.aspose.nodejs.barcode.internal.bitmap2.StylePen;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.graphics2.FontSpec;
import com.aspose.nodejs.barcode.internal.math.DeepCloneable;
import com.aspose.nodejs.barcode.internal.math.Disposable;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public final class RenderOptions  implements Disposable, Cloneable, DeepCloneable {
    public static final int SETTING_ONE = 1;
    public static final int SETTING_TWO = 2;
    /**
     * SETTING_THREE through SETTING_EIGHT chain back to the first two, alternating: THREE, FIVE
     * and SEVEN are 1, while FOUR, SIX and EIGHT are 2.
     */
    public static final int SETTING_THREE = SETTING_ONE;
    public static final int SETTING_FOUR = SETTING_TWO;
    public static final int SETTING_FIVE = SETTING_THREE;
    public static final int SETTING_SIX = SETTING_FOUR;
    public static final int SETTING_SEVEN = SETTING_FIVE;
    public static final int SETTING_EIGHT = SETTING_SIX;
    /**
     * SETTING_NINE, TWELVE and SIXTEEN are all 0, TEN and ELEVEN compute to 2 - 1 = 1, and
     * THIRTEEN is 2.
     */
    public static final int SETTING_NINE = 0;
    public static final int SETTING_TEN = SETTING_TWO - SETTING_ONE;
    public static final int SETTING_ELEVEN = SETTING_TWO - SETTING_ONE;
    public static final int SETTING_TWELVE = SETTING_NINE;
    public static final int SETTING_THIRTEEN = SETTING_TWO;
    public static final int SETTING_FOURTEEN = 6;
    public static final int SETTING_FIFTEEN = 6;
    public static final int SETTING_SIXTEEN = SETTING_TWELVE;
    public static final int SETTING_SEVENTEEN = 8;
    public static final int SETTING_EIGHTEEN = 24;
    public static final int SETTING_NINETEEN = 24;
    public static final int SETTING_TWENTY = 256;

    /**
     * Starts null; both clone methods keep a null path null.
     */
    public GeneralPath path = null;
    public StylePen pen;
    public Pen brush;
    public FontSpec font;
    public Paint fillPaint;

    /**
     * SETTING_ONE, so 1; polyFillMode and arcDirection share this default.
     */
    public int mapMode = SETTING_ONE;

    public int polyFillMode = SETTING_ONE;
    public int arcDirection = SETTING_ONE;	// 1
    public int textAlign = SETTING_NINE;			// 0
    public int charExtra = SETTING_NINE;	    // 0
    public int rop2 = 13;
    public int brushOriginX = SETTING_NINE;		// 0
    public int brushOriginY = SETTING_NINE;		// 0

    public Color background = Color.WHITE;
    public Color foreground = Color.BLACK;

    public AffineTransform transform;
    public AffineTransform inverseTransform;
    public AffineTransform worldTransform;

    public Rectangle window;
    public Rectangle viewport;

    public boolean opaqueBackground = true;

    public Shape clipRegion;
    public Shape innerOutline;
    public Shape strokeOutline;

    public float miterLimit = 10f;

    /**
     * Shallow copy, after which cloneMutables gives the copy its own path, transform, worldTransform,
     * window and viewport. Pens, font, paint, colors, inverseTransform and outlines stay shared.
     * The catch is never reached because the class implements Cloneable.
     */
    @Override
    public Object clone() {
        RenderOptions that = null;
        try {
            that = (RenderOptions)super.clone();
            that.cloneMutables();
        } catch (CloneNotSupportedException cnse) {}
        return that;
    }

    @Override
    public Object deepClone() {
        // Builds on a shallow clone: each object field is first aliased to the original, then
        // replaced by a fresh copy when it is non-null.
        RenderOptions that = null;
        try {
            that = (RenderOptions) super.clone();

            that.path = this.path;
            if ( this.path != null ) {
                // The path is rebuilt by converting it to a GraphicsPath and back into a new
                // GeneralPath, not by cloning it.
                GraphicsPath graphicsPath = GraphicsPath.fromObject(this.path);
                that.path = new GeneralPath(GraphicsPath.toShape(graphicsPath));
            }

            that.pen = this.pen;
            if ( this.pen != null ) {
                that.pen = (StylePen) this.pen.deepClone();
            }

            that.brush = this.brush;
            if ( this.brush != null ) {
                that.brush = (Pen) this.brush.deepClone();
            }

            that.font = this.font;
            if ( this.font != null ) {
                that.font = (FontSpec) this.font.deepClone();
            }

            that.fillPaint = this.fillPaint;
            if ( this.fillPaint != null ) {
                // Only a Color fill is copied, alpha included; any other Paint stays shared with
                // the original.
                if ( this.fillPaint instanceof Color ) {
                    that.fillPaint = new Color(((Color)this.fillPaint).getRed(),
                                               ((Color)this.fillPaint).getGreen(),
                                               ((Color)this.fillPaint).getBlue(),
                                               ((Color)this.fillPaint).getAlpha());
                }
            }

            that.mapMode     = this.mapMode;
            that.polyFillMode           = this.polyFillMode;
            that.arcDirection    = this.arcDirection;
            that.textAlign            = this.textAlign;
            // charExtra is not copied, so a deep clone always starts with 0.
            that.charExtra       = 0;
            that.rop2       = this.rop2;
            that.brushOriginX         = this.brushOriginX;
            that.brushOriginY        = this.brushOriginY;
            // Colors are rebuilt from all four components; a null background or foreground stays
            // null.
            that.background     = this.background;
            if ( this.background != null ) {
                that.background = new Color(this.background.getRed(),
                                            this.background.getGreen(),
                                            this.background.getBlue(),
                                            this.background.getAlpha());
            }
            that.foreground     = this.foreground;
            if ( this.foreground != null ) {
                that.foreground = new Color(this.foreground.getRed(),
                                            this.foreground.getGreen(),
                                            this.foreground.getBlue(),
                                            this.foreground.getAlpha());
            }
            // transform and worldTransform go through a Matrix copy. inverseTransform is shared, not
            // copied, so it can diverge from the cloned transform.
            that.transform      = Matrix.toAffineTransform( Matrix.fromAffineTransform(this.transform).copy());
            that.inverseTransform = this.inverseTransform;
            that.worldTransform       = Matrix.toAffineTransform( Matrix.fromAffineTransform(this.worldTransform).copy());
            that.window         = this.window;
            if ( this.window != null ) {
                // Window and viewport become new Rectangles with the same location and size.
                that.window = new Rectangle(this.window.getLocation(), this.window.getSize());
            }
            that.viewport     = this.viewport;
            if ( this.viewport != null ) {
                that.viewport = new Rectangle(this.viewport.getLocation(), this.viewport.getSize());
            }
            that.opaqueBackground        = this.opaqueBackground;
            // Clip and outline shapes are shared with the original, not copied.
            that.clipRegion        = this.clipRegion;
            that.innerOutline   = this.innerOutline;
            that.strokeOutline  = this.strokeOutline;
        } catch (CloneNotSupportedException cnse) {}
        // The class implements Cloneable, so the catch is not taken and the result is never null.
        return that;
    }

    // 1 when polyFillMode is 2, otherwise 0
    public int getFillRule() {
        // With the default polyFillMode of 1 this gives 0, as does every value other than 2.
        return polyFillMode == SETTING_TWO ? SETTING_ONE : SETTING_NINE;
    }

    /**
     * Runs on the shallow copy made in clone, giving each non-null mutable field its own clone;
     * null fields stay null.
     */
    private void cloneMutables() {
        if ( path != null ) {
            path = (GeneralPath) path.clone();
        }
        if ( transform != null ) {
            transform = (AffineTransform) transform.clone();
        }
        if ( worldTransform != null ) {
            worldTransform = (AffineTransform) worldTransform.clone();
        }
        if ( window != null ) {
            window = (Rectangle) window.clone();
        }
        if ( viewport != null ) {
            viewport = (Rectangle) viewport.clone();
        }
    }

    // Window and viewport
    public void setViewport(Rectangle rect) {
        // Keeps the caller's Rectangle itself, so later changes to that object show through here.
        viewport = rect;
    }

    public Rectangle getViewport() {
        return(viewport);
    }

    /**
     * Returns the held Rectangle, not a copy, so a caller that changes it changes these options.
     */
    public Rectangle getWindow() {
        return(window);
    }

    public void setWindow(Rectangle rect) {
        window = rect;
    }

    // Arc direction
    public int getArcDirection() {
        return(arcDirection);
    }
}
