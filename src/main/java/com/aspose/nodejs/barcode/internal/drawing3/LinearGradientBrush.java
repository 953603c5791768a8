package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidEnumArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NullReferenceException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.gy.GeometryHelper;
import com.aspose.nodejs.barcode.internal.gy.PointValue;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public final class LinearGradientBrush extends Brush2 {
    private FloatBuffers factors;
    private boolean gammaCorrected = false;
    private PathData2 blend;
    private int mode;
    private RectangleF bounds = new RectangleF();
    private boolean correctCorners = false;
    private boolean blendSet = false;
    private boolean factorsSet = false;
    // Default to an angle of 45 degrees.
    private final static double DEFAULT_ANGLE= 45.0;

    private double angle= DEFAULT_ANGLE;
    private PointF startPoint = new PointF(0.0f, 0.0f);
    private PointF endPoint = new PointF(0.0f, 0.0f);
    private Color2 startColor = new Color2();
    private Color2 endColor = new Color2();
    
    @Override
    public java.awt.Paint toPaint()
    {
        // The brush is itself the AWT Paint, which createContext and getTransparency below
        // complete.
        return this;
    }
    @Override
    public java.awt.PaintContext createContext(java.awt.image.ColorModel cm, java.awt.Rectangle deviceBounds, java.awt.geom.Rectangle2D userBounds, java.awt.geom.AffineTransform xform, java.awt.RenderingHints hints)
    {
        // Only the device transform is passed on. The colour model, bounds and hints are not used
        // here.
        return new com.aspose.nodejs.barcode.internal.gradient.GradientPaintFactory(this).createPaintContext(xform);
    }
    @Override
    public int getTransparency()
    {
        return isOpaque()? java.awt.Transparency.OPAQUE: java.awt.Transparency.TRANSLUCENT;
    }

    /**
     * Opaque when the end colours, and the blend colours once a blend is set, all have alpha 255.
     */
    private boolean isOpaque()
    {
        for (Color2 color : this.blendSet && this.blend.getPoints() != null ? this.blend.getPoints() : this.getColors())
        {
            if (color.getAlpha() != 255)
            {
                return false;
            }
        }
        return true;
    }

    /** 
     Initializes a new instance of the <see cref="LinearGradientBrush"/> class with the specified points and colors.
     
     @param point1 A <see cref="T:System.Drawing.Point"/> structure that represents the starting point of the linear gradient.
     @param point2 A <see cref="T:System.Drawing.Point"/> structure that represents the endpoint of the linear gradient.
     @param color1 A <see cref="T:System.Drawing.Color"/> structure that represents the starting color of the linear gradient.
     @param color2 A <see cref="T:System.Drawing.Color"/> structure that represents the ending color of the linear gradient.
     */
    public LinearGradientBrush(Point2 point1, Point2 point2, Color2 color1, Color2 color2) {
        this(PointValue.from(point1), PointValue.from(point2), color1.copy(), color2.copy());
    }

    /** 
     Initializes a new instance of the <see cref="LinearGradientBrush"/> class with the specified points and colors.
     
     @param point1 A <see cref="T:System.Drawing.Point"/> structure that represents the starting point of the linear gradient.
     @param point2 A <see cref="T:System.Drawing.Point"/> structure that represents the endpoint of the linear gradient.
     @param color1 A <see cref="T:System.Drawing.Color"/> structure that represents the starting color of the linear gradient.
     @param color2 A <see cref="T:System.Drawing.Color"/> structure that represents the ending color of the linear gradient.
     */
    public LinearGradientBrush(PointF point1, PointF point2, Color2 color1, Color2 color2) {
        this(PointValue.from(point1), PointValue.from(point2), color1.copy(), color2.copy());
    }




    /** 
     Initializes a new instance of the <see cref="LinearGradientBrush"/> class with the specified bounds and colors and orientation.
     
     @param rect A <see cref="T:System.Drawing.Rectangle"/> structure that specifies the bounds of the linear gradient.
     @param color1 A <see cref="T:System.Drawing.Color"/> structure that represents the starting color for the gradient.
     @param color2 A <see cref="T:System.Drawing.Color"/> structure that represents the ending color for the gradient.
     @param angle The angle of the gradient's direction, measured in degrees clockwise from the x-axis.
     */
    public LinearGradientBrush(Rect rect, Color2 color1, Color2 color2, float angle) {
        this(rect, color1.copy(), color2.copy(), angle, false);
    }

    /** 
     Initializes a new instance of the <see cref="LinearGradientBrush"/> class with the specified bounds and colors and orientation.
     
     @param rect A <see cref="T:System.Drawing.Rectangle"/> structure that specifies the bounds of the linear gradient.
     @param color1 A <see cref="T:System.Drawing.Color"/> structure that represents the starting color for the gradient.
     @param color2 A <see cref="T:System.Drawing.Color"/> structure that represents the ending color for the gradient.
     @param angle The angle of the gradient's direction, measured in degrees clockwise from the x-axis.
     */
    public LinearGradientBrush(RectangleF rect, Color2 color1, Color2 color2, float angle) {
        this(rect, color1.copy(), color2.copy(), angle, false);
    }

    /** 
     Initializes a new instance of the <see cref="LinearGradientBrush"/> class based on a rectangle, starting and ending colors, and an orientation angle.
     
     @param rect Specifies the size of the linear gradient.
     @param color1 Specifies the starting <see cref="T:System.Drawing.Color"/> structure of the linear gradient.
     @param color2 Specifies the ending <see cref="T:System.Drawing.Color"/> structure of the linear gradient.
     @param angle Orientation in degrees of the gradient. The angle is measured in degrees clockwise from the x-axis.
     @param correct If <strong>true</strong> - this gradient will be exactly sized to fill the specified rectangle otherwise slight distortion can occur.
     */
    public LinearGradientBrush(Rect rect, Color2 color1, Color2 color2, float angle,
                               boolean correct) {
        // RectangleF.fromRect converts the integer rectangle before the zero-size check.
        RectangleF rect2 = RectangleF.fromRect(rect);
        validateRectangle(rect2);
        this.bounds = rect2;
        setRectangle(rect2, color1, color2, angle, correct, 0);
    }



    /** 
     Initializes a new instance of the <see cref="LinearGradientBrush"/> class based on a rectangle, starting and ending colors, and an orientation angle.
     
     @param rect Specifies the size of the linear gradient.
     @param color1 Specifies the starting <see cref="T:System.Drawing.Color"/> structure of the linear gradient.
     @param color2 Specifies the ending <see cref="T:System.Drawing.Color"/> structure of the linear gradient.
     @param angle Orientation in degrees of the gradient. The angle is measured in degrees clockwise from the x-axis.
     @param correct If <strong>true</strong> - this gradient will be exactly sized to fill the specified rectangle otherwise slight distortion can occur.
     */
    public LinearGradientBrush(RectangleF rect, Color2 color1, Color2 color2, float angle,
                               boolean correct) {
        validateRectangle(rect);
        setRectangle(rect, color1, color2, angle, correct, 0);
    }

    /** 
     Initializes a new instance of the <see cref="LinearGradientBrush"/> class based on a rectangle, starting and ending colors, and an orientation mode.
     
     @param rect Specifies the size of the linear gradient.
     @param color1 Specifies the starting <see cref="T:System.Drawing.Color"/> structure of the linear gradient.
     @param color2 Specifies the ending <see cref="T:System.Drawing.Color"/> structure of the linear gradient.
     @param linearGradientMode The orientation mode of the gradient.
     */
    public static LinearGradientBrush createLinear(Rect rect, Color2 color1, Color2 color2,
                                                   int linearGradientMode)
    {
        return new LinearGradientBrush(rect, color1, color2, linearGradientMode);
    }

    /** 
     Initializes a new instance of the <see cref="LinearGradientBrush"/> class based on a rectangle, starting and ending colors, and an orientation mode.
     
     @param rect Specifies the size of the linear gradient.
     @param color1 Specifies the starting <see cref="T:System.Drawing.Color"/> structure of the linear gradient.
     @param color2 Specifies the ending <see cref="T:System.Drawing.Color"/> structure of the linear gradient.
     @param linearGradientMode The orientation mode of the gradient.
     */
    public static LinearGradientBrush createLinear(RectangleF rect, Color2 color1, Color2 color2,
                                                   int linearGradientMode)
    {
        return new LinearGradientBrush(rect, color1, color2, linearGradientMode);
    }

    /**
     * Only modes 0 to 3 are accepted. Any other value throws InvalidEnumArgumentException before
     * the rectangle is checked.
     */
    private LinearGradientBrush(Rect rect, Color2 color1, Color2 color2, int linearGradientMode) {
        if (linearGradientMode >= 0 && linearGradientMode <= 3)
        {
            RectangleF rect2 = RectangleF.fromRect(rect);
            validateRectangle(rect2);

            this.bounds = RectangleF.fromRect(rect);
            setRectangle(this.bounds, color1.copy(), color2.copy(), angleForMode(linearGradientMode), false, 0);
        }
        else {
            throw new InvalidEnumArgumentException("linearGradientMode");
        }
    }

    private LinearGradientBrush(RectangleF rect, Color2 color1, Color2 color2, int linearGradientMode) {
        if (linearGradientMode >= 0 && linearGradientMode <= 3)
        {
            validateRectangle(rect);
            setRectangle(rect.copy(), color1.copy(), color2.copy(), angleForMode(linearGradientMode), false, 0);
        }
        else {
            throw new InvalidEnumArgumentException("linearGradientMode");
        }
    }
    
    /**
     * Both public point constructors end here. Whichever branch runs, setPoints receives the float
     * coordinates and fresh colour copies.
     */
    private LinearGradientBrush(PointValue point1, PointValue point2, Color2 color1, Color2 color2) {
        Point2 x1 = PointValue.toPoint(point1);
        Point2 x2 = PointValue.toPoint(point2);
        Point2 y1 = PointValue.toRoundedPoint(point1);
        Point2 y2 = PointValue.toRoundedPoint(point2);
        PointF pt1 = PointValue.toPointF(point1);
        PointF pt2 = PointValue.toPointF(point2);

        if (!x1.equals(x2))
        {
            setPoints(pt1, pt2, color1.copy(), color2.copy(), 0);
        }
        else if (!y1.equals(y2))
        {
            setPoints(pt1, pt2, color1.copy(), color2.copy(), 0);
        }
        else {
            setPoints(PointValue.toPointF(point1), PointValue.toPointF(point2), color1.copy(), color2.copy(), 0);
        }
    }
    
    /**
     * A single (1.0, 1.0) pair. setFactors treats a length of one as not building a blend.
     */
    private void initFactors()
    {
        this.factors = new FloatBuffers(1);
        this.factors.setSecondaryUnchecked(new float[] { 1.0f });
        this.factors.setPrimaryUnchecked(new float[] { 1.0f });
    }

    /**
     * The mapping is 0 -> 0, 1 -> 90, 2 -> 45 and 3 -> 135 degrees. Other values map to 0, but the
     * callers have already rejected them.
     */
    private double angleForMode(int linearGradientMode)
    {
        switch (linearGradientMode)
        {
            case 0:
                return 0.0;
            case 1:
                return 90.0;
            case 2:
                return 45.0;
            case 3:
                return 135.0;
            default:
                return 0.0;
        }
    }

    /**
     * reset restores the 45-degree default angle and a single-entry factor set. It replaces bounds
     * with an empty rectangle, so callers assign bounds after calling it.
     */
    private void reset()
    {
        this.mode = 0;
        setTransform3(new Matrix());
        this.bounds = new RectangleF();
        this.gammaCorrected = false;
        angle = DEFAULT_ANGLE;
        this.correctCorners = false;

        this.blend = new PathData2(0);
        initFactors();
    }

    private void updateTransform() {
        Point2D[] pts = { new Point2D.Double(0, 0), new Point2D.Double(0, 0), new Point2D.Double(0, 0) };
        
        Rectangle2D rectf = new Rectangle2D.Double(getBounds().getX(), getBounds().getY(), getBounds().getWidth(), getBounds().getHeight());
        double rangle = Math.toRadians(angle);
        
        double c = Math.cos(rangle);
        double s = Math.sin(rangle);
        double abscos = Math.abs(c);
        double abssin = Math.abs(s);
        double dx = rectf.getX() + (rectf.getWidth() / 2.0);
        double dy = rectf.getY() + (rectf.getHeight() / 2.0);
        // Scales the gradient so that, once rotated, it still spans the whole rectangle. For
        // example, a 100x100 rectangle at 45 degrees gives c = s ≈ 0.7071 and sx = sy ≈ (70.71 +
        // 70.71) / 100 ≈ 1.414. At 0 degrees both scales are 1. The width and height must be
        // non-zero, or these divisions give infinity or NaN.
        double sx = ((abscos * rectf.getWidth()) + (abssin * rectf.getHeight())) / rectf.getWidth();
        double sy = ((abssin * rectf.getWidth()) + (abscos * rectf.getHeight())) / rectf.getHeight();

        // The rotation is composed onto the brush's current matrix. setPoints and setRectangle
        // call reset() first, which installs a new Matrix, so here it starts from that one.
        java.awt.geom.AffineTransform matrix = getTransform4().getTransform();

        // The order matters: move the centre to the origin, rotate, scale, then move back. This
        // rotates and stretches the gradient about the rectangle's centre instead of about (0,0).
        matrix.translate(dx, dy);
        matrix.rotate(rangle);
        matrix.scale(sx, sy);
        matrix.translate(-dx, -dy);

        setTransform3(new Matrix(matrix));
        
        // The corner correction runs only when correctCorners is set and the angle is not a
        // multiple of 90 degrees. With zero sine or cosine the plain rotate-and-scale already fits
        // the rectangle, and tan would be 0 or unbounded in the slope formulas below.
        if (correctCorners && !GeometryHelper.isZero(c) && !GeometryHelper.isZero(s))
        {
            java.awt.geom.AffineTransform transf = matrix;
            double x2 = rectf.getX() + rectf.getWidth();
            double y2 = rectf.getY() + rectf.getHeight();
            pts[0].setLocation(rectf.getX(), rectf.getY());
            pts[1].setLocation(x2, rectf.getY());
            pts[2].setLocation(rectf.getX(), y2);

            // The top-left, top-right and bottom-left corners are transformed. Each branch then
            // slides them along a line of slope m, and the three points define a matrix that maps
            // the rectangle onto that parallelogram. That matrix replaces the rotate-and-scale
            // matrix set above.
            GeometryHelper.transformPoints(transf, pts);
            
            if (s > 0.0 && c > 0.0)
            {
                // 1st quadrant
                double m = -1.0 / ((rectf.getWidth() / rectf.getHeight()) * Math.tan(rangle));
                // For a 200x100 rectangle at 45 degrees, tan = 1, so m = -1 / (2 * 1) = -0.5.
                pts[0].setLocation(pts[0].getX(), rectf.getY() + (m * (pts[0].getX() - rectf.getX())));
                pts[1].setLocation(x2 + ((pts[1].getY() - y2) / m), pts[1].getY());
                pts[2].setLocation(rectf.getX() + ((pts[2].getY() - rectf.getY()) / m), pts[2].getY());
            }
            else if (s > 0.0 && c < 0.0)
            {
                // 2nd quadrant
                double m = -1.0 / ((rectf.getWidth() / rectf.getHeight()) * Math.tan(rangle - (Math.PI / 2.0)));
                pts[0].setLocation(x2 + ((pts[0].getY() - y2) / m), pts[0].getY());
                pts[1].setLocation(pts[1].getX(), y2 + (m * (pts[1].getX() - x2)));
                pts[2].setLocation(pts[2].getX(), rectf.getY() + (m * (pts[2].getX() - rectf.getX())));

            }
            else if (s < 0.0 && c < 0.0)
            {
                // 3rd quadrant
                double m = -1.0 / ((rectf.getWidth() / rectf.getHeight()) * Math.tan(rangle));
                pts[0].setLocation(pts[0].getX(), y2 + (m * (pts[0].getX() - x2)));
                pts[1].setLocation(rectf.getX() + ((pts[1].getY() - rectf.getY()) / m), pts[1].getY());
                pts[2].setLocation(x2 + ((pts[2].getY() - y2) / m), pts[2].getY());
            }
            else {
                // 4th quadrant
                double m = -1.0 / ((rectf.getWidth() / rectf.getHeight()) * Math.tan(rangle - ((3.0 * Math.PI) / 2.0)));
                // Only s < 0 with c > 0 reaches here, because a zero sine or cosine skips the
                // whole correction block.
                pts[0].setLocation(rectf.getX() + ((pts[0].getY() - rectf.getY()) / m), pts[0].getY());
                pts[1].setLocation(pts[1].getX(), rectf.getY() + (m * (pts[1].getX() - rectf.getX())));
                pts[2].setLocation(pts[2].getX(), y2 + (m * (pts[2].getX() - x2)));
            }
            
            // Apply Skewing
            setTransform3(new Matrix(new RectangleF((float)rectf.getX(), (float)rectf.getY(), (float)rectf.getWidth(), (float)rectf.getHeight()),
                new PointF[] { new PointF((float)pts[0].getX(), (float)pts[0].getY()),
                               new PointF((float)pts[1].getX(), (float)pts[1].getY()),
                               new PointF((float)pts[2].getX(), (float)pts[2].getY()) }));
        }
    }
    /**
     * Derives bounds, angle and the unit-width gradient matrix from two points. Colours are
     * rebuilt from ARGB, so the brush never shares colour objects with the caller.
     * linearGradientMode is stored as given, and the public paths pass 0.
     */
    private void setPoints(PointF point1, PointF point2, Color2 color1, Color2 color2, int linearGradientMode)
    {
        boolean quadrant2 = false;
        boolean quadrant3 = false;
        // Only proceed if both points are initalised
        if (point1 == null || point2 == null)
        {
            throw new ArgumentException("Argument of 'point1' or 'point2' is invalid");
        }
        double Epsilon= 1.0e-5f;
        this.reset();
        this.mode = linearGradientMode;
        this.startColor = Color2.fromArgb(color1.toArgb());
        this.endColor = Color2.fromArgb(color2.toArgb());
        this.correctCorners = false;

        // 1. Translation: moves the rectangle from (p1.X,p1.Y) to the origin
        bounds.setWidth(point2.getX() - point1.getX());
        bounds.setHeight(point2.getY() - point1.getY());
        // The rectangle's origin is the smaller coordinate on each axis. The sign of each
        // difference is kept in quadrant2 and quadrant3 before the sizes are made positive.
        bounds.setX((bounds.getWidth() < 0) ? point2.getX() :
                                        point1.getX());
        bounds.setY((bounds.getHeight() < 0) ? point2.getY() :
                                        point1.getY());

        // 2. Make sure both sides are positive
        // Flip the matrix each time we cross the horizontal axis
        if (bounds.getWidth() < 0)
        {
            bounds.setWidth(-bounds.getWidth());
            quadrant2 = true;
        }

        if (bounds.getHeight() < 0)
        {
            bounds.setHeight(-bounds.getHeight());
            quadrant3 = true;
        }

        // 3. Rotate: point the point downwards (for width=1)
        if (bounds.getHeight() >= -Epsilon && bounds.getHeight() <= Epsilon)
        {
            // X vector
            bounds.setHeight(bounds.getWidth()); // For being normalised in a further step
            // For a horizontal pair of points, the height becomes the width so the box is square.
            // Its top moves up by half, so the start point lies on the box's vertical centre. For
            // example, (0,5)->(10,5) gives bounds (0,0,10,10) and angle 0.
            bounds.setY(bounds.getY() - (bounds.getHeight() / 2.0f)); // ensures the start point in the middle
            this.angle= (quadrant2) ? 180.0 :
                        0.0;
        }
        else if (bounds.getWidth() >= -Epsilon && bounds.getWidth() <= Epsilon)
        {
            // Y vector: calculate angle and go to X
            bounds.setWidth(bounds.getHeight()); // For being normalised in a further step
            // For a vertical pair, the same squaring is applied on the other axis: the box is
            // centred horizontally on the points and the angle is 90 or 270 degrees.
            bounds.setX(bounds.getX() - (bounds.getWidth() / 2.0f)); // ensures the start point in the middle
            this.angle= (quadrant3) ? 270.0 : 90.0;
        }
        else {
            // Normal transform need the angle...
            double ang = Math.toDegrees(Math.atan(bounds.getHeight() / bounds.getWidth()));
            // Examples from (0,0): to (10,10) gives 45; to (-10,10) gives 135; to (10,-10) gives
            // 315; to (-10,-10) gives 180 - 45 = 135 and then 360 - 135 = 225.
            if (quadrant2)
            {
                // Around half onthe top edge we must mirror through the new Y axis...
                ang = 180.0 - ang;
            }
            if (quadrant3)
            {
                // ... and around half on the left edge we must mirror through the new X axis
                ang = 360.0 - ang;
            }
            this.angle= ang;
        }

        // Save start and end points for GetPoints()
        startPoint.setX(bounds.getX());
        startPoint.setY(bounds.getY());
        // The end point is stored on the same y as the start. The direction lives only in the
        // matrix built by updateTransform, not in these two points.
        endPoint.setX(bounds.getX() + bounds.getWidth());
        endPoint.setY(bounds.getY());

        // This now constructs the unit-width gradient in the transformation matrix
        this.updateTransform();
    }

    /**
     * Always resets first, so any blend, factors, transform and gamma setting from earlier are
     * discarded.
     */
    private void setRectangle(RectangleF rect, Color2 color1, Color2 color2, double angle, boolean correctCorners,
                              int linearGradientMode) {
        reset();
        
        this.mode = linearGradientMode;

        this.startColor = Color2.fromArgb(color1.toArgb());
        this.endColor = Color2.fromArgb(color2.toArgb());

        if (!Double.isNaN(angle))
        {
            // Java's % keeps the sign: 450 becomes 90 and -90 stays -90. A NaN angle is treated as
            // 0.
            angle = angle % 360.0;
        }
        else {
            angle = 0.0;
        }

        this.angle = angle;

        this.correctCorners = correctCorners;

        this.startPoint.setX(rect.getX());
        this.startPoint.setY(rect.getY());
        this.endPoint.setX(rect.getX() + rect.getWidth());
        this.endPoint.setY(rect.getY());
        // A copy is stored, so later changes to the caller's rectangle do not move the gradient.
        this.bounds = rect.copy();

        // The code below is used to initialize the brush matrix
        updateTransform();
    }
    
    /**
     * Only exactly zero width or height is rejected. Negative sizes pass this check.
     */
    private void validateRectangle(RectangleF rect) {
        if (rect.getWidth() == 0 || rect.getHeight() == 0) {
            throw new ArgumentException("rectangle cannot have width or height equal to 0");
        }
    }


    
    /** 
     Gets or sets a blend pattern for a <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush"/>.
     
     @return A <see cref="T:System.Drawing.Drawing2D.Blend"/> that specifies positions and factors that define a custom falloff for the gradient.
     */
    public FloatBuffers getFactors() {
        // Returns null after setBlend has cleared the factors. Otherwise it returns new arrays, so
        // callers cannot change the stored factors through the result.
        if (this.factors == null)
        {
            return null;
        }

        FloatBuffers result= new FloatBuffers();
        result.setSecondaryUnchecked(factors.getSecondary().clone());
        result.setPrimaryUnchecked(factors.getPrimary().clone());
        return result;
    }
    /**
     * A null value throws NullReferenceException, and arrays of different lengths throw
     * ArgumentOutOfRangeException.
     */
    public void setFactors(FloatBuffers value) {
        if (value == null)
            throw new NullReferenceException("Value of 'value' cannot be null");

        if (value.getPrimary().length != value.getSecondary().length)
        {
            throw new ArgumentOutOfRangeException("Requested diapason exceeds array size");
        }

        // With two or more entries, the first position must be 0 and the last 1. The difference is
        // rounded to 7 places and compared with 1e-7. A single entry is not checked.
        if (value.getPrimary().length > 1)
        {
            if (MathHelper.round(MathHelper.abs(value.getPrimary()[0] - 0.0f), 7) > 1.0e-7f ||
                MathHelper.round(MathHelper.abs(value.getPrimary()[value.getPrimary().length - 1] - 1.0f), 7) > 1.0e-7f)
            {
                throw new ArgumentException("Parameter's value is invalid");
            }
        }

        // The arrays are cloned, so the caller cannot change the factors after they are set.
        FloatBuffers newFactors= new FloatBuffers();
        newFactors.setSecondaryUnchecked(value.getSecondary().clone());
        newFactors.setPrimaryUnchecked(value.getPrimary().clone());

        this.factors = newFactors;

        // Only a factor set with two or more entries marks factorsSet and rebuilds the colour
        // blend. A single entry is stored but the blend is left as it was.
        if (this.factors.getPrimary().length > 1)
        {
            this.factorsSet = true;

            // interpret pre blend factors
            PathData2 newBlend= buildColorBlend();
            applyBlend(newBlend);
        }
    }
    /**
     * Turns the factor pairs (primary = positions, secondary = factors) into an explicit colour
     * blend. Each factor's integer part counts full start-to-end cycles, and its fraction gives
     * the interpolated colour. For example, positions {0,1} with factors {0,2.5} produce a ramp to
     * the end colour at 0.4, a hard return to the start, another ramp to 0.8, another hard return,
     * and a half-way colour at 1.
     */
    private PathData2 buildColorBlend()
    {

        // getFactors returns copies, so the in-place density tweak below never changes the stored
        // factors.
        FloatBuffers factors = this.getFactors();


        Color2 side0 = this.getColors()[0];
        Color2 side1 = this.getColors()[1];

        float[] positions = factors.getPrimary();
        float[] density = factors.getSecondary();

        PathData2 result= new PathData2();

        ObjectList colorList= new ObjectList();
        ObjectList posList= new ObjectList();

        int deltaA = (side1.getA() & 0xff) - (side0.getA() & 0xff);
        int deltaR = (side1.getR() & 0xff) - (side0.getR() & 0xff);
        int deltaG = (side1.getG() & 0xff) - (side0.getG() & 0xff);
        int deltaB = (side1.getB() & 0xff) - (side0.getB() & 0xff);

        // An interior factor of exactly 1.0 is nudged to 0.99999. That gives it a non-zero
        // fractional part, so it is drawn as an interpolated, almost-end colour instead of being
        // picked by the rise-or-fall test.
        for (int i = 1; i < density.length-1; i++)
        {
            if (density[i] == 1.0f)
            {
                // workaround trick to avoid recurrent color at gradient ends
                density[i] -= 0.00001f;
            }
        }

        float actualPos= 0.0f; // additional var to keep correct placement of color transitions above 1.0f
        for (int i = 1; i < density.length; i++)
        {
            
            // current and previous factor can be >= 0 at the moment
            // factors difference can be <,>,= 0
            // factorsum can be <,>,= 1

            float m1 = positions[i - 1];
            float m2 = positions[i];

            float ms1 = density[i - 1];
            float ms2 = density[i];

            // Negative factors are rejected with NotImplementedException. Everything below assumes
            // ms1 and ms2 are at least 0.
            if (ms1 < 0 || ms2 < 0)
            {
                throw new NotImplementedException("Support for factors < 0 is not implemented now");
            }

            // These are the fractional parts of the factors. A fraction of 0 means the factor
            // lands exactly on the start or end colour.
            float ip1 = ms1 - (int)(ms1);
            float ip2 = ms2 - (int)(ms2);

            if (ip1 > 0)
            {
                posList.add(m1);
                colorList.add(
                    Color2.fromArgb((side0.getA() & 0xff) + (int)(deltaA * ip1),
                            (side0.getR() & 0xff) + (int)(deltaR * ip1),
                            (side0.getG() & 0xff) + (int)(deltaG * ip1),
                            (side0.getB() & 0xff) + (int)(deltaB * ip1)));
            }
            else
            {
                posList.add(m1);
                // With a whole-number factor, the colour at the segment start depends on the
                // direction: the start colour if the factor rises, the end colour if it falls.
                // Equal factors give the end colour.
                colorList.add((ms1 < ms2) ? side0 : side1);
            }

            float diff = ms2 - ms1;
            float dpos = m2 - m1;
            actualPos = m1; // initialize to the minimum

            // step is the distance along the gradient per unit of factor. Each whole unit crossed
            // adds two entries at the same position, one in each colour, which is a hard colour
            // switch.
            if (MathHelper.abs(diff) >= 1.0f)
            {
                // process bulk count of whole intervals between integer values of factor
                float step = dpos / (Math.abs(diff));
                float accum = 0.0f;

                // Shifts the first crossing back so it lands where the factor reaches the next
                // integer, not a full step after m1.
                if (ip1 > 0)
                {
                    // the first thing for me now is to adjust 
                    // the starting position to get the correct positions of the transitions
                    if (diff > 0)
                    {
                        actualPos -= (step * ip1);
                    }
                    else
                    {
                        actualPos -= (step * (1.0f - ip1));
                    }
                }

                for (int x = 0; x < (int)(Math.abs(diff)); x++)
                {
                    // this is one trick to see correct with positions above 1.0f
                    actualPos += step;

                    posList.add(actualPos);
                    colorList.add((diff > 0) ? side1 : side0);

                    // define subsequent transition
                    posList.add(actualPos);
                    colorList.add((diff > 0) ? side0 : side1);
                }
            }
            else if ((ms1 != 0) && (ms1 != 1) && ((int)(ms1) != (int)(ms2)))
            {
                // Here the factor crosses exactly one integer within less than one unit. For
                // example, m1 = 0, m2 = 0.6, ms1 = 0.6 and ms2 = 1.2 give step = 1, so actualPos =
                // 0 - 0.6 + 1 = 0.4, which is where the factor reaches 1.0.
                float step = dpos / Math.abs(diff);
                float accum = 0;

                if (ip1 > 0)
                {
                    // the first thing for me now is to adjust 
                    // the starting position to get the correct positions of the transitions
                    if (diff > 0)
                    {
                        actualPos -= (step * (ip1));
                    }
                    else
                    {
                        actualPos -= (step * (1.0f - ip1));
                    }
                }

                {
                    // this is one trick to see correct with positions above 1.0f
                    actualPos += step;

                    posList.add(actualPos);
                    colorList.add((diff > 0) ? side1 : side0);

                    // define subsequent transition
                    posList.add(actualPos);
                    colorList.add((diff > 0) ? side0 : side1);
                }
            }

            // Each segment adds its own start and end entries, so shared interior positions appear
            // twice. normalizeBlend later merges or reshapes these entries.
            if (ip2 > 0)
            {
                posList.add(m2);
                colorList.add(
                    Color2.fromArgb((side0.getA() & 0xff) + (int)(deltaA * ip2),
                            (side0.getR() & 0xff) + (int)(deltaR * ip2),
                            (side0.getG() & 0xff) + (int)(deltaG * ip2),
                            (side0.getB() & 0xff) + (int)(deltaB * ip2)));
            }
            else
            {
                posList.add(m2);
                colorList.add((ms1 < ms2) ? side1 : side0);
            }

        }

        // The positions are copied out of the list one by one, because they come out as objects
        // and the blend needs a float[].
        float[] posArr= new float[posList.size()];
        for (int i = 0; i < posList.size(); i++)
            posArr[i]= (float)posList.get2(i);

        result.setValues(posArr);
        result.setPoints((Color2[])colorList.toArray(new Color2[] {}));

        return result;
    }

    /** 
     Gets or sets a value indicating whether gamma correction is enabled for this <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush"/>.
     
     @return <strong>true</strong> if gamma correction is enabled for this <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush"/>; otherwise, <strong>false</strong>.
     */
    public boolean getGammaCorrected() {
        return gammaCorrected;
    }
    public void setGammaCorrected(boolean value) {
        gammaCorrected = value;
    }

    /** 
     Gets or sets a custom start and end color, and positions of intermediate colors along a linear gradient.
     
     @return A <see cref="T:System.Drawing.Drawing2D.ColorBlend"/> that represents the two or more colors to use for a linear gradient and the positions along the gradient line at which they occur.
     */
    public PathData2 getBlend()
    {
        // getBlend throws until a blend has been applied, by setBlend or by setFactors with two or
        // more entries.
        if (!this.blendSet)
        {
            throw new ArgumentException("Property must be set to a valid ColorBlend object to use interpolation colors. ColorBlend objects must be constructed with the same number of positions and color values. Positions must be between 0.0 and 1.0, 1.0 indicating the last element in the array.");
        }
        return this.blend;
    }
    public void setBlend(PathData2 value)
    {
        // After this call getFactors returns null until setFactors installs new factors. blendSet
        // stays true.
        applyBlend(value);
        

        // When we set the blend value we reset the SetFactors
        this.factors = null;
    }

    /**
     * Checks in order: not null, at least two colours, matching lengths, first position 0 and last
     * position 1 (both within the 1e-7 rounding). Only then is the normalized blend stored and
     * blendSet raised.
     */
    private void applyBlend(PathData2 blendValue)
    {
        if (blendValue == null)
        {
            throw new ArgumentException("ColorBlend value can not be null");
        }
        if (blendValue.getPoints().length < 2)
        {
            throw new ArgumentException("ColorBlend's colors array length can not be less than 2");
        }
        if (blendValue.getPoints().length != blendValue.getValues().length)
        {
            throw new ArgumentException("ColorBlend's positions and colors arrays must have the same length");
        }
        // Assuming critical precision corresponds to 1e-7, we must round the value
        // to avoid float-to-double conversion error
        if (MathHelper.round(MathHelper.abs(blendValue.getValues()[0] - 0.0f), 7) > 1.0e-7f)
        {
            throw new ArgumentException("The ColorBlend's first position value must be equal to 0.0 (but have " + blendValue.getValues()[0] + ")");
        }
        if (MathHelper.round(MathHelper.abs(blendValue.getValues()[blendValue.getValues().length - 1] - 1.0f), 7) > 1.0e-7f)
        {
            throw new ArgumentException("The ColorBlend's last position value must be equal to 1.0");
        }

        this.blend = normalizeBlend(blendValue);

        this.blendSet = true;
    }
    
    /**
     * Reduces a blend whose positions can step back or pass 1.0 into one that only moves forward
     * and ends at 1.0 at most. Entries after the first position above 1.0 are dropped.
     */
    private PathData2 normalizeBlend(PathData2 source)
    {
        Color2[] points = source.getPoints();
        float[] values = source.getValues();

        Color2[] preProcessedPoints; 
        float[] preProcessedValues; 

        {
            preProcessedPoints = new Color2[points.length]; preProcessedPoints[0] = points[0];
            preProcessedValues = new float[values.length]; preProcessedValues[0] = values[0];
        }
        // j counts entries kept by the first pass. Index 0 is always kept as given.
        int j = 1;

        float totalMaxValue = values[0];
        for (int i = 1; i < points.length; i++)
        {
            // The first value above 1.0 is kept so the second pass can clip it. Nothing after it
            // is read.
            if (values[i] > 1.0f)
            {
                preProcessedPoints[j] = points[i];
                preProcessedValues[j] = values[i];
                j++;
                break;
            }
            if (values[i] > totalMaxValue)
            {
                totalMaxValue = values[i];
            }

            // joining sequential points with equal values
            // skipping second point after the break to allow exact interpolation
            // at odd and even positions for one half
            if (values[i] < totalMaxValue && ((i + 1) < points.length && values[i + 1] < totalMaxValue))
            {
                continue;
            }

            // This is reached unless both this value and the next lie below the maximum seen so
            // far. Of a run of such values, only the last is kept.
            preProcessedPoints[j] = points[i];
            preProcessedValues[j] = values[i];
            
            j++;
        }

        points = preProcessedPoints;
        values = preProcessedValues;

        Color2[] normalizedPoints= new Color2[j];
        float[] normalizedValues= new float[j];

        int k= 0;
        for (int i = 0; i < j; i++)
        {   
            // TODO enshure of separate processing of first and last items
            // especially first
            if (i == 0)
            {
                normalizedValues[k] = values[i];
                normalizedPoints[k] = points[i];
                k++;
                continue;
            }

            // A position lower than the one before marks a hard return. The entry is moved forward
            // to the previous position. Its colour is interpolated toward the next entry that
            // passes the previous position, or toward the last entry if none does.
            if (values[i] < values[i - 1]) // transition case
            { 
                float nextValue= 1.0f;
                int next= j - 1;
                for (int s = i; s < j; s++)
                {
                    if (values[s] > values[i - 1])
                    {
                        nextValue= values[s];
                        next= s;
                        break;
                    }
                }

                // For example, previous 0.8, current 0.4 and next 1.0 give (0.8 - 0.4) / (1.0 -
                // 0.4) ≈ 0.667 of the way to the next colour.
                float transitionRatio= (values[i-1] - values[i])/(nextValue - values[i]);

                int deltaA = (points[next].getA() & 0xff) - (points[i].getA() & 0xff);
                int deltaR = (points[next].getR() & 0xff) - (points[i].getR() & 0xff);
                int deltaG = (points[next].getG() & 0xff) - (points[i].getG() & 0xff);
                int deltaB = (points[next].getB() & 0xff) - (points[i].getB() & 0xff);

               

                normalizedValues[k] = values[i - 1];
                normalizedPoints[k] = Color2.fromArgb((points[i].getA() & 0xff) + (int)(deltaA * transitionRatio),
                    (points[i].getR() & 0xff) + (int)(deltaR * transitionRatio),
                    (points[i].getG() & 0xff) + (int)(deltaG * transitionRatio),
                    (points[i].getB() & 0xff) + (int)(deltaB * transitionRatio));

                k++;
                
            }
            else if (values[i] > 1.0)
            {
                normalizedValues[k]= 1.0f;

                Color2 side0= points[i - 1].copy();
                Color2 side1= points[i].copy();
                float valside0 = values[i - 1];
                float valside1 = values[i];

                int deltaA = (side1.getA() & 0xff) - (side0.getA() & 0xff);
                int deltaR = (side1.getR() & 0xff) - (side0.getR() & 0xff);
                int deltaG = (side1.getG() & 0xff) - (side0.getG() & 0xff);
                int deltaB = (side1.getB() & 0xff) - (side0.getB() & 0xff);

                normalizedValues[k] = 1.0f;

                // The colour is clipped to where the segment meets 1.0. For example, a previous
                // value of 0.8 and a current value of 1.2 give fill = 0.2 / 0.4 = 0.5.
                float fill= (1.0f - valside0) / (valside1 - valside0);

                normalizedPoints[k] = Color2.fromArgb((side0.getA() & 0xff) + (int)(deltaA * fill),
                    (side0.getR() & 0xff) + (int)(deltaR * fill),
                    (side0.getG() & 0xff) + (int)(deltaG * fill),
                    (side0.getB() & 0xff) + (int)(deltaB * fill));


                k++;

                break;  // do not process further
            }
            else
            {
                normalizedValues[k] = values[i];
                normalizedPoints[k] = points[i];
                k++;
            }
        }

        // k can be smaller than j because of the break above, so the arrays are trimmed to exactly
        // k entries.
        PathData2 blendVal = new PathData2(k);

        // all steps are forced to normalize blend outside

        Color2[] finalPoints= new Color2[k];
        float[] finalValues= new float[k];

        SystemArray.copy(normalizedPoints, finalPoints, k);
        SystemArray.copy(normalizedValues, finalValues, k);

        blendVal.setPoints(finalPoints);
        blendVal.setValues(finalValues);
        return blendVal;
    }
    /** 
     Gets or sets the starting and ending colors of the gradient.
     
     @return An array of two <see cref="T:System.Drawing.Color"/> structures that represents the starting and ending colors of the gradient.
     */
    public Color2[] getColors() {

        // Returns new Color2 objects each time, so callers cannot change the stored colours
        // through the result.
        Color2[] colors = new Color2[] { new Color2(), 
                        new Color2() };
        startColor.copyTo(colors[0]);
        endColor.copyTo(colors[1]);
        return colors;
    }
    public void setColors(Color2[] value) {
        if (value == null)

        {
            throw new ArgumentNullException("colors");
        }

        // Needs at least two entries. Only the first two are read, and they are rebuilt from ARGB,
        // not shared. The blend and transform are left as they are.
        this.startColor = Color2.fromArgb(value[0].toArgb());
        this.endColor = Color2.fromArgb(value[1].toArgb());
    }

    /** 
     Gets a rectangular region that defines the starting and ending points of the gradient.
     
     @return A <see cref="T:System.Drawing.RectangleF"/> structure that represents the starting and ending points of the gradient.
     */
    public RectangleF getBounds()
    {
        return this.bounds;
    }

    /** 
     Gets or sets a copy of the geometric transformation for this <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush"/>.
     
     @return A <see cref="T:System.Drawing.Drawing2D.Matrix"/> that represents a geometric transformation for this <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush"/>.
     */
    public Matrix getTransform4()
    {
        return this.getTransform();
    }
    public void setTransform3(Matrix value)
    {
        setTransform(value);
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int value)
    {
        // 4 is rejected with ArgumentException, and anything outside 0..4 with
        // InvalidEnumArgumentException, so only 0 to 3 can be stored.
        if (value == 4)
        {
            throw new ArgumentException("Argument 'value' is invalid");
        }
        if (value < 0 || value > 4)
        {
            throw new InvalidEnumArgumentException("value");
        }
        this.mode = value;
    }
    
    /** 
     Multiplies the <see cref="T:System.Drawing.Drawing2D.Matrix"/> that represents the local geometric transform of this <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush"/> by the specified <see cref="T:System.Drawing.Drawing2D.Matrix"/>.
     
     @param matrix The <see cref="T:System.Drawing.Drawing2D.Matrix"/> by which to multiply the geometric transform.
     */
    public void setTransformDefault(Matrix matrix) {
        multiplyTransform(matrix, 1);
    }

    /** 
     Multiplies the <see cref="T:System.Drawing.Drawing2D.Matrix"/> that represents the local geometric transform of this <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush"/> by the specified <see cref="T:System.Drawing.Drawing2D.Matrix"/> in the specified order.
     
     @param matrix The <see cref="T:System.Drawing.Drawing2D.Matrix"/> by which to multiply the geometric transform.
     @param order A <see cref="T:System.Drawing.Drawing2D.MatrixOrder"/> that specifies in which order to multiply the two matrices.
     */
    public void setTransformWithOrder(Matrix matrix, int order) {
        multiplyTransform(matrix, order);
    }

    /** 
     Resets the geometric transform for this <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush"/> to identity.
     
     */
    public void resetTransform()
    {
        super.resetTransform();
    }

    /** 
     Rotates the geometric transform of this brush by the specified angle.
     @param angle The angle of rotation, in degrees.
     */
    public void rotateTransform(float angle)
    {
        rotateWithOrder(angle, 0);
    }

    /** 
     Rotates the geometric transform of this brush by the specified angle in the specified order.
     @param angle The angle of rotation, in degrees.
     @param order A MatrixOrder value that specifies whether the rotation is appended or prepended.
     */
    public void rotateTransformWithOrder(float angle, int order)
    {
        rotateWithOrder(angle, order);
    }

    /** 
     Scales the geometric transform of this brush by the specified amounts.
     @param sx The amount by which to scale in the x direction.
     @param sy The amount by which to scale in the y direction.
     */
    public void scaleTransform(float sx, float sy)
    {
        scaleWithOrder(sx, sy, 0);
    }

    /** 
     Scales the geometric transform of this brush by the specified amounts in the specified order.
     @param sx The amount by which to scale in the x direction.
     @param sy The amount by which to scale in the y direction.
     @param order A MatrixOrder value that specifies whether the scaling is appended or prepended.
     */
    public void scaleTransformWithOrder(float sx, float sy, int order)
    {
        scaleWithOrder(sx, sy, order);
    }
    
    /** 
     * Describes the Center of current LinearGradient 
     */
    public void setBlendPosition(float position) {
        setLinearBlendChecked(position, 1.0f);
    }
    /**
     * focus 0 or 1 gives two entries, any other focus gives three. The arrays are reallocated only
     * when the count changes. Otherwise they are overwritten in place. The colour blend is cleared
     * and not rebuilt here.
     */
    private boolean setLinearBlend(float focus, float scale) {
        float[] fFactors = new float[] {};
        float[] fPositions = new float[] {};

        int iFactor;

        if (focus == 0 || focus == 1)
            iFactor = 2;
        else
            iFactor = 3;

        if (this.factors == null)
            initFactors();

        if (this.getFactors().getPrimary().length != iFactor)
        {
            {
                fFactors = new float[iFactor]; if (fFactors == null) throw new OutOfMemoryException();
                fPositions = new float[iFactor]; if (fPositions == null) throw new OutOfMemoryException();
            }

            if (this.getFactors().getPrimary().length != 0)
            {
                this.factors.setSecondaryUnchecked(null);
                this.factors.setPrimaryUnchecked(null);
            }
            this.factors.setSecondaryUnchecked(fFactors);
            this.factors.setPrimaryUnchecked(fPositions);
        }

        if (this.blend.getPoints() != null && this.blend.getPoints().length != 0)
        {
            this.blend.setPoints(null);
            this.blend.setValues(null);
            this.blendSet = false;

        }
        // The layouts are: focus 0 gives (0,scale),(1,0); focus 1 gives (0,0),(1,scale); otherwise
        // (0,0),(focus,scale),(1,0). For example, focus 0.5 with scale 1 peaks at the end colour
        // in the middle.
        if (focus == 0)
        {
            this.factors.getPrimary()[0] = focus;
            this.factors.getSecondary()[0] = scale;
            this.factors.getPrimary()[1] = 1.0f;
            this.factors.getSecondary()[1] = 0.0f;
        }
        else if (focus == 1)
        {
            float pos0 = 0.0f;

            this.factors.getPrimary()[0] = pos0;

            this.factors.getSecondary()[0] = 0.0f;

            this.factors.getPrimary()[1] = focus;
            this.factors.getSecondary()[1] = scale;
        }
        else
        {
            float pos0 = 0.0f;

            this.factors.getPrimary()[0] = pos0;
            this.factors.getSecondary()[0] = 0.0f;

            this.factors.getPrimary()[1] = focus;
            this.factors.getSecondary()[1] = scale;


            float pos2 = 1.0f;

            this.factors.getPrimary()[2] = pos2;
            this.factors.getSecondary()[2] = 0.0f;

        }
        return true;
    }
    /** 
     * Describes the Center of current LinearGradient 
     */
    public void setLinearBlendChecked(float focus, float scale)
    {
        // Both focus and scale must lie in [0,1] inclusive, or ArgumentException is thrown before
        // any state changes.
        if (focus < 0.0f || focus > 1.0f || scale < 0.0f || scale > 1.0f)
        {
            throw new ArgumentException("Parameter is invalid");
        }

        setLinearBlend(focus, scale);

        factorsSet = true;
    }
    
    
    /** 
     * Describes the Center of current LinearGradient 
     */
    public void setSmoothBlendPosition(float position) {
        setSmoothBlendChecked(position, 1.0f);
    }
    public void setSmoothBlendChecked(float focus, float scale)
    {
        if (focus < 0.0f || focus > 1.0f || scale < 0.0f || scale > 1.0f)
        {
            throw new ArgumentException("Parameter is invalid");
        }

        setSmoothBlend(focus, scale);

        factorsSet = true;
    }

    /** 
     Translates the geometric transform of this brush by the specified dimensions.
     @param dx The amount of the translation in x.
     @param dy The amount of the translation in y.
     */
    public void translateTransform(float dx, float dy)
    {
        translate(dx, dy);
    }

    /** 
     Translates the geometric transform of this brush by the specified dimensions in the specified order.
     @param dx The amount of the translation in x.
     @param dy The amount of the translation in y.
     @param order A MatrixOrder value that specifies whether the translation is appended or prepended.
     */
    public void translateTransformWithOrder(float dx, float dy, int order)
    {
        translateWithOrder(dx, dy, order);
    }

    /** 
     Creates an exact copy of this brush.
     
     @return The brush this method creates, cast as an object.
     */
    @Override
    public Object deepClone()
    {

        // Reference fields are replaced after the member-wise copy, so changing the clone's blend,
        // factors, colours, bounds or points leaves this brush unchanged.
        LinearGradientBrush clone = (LinearGradientBrush)cloneBrush();

        // copy any references types to ensure they're not shallow copies
        if (this.blend != null)
        {
            clone.blend = new PathData2();
            if (this.blend.getPoints() != null)
            {
                clone.blend.setPoints(this.blend.getPoints().clone());
            }
            if (this.blend.getValues() != null)
            {
                clone.blend.setValues(this.blend.getValues().clone());
            }
        }

        if (this.factors != null)
        {
            clone.factors = new FloatBuffers();

            if (this.factors.getSecondary() != null)
            {
                clone.factors.setSecondaryUnchecked(this.factors.getSecondary().clone());
            }
            if (this.factors.getPrimary() != null)
            {
                clone.factors.setPrimaryUnchecked(this.factors.getPrimary().clone());
            }
        }

        clone.setColors(this.getColors().clone());
        clone.angle = this.angle;
        clone.correctCorners = this.correctCorners;
        clone.bounds = this.bounds.copy();
        clone.blendSet = this.blendSet;

        clone.gammaCorrected = this.gammaCorrected;
        clone.mode = this.mode;

        clone.startPoint = this.startPoint.copy();
        clone.endPoint = this.endPoint.copy();

        return clone;
    }
    
    // Series approximation of the error function, scaled by factor and shifted by center.
    private float erf(float x, float factor, float center)
    {
        float value = (float)(2.0 / (Math.sqrt(Math.PI)));
        // This is an odd-power series in z = (x - center) / (factor * √2), scaled by 2/√π, so it
        // fits only for small |z|. With the arguments from setSmoothBlend, |z| stays within about
        // 0.71 for focus 0 or 1, and within about 1.41 otherwise.
        float z = (float)((x - center) / factor / (Math.sqrt(2.0)));
        return value * (float)(
            z -
            (Math.pow(z, 3.0)) / 3.0 +
            (Math.pow(z, 5.0)) / 10.0 -
            (Math.pow(z, 7.0)) / 42.0 +
            (Math.pow(z, 9.0)) / 216.0 -
            (Math.pow(z, 11.0)) / 1320.0);

    }
    /**
     * Builds a bell-shaped falloff from erf. It uses 256 entries when focus is 0 or 1, and 511
     * otherwise. Entry counts and slot indexes are fixed: the peak (focus, scale) sits at index
     * 255, and the final (1, 0) at the last index.
     */
    private boolean setSmoothBlend(float focus, float scale)
    {
        float[] fFactors= new float[] {};
        float[] fPositions= new float[] {};

        float invScale = 0.0f;
        int iFactor = 511;
        float fSpread = 2.0f;

        float fi;
        float fVariance;
        float fCenter;
        float fFirstDiv;
        float fSecondDiv;
        float fDnc;
        int i;

        if (focus == 0.0f || focus == 1.0f)
        {
            iFactor = 256;
        }

        if (this.factors == null)
            initFactors();

        if (this.getFactors().getPrimary().length != iFactor)
        {
            {
                fFactors = new float[iFactor]; if (fFactors == null) throw new OutOfMemoryException();
                fPositions = new float[iFactor]; if (fPositions == null) throw new OutOfMemoryException();
            }

            if (this.getFactors().getPrimary().length != 0)
            {
                this.factors.setSecondaryUnchecked(null);
                this.factors.setPrimaryUnchecked(null);
            }
            this.factors.setSecondaryUnchecked(fFactors);
            this.factors.setPrimaryUnchecked(fPositions);
        }

        if (this.blend.getPoints() != null && this.blend.getPoints().length != 0)
        {
            this.blend.setPoints(null);
            this.blend.setValues(null);
            this.blendSet = false;

        }



        if (focus == 0.0f)
        {
            fVariance = 1.0f / fSpread;
            fCenter = 0.5f;

            fDnc = 1.0f / 255.0f;

            // The curve is normalized so it runs exactly from scale at the focus end to 0 at the
            // other. Each value is scale * (g(fi) - g(far end)) / (g(focus) - g(far end)).
            fFirstDiv = 0.5f * (1.0f - erf(1.0f, fVariance, fCenter));
            fSecondDiv = 0.5f * (1.0f - erf(focus, fVariance, fCenter)) - fFirstDiv;

            this.factors.getPrimary()[0] = focus;
            this.factors.getSecondary()[0] = scale;
            // Positions grow in steps of 1/255 by repeated float addition. The last interior one
            // is only about 254/255, and the end entry is written separately.
            for (i = 1, fi = fDnc; i < 255; i++, fi += fDnc)
            {
                this.factors.getPrimary()[i] = fi;
                this.factors.getSecondary()[i] = scale / fSecondDiv * (0.5f * (1.0f - erf(fi, fVariance, fCenter)) - fFirstDiv);

            }
            this.factors.getPrimary()[iFactor - 1] = 1.0f;
            this.factors.getSecondary()[iFactor - 1] = 0.0f;

        }
        else if (focus == 1.0f)
        {
            fVariance = 1.0f / fSpread;
            fCenter = 0.5f;

            fDnc = 1.0f / 255.0f;

            fFirstDiv = 0.5f * (1.0f + erf(0.0f, fVariance, fCenter));
            fSecondDiv = 0.5f * (1.0f + erf(focus, fVariance, fCenter)) - fFirstDiv;

            this.factors.getPrimary()[0] = 0.0f;
            this.factors.getSecondary()[0] = 0.0f;
            for (i = 1, fi = fDnc; i < 255; i++, fi += fDnc)
            {
                this.factors.getPrimary()[i] = fi;
                this.factors.getSecondary()[i] = scale / fSecondDiv * (0.5f * (1.0f + erf(fi, fVariance, fCenter)) - fFirstDiv);
            }
            this.factors.getPrimary()[iFactor - 1] = focus;
            this.factors.getSecondary()[iFactor - 1] = scale;
        }
        else
        {

            // we end up check whether exists stable approach for
            // scale in terms of fast linear to dense linear of the layout

            fVariance = focus / (2.0f * fSpread);
            // The rising half spans 0..focus and is centred at focus/2 with width focus/4. For
            // example, focus 0.5 gives center 0.25, variance 0.125 and steps of 0.5/255.
            fCenter = focus / 2.0f;

            fDnc = focus / 255.0f;

            this.factors.getPrimary()[0] = 0.0f;
            this.factors.getSecondary()[0] = 0.0f;

            fFirstDiv = 0.5f * (1.0f + erf(0.0f, fVariance, fCenter));
            fSecondDiv = 0.5f * (1.0f + erf(focus, fVariance, fCenter)) - fFirstDiv;
            for (i = 1, fi = fDnc; i < 255; i++, fi += fDnc)
            {
                this.factors.getPrimary()[i] = fi;
                this.factors.getSecondary()[i] = scale / fSecondDiv * (0.5f * (1.0f + erf(fi, fVariance, fCenter)) - fFirstDiv);

            }
            // After the first loop i is 255, so the peak (focus, scale) always sits at index 255
            // between the two halves.
            this.factors.getPrimary()[i] = focus;
            this.factors.getSecondary()[i] = scale;

            fVariance = (1.0f - focus) / (2.0f * fSpread);
            fCenter = (1.0f + focus) / 2.0f;

            fDnc = (1.0f - focus) / 255.0f;

            fFirstDiv = 0.5f * (1.0f - erf(1.0f, fVariance, fCenter));
            fSecondDiv = 0.5f * (1.0f - erf(focus, fVariance, fCenter)) - fFirstDiv;

            // The falling half fills indexes 256 to 509, starting one step past the focus, and
            // index 510 holds (1, 0).
            for (i = i + 1, fi = focus + fDnc; i < 510; i++, fi += fDnc)
            {
                this.factors.getPrimary()[i] = fi;
                this.factors.getSecondary()[i] = scale / fSecondDiv * (0.5f * (1.0f - erf(fi, fVariance, fCenter)) - fFirstDiv);
            }

            this.factors.getPrimary()[iFactor - 1] = 1.0f;
            this.factors.getSecondary()[iFactor - 1] = 0.0f;

        }


        return true;
    }

    /** 
     Gets a value indicating whether interpolation colors have been set for this <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush"/>.
     
     @return <strong>true</strong> if interpolation colors are set; otherwise, <strong>false</strong>.
     */
    public boolean getBlendSet() {
        return blendSet;
    }

    public boolean getFactorsSet() {
        return factorsSet;
    }
    public PointF getStartPoint()
    {
        // Returns copies, so callers cannot move the stored start and end points.
        return startPoint.copy();
    }
    public PointF getEndPoint()
    {
        return endPoint.copy();
    }
}
