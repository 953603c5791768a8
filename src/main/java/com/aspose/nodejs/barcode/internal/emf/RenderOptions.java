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
     * These are aliases. THREE, FIVE, SEVEN, TEN and ELEVEN equal 1; FOUR, SIX, EIGHT and THIRTEEN
     * equal 2; TWELVE and SIXTEEN equal 0.
     */
    public static final int SETTING_THREE = SETTING_ONE;
    public static final int SETTING_FOUR = SETTING_TWO;
    public static final int SETTING_FIVE = SETTING_THREE;
    public static final int SETTING_SIX = SETTING_FOUR;
    public static final int SETTING_SEVEN = SETTING_FIVE;
    public static final int SETTING_EIGHT = SETTING_SIX;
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

    public GeneralPath path = null;
    public StylePen textStyle;
    public Pen barStyle;
    public FontSpec effect;
    public Paint fillPaint;

    public int strokeMode = SETTING_ONE;

    public int mode = SETTING_ONE;
    public int widthFactor = SETTING_ONE;	// 1
    public int gap = SETTING_NINE;			// 0
    public int reserved = SETTING_NINE;	    // 0
    public int fontSize = 13;
    public int margin = SETTING_NINE;		// 0
    public int padding = SETTING_NINE;		// 0

    public Color background = Color.WHITE;
    public Color foreground = Color.BLACK;

    public AffineTransform transform;
    public AffineTransform inverseTransform;
    public AffineTransform rotation;

    public Rectangle bounds;
    public Rectangle clipBounds;

    public boolean enabled = true;

    public Shape outline;
    public Shape innerOutline;
    public Shape strokeOutline;

    public float lineWidth = 10f;

    /**
     * Shallow copy, after which cloneMutables gives the copy its own path, transform, rotation,
     * bounds and clipBounds. Pens, font, paint, colors, inverseTransform and outlines stay shared.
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
        RenderOptions that = null;
        try {
            that = (RenderOptions) super.clone();

            that.path = this.path;
            // The path is rebuilt through a GraphicsPath round trip rather than copied with
            // clone().
            if ( this.path != null ) {
                GraphicsPath graphicsPath = GraphicsPath.fromObject(this.path);
                that.path = new GeneralPath(GraphicsPath.toShape(graphicsPath));
            }

            that.textStyle = this.textStyle;
            if ( this.textStyle != null ) {
                that.textStyle = (StylePen) this.textStyle.deepClone();
            }

            that.barStyle = this.barStyle;
            if ( this.barStyle != null ) {
                that.barStyle = (Pen) this.barStyle.deepClone();
            }

            that.effect = this.effect;
            if ( this.effect != null ) {
                that.effect = (FontSpec) this.effect.deepClone();
            }

            that.fillPaint = this.fillPaint;
            if ( this.fillPaint != null ) {
                // Only a Color fill gets a new instance; any other Paint stays shared with the
                // original.
                if ( this.fillPaint instanceof Color ) {
                    that.fillPaint = new Color(((Color)this.fillPaint).getRed(),
                                               ((Color)this.fillPaint).getGreen(),
                                               ((Color)this.fillPaint).getBlue(),
                                               ((Color)this.fillPaint).getAlpha());
                }
            }

            that.strokeMode     = this.strokeMode;
            that.mode           = this.mode;
            that.widthFactor    = this.widthFactor;
            that.gap            = this.gap;
            // reserved is not copied, so a deep clone always starts with 0.
            that.reserved       = 0;
            that.fontSize       = this.fontSize;
            that.margin         = this.margin;
            that.padding        = this.padding;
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
            // transform and rotation go through a Matrix copy. inverseTransform is shared, not
            // copied, so it can diverge from the cloned transform.
            that.transform      = Matrix.toAffineTransform( Matrix.fromAffineTransform(this.transform).copy());
            that.inverseTransform = this.inverseTransform;
            that.rotation       = Matrix.toAffineTransform( Matrix.fromAffineTransform(this.rotation).copy());
            that.bounds         = this.bounds;
            if ( this.bounds != null ) {
                that.bounds = new Rectangle(this.bounds.getLocation(), this.bounds.getSize());
            }
            that.clipBounds     = this.clipBounds;
            if ( this.clipBounds != null ) {
                that.clipBounds = new Rectangle(this.clipBounds.getLocation(), this.clipBounds.getSize());
            }
            that.enabled        = this.enabled;
            // Outline shapes are shared with the original.
            that.outline        = this.outline;
            that.innerOutline   = this.innerOutline;
            that.strokeOutline  = this.strokeOutline;
        } catch (CloneNotSupportedException cnse) {}
        return that;
    }

    // 1 when mode is 2, otherwise 0
    public int getFillRule() {
        return mode == SETTING_TWO ? SETTING_ONE : SETTING_NINE;
    }

    /**
     * This runs on the shallow copy, so each assignment replaces only the copy's reference and the
     * original keeps its own objects.
     */
    private void cloneMutables() {
        if ( path != null ) {
            path = (GeneralPath) path.clone();
        }
        if ( transform != null ) {
            transform = (AffineTransform) transform.clone();
        }
        if ( rotation != null ) {
            rotation = (AffineTransform) rotation.clone();
        }
        if ( bounds != null ) {
            bounds = (Rectangle) bounds.clone();
        }
        if ( clipBounds != null ) {
            clipBounds = (Rectangle) clipBounds.clone();
        }
    }

    // Bounds
    public void setClipBounds(Rectangle rect) {
        // The caller's rectangle is stored itself, so later changes to it show through.
        clipBounds = rect;
    }

    public Rectangle getClipBounds() {
        return(clipBounds);
    }

    public Rectangle getBounds() {
        return(bounds);
    }

    public void setBounds(Rectangle rect) {
        bounds = rect;
    }

    // Width Factor
    public int getWidthFactor() {
        return(widthFactor);
    }
}
