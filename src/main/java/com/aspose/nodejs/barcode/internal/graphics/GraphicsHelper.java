/*
 * Shared drawing utilities: unit conversion through inches, tolerant comparison and decimal
 * rounding, gamma correction of ARGB pixels, reduction of four-corner paths to rectangles,
 * rounding of shape coordinates, and font listing. Unit codes 0, 1 and 2 scale by a dots-per-inch
 * value, while 3, 4, 5 and 6 use fixed factors of 72, 1, 300 and 25.4 per inch. The default dpi,
 * screen size and headless flag are static values computed on first use and kept for the life of
 * the process. normalizeShape runs simplifyShape first, so rectangle-like paths become rectangles
 * before their coordinates are rounded.
 */
package com.aspose.nodejs.barcode.internal.graphics;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.IDictionary;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.solver.QMath;

import java.awt.AWTError;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GraphicsHelper {
    /**
     * Once set to 1 or 2 it is never reset, so later calls to isHeadless skip the toolkit probe.
     */
    private static int headlessMode = 0; // 0 - not checked yet, 1 - display available, 2 - headless
    /**
     * Zero means not yet measured; getDpiX and getDpiY each fill both values together from the
     * renderer of a 1x1 bitmap.
     */
    private static float cachedDpiX = 0, cachedDpiY = 0;
    private static int defaultDpi = 96;
    private static Size defaultSurface = null;

    /**
     * These are the codes whose conversion scales by a dpi value rather than by a fixed per-inch
     * factor.
     */
    public static boolean isDisplayUnit(int unit) {
        return unit == 1 || unit == 2
                || unit == 0;
    }

    public static int compareFloat(float a, float b) {
        return compareWithTolerance(a, b, 0.03F);
    }

    public static int compareDouble(double a, double b) {
        return compareWithTolerance(a, b, 0.005F);
    }

    /**
     * Returns 0 when the difference is strictly under tolerance, otherwise the sign of a - b as -1
     * or 1. compareFloat(1.0f, 1.02f) gives 0 because 0.02 < 0.03, but compareDouble(1.0, 1.01)
     * gives -1 because 0.01 is not under 0.005. A NaN input also gives 0, since casting the NaN
     * signum to int yields 0.
     */
    public static int compareWithTolerance(double a, double b, float tolerance) {
        double diff = a - b;
        return Math.abs(diff) < tolerance ? 0 : (int) Math.signum(diff);
    }

    public static float roundToEightDigits(double val) {
        return roundToDigits(val, 8);
    }

    /**
     * Rounds at the given number of decimals, halves going up. For example, roundToDigits(1.23456,
     * 2) scales to 123.456, rounds to 123 and returns 1.23. Digit counts outside 1 to 8 and
     * magnitudes of 10,000,000 or more skip rounding and are only narrowed to float.
     */
    public static float roundToDigits(double val, int digits) {
        double r = val;
        // The bound keeps val times 10^8 below 10^15, where a double still holds every integer
        // exactly and the result fits easily in a long.
        if (digits > 0 && digits <= 8 && Math.abs(val) < 10000000) {
            long mul = (long) Math.pow(10, digits);
            r = Math.round(r * mul) / (double) mul;
        }
        return (float) r;
    }

    public static int getDefaultDpi() {
        return defaultDpi;
    }

    /**
     * A headless process gets a fixed 800 by 600 surface; otherwise the screen size seen on the
     * first call is kept for all later calls.
     */
    public static Size getDefaultSurface() {
        if (defaultSurface == null) {
            if (isHeadless()) {
                defaultSurface = new Size(800, 600);
            } else {
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                defaultSurface = new Size(screenSize.width, screenSize.height);
            }
        }
        return defaultSurface;
    }

    /**
     * Even when GraphicsEnvironment reports a display, an AWTError from the toolkit probe
     * marks the process as headless.
     */
    public static boolean isHeadless() {
        if (headlessMode == 0) {
            boolean result = GraphicsEnvironment.isHeadless();
            if (!result) {
                try {
                    Toolkit.getDefaultToolkit();
                } catch (AWTError ex) {
                    result = true;
                }
            }

            headlessMode = result ? 2 : 1;
        }

        return headlessMode > 1;
    }

    /**
     * Converts through inches. The first switch divides by the source's per-inch factor and the
     * second multiplies by the target's, with display codes using the renderer's horizontal dpi in
     * both steps. With dpiX 96, converting 96 from code 2 to code 3 gives 1 inch and then 72. An
     * unknown code throws ArgumentException, except that equal codes return value before any
     * check.
     */
    public static float convertUnit(GraphicsRenderer graphics, float value, int fromUnit, int toUnit) {
        if (fromUnit == toUnit)
            return value;

        double inches = 0, result = 0;
        switch (fromUnit) {
            case 0:
            case 2:
                inches = value / graphics.getDpiX();
                break;

            case 5:
                inches = value / 300.0f;
                break;

            case 4:
                inches = value;
                break;

            case 1:
                inches = value / graphics.getDpiX();
                break;

            case 3:
                inches = value / 72.0f;
                break;

            case 6:
                inches = value / 25.4f;
                break;

            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        switch (toUnit) {
            case 0:
            case 2:
                result = inches * graphics.getDpiX();
                break;

            case 5:
                result = inches * 300.0;
                break;

            case 4:
                result = inches;
                break;

            case 1:
                result = inches * graphics.getDpiX();
                break;

            case 3:
                result = inches * 72.0;
                break;

            case 6:
                result = inches * 25.4f;
                break;

            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        return (float) result;
    }

    /**
     * Works like convertUnit but takes the dpi explicitly: units divides a display-code source and
     * world multiplies a display-code target. For example, convertValue(3, 2, 36, 96, 96) gives 36
     * / 72 = 0.5 inch and then 48.
     */
    public static double convertValue(int fromUnit, int toUnit, double value, float units, float world) {
        if (isDisplayUnit(fromUnit) && isDisplayUnit(toUnit) && units == world)
            return value;

        double inches = 0, result = 0;
        switch (fromUnit) {
            case 0:
            case 2:
                inches = value / units;
                break;

            case 1:
                inches = value / units;
                break;

            case 5:
                inches = value / 300.0f;
                break;

            case 4:
                inches = value;
                break;

            case 3:
                inches = value / 72.0;
                break;

            case 6:
                inches = value / 25.4f;
                break;

            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        switch (toUnit) {
            case 0:
            case 2:
                result = inches * world;
                break;

            case 1:
                result = inches * world;
                break;

            case 5:
                result = inches * 300.0;
                break;

            case 4:
                result = inches;
                break;

            case 3:
                result = inches * 72.0;
                break;

            case 6:
                result = inches * 25.4f;
                break;

            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        return result;
    }

    /**
     * Passes the cached vertical dpi as both source and target dpi, so a conversion between two
     * display codes returns the value unchanged.
     */
    public static double convertValueDefault(int fromUnit, int toUnit, double value) {
        return convertValue(fromUnit, toUnit, value, getDpiY(), getDpiY());
    }

    /**
     * Each component is converted on its own with no offset, so the whole rectangle is multiplied
     * by a single factor.
     */
    public static RectangleF convertRectangle(int fromUnit, int toUnit, RectangleF rect) {
        return new RectangleF(
                (float) convertValueDefault(fromUnit, toUnit, rect.getX()),
                (float) convertValueDefault(fromUnit, toUnit, rect.getY()),
                (float) convertValueDefault(fromUnit, toUnit, rect.getWidth()),
                (float) convertValueDefault(fromUnit, toUnit, rect.getHeight()));
    }

    /**
     * There are three outcomes. Same unit, with length differing from dpiY and the target not code
     * 2, gives length / dpiY. The same unit otherwise, or codes 1 and 2 in either order, gives 1.
     * Any other pair gives length converted from fromUnit to inches, and toUnit plays no part.
     * With dpiY 96, convertLength(3, 3, 48) is 0.5 and convertLength(3, 6, 36) is 36 / 72 = 0.5.
     */
    public static float convertLength(int fromUnit, int toUnit, float length) {
        double result = 1;
        if (fromUnit == toUnit && length != getDpiY() && toUnit != 2)
        {
            result = length / getDpiY();
        } else if (fromUnit == toUnit || (fromUnit == 1 && toUnit == 2)
                || (toUnit == 1 && fromUnit == 2)) {
            result = 1;
        } else {
            result *= convertValueDefault(fromUnit, 4, result);
            result *= length;
        }
        return (float) result;
    }

    /**
     * A measured value of 0 leaves the cache looking empty, so the 1x1 bitmap probe repeats on the
     * next call.
     */
    public static float getDpiX() {
        if (cachedDpiX == 0) {
            GraphicsRenderer r = GraphicsRenderer.fromImage(new Bitmap(1, 1));
            cachedDpiX = r.getDpiX();
            cachedDpiY = r.getDpiY();
        }
        return cachedDpiX;
    }

    public static float getDpiY() {
        if (cachedDpiY == 0) {
            GraphicsRenderer r = GraphicsRenderer.fromImage(new Bitmap(1, 1));
            cachedDpiX = r.getDpiX();
            cachedDpiY = r.getDpiY();
        }
        return cachedDpiY;
    }

    /**
     * Rescales each axis by target dpi over source dpi; for example, width 100 going from 96 to
     * 300 dpi becomes 312.5. A zero source dpi yields an infinite or NaN float rather than an
     * exception.
     */
    public static SizeF scaleSize(SizeF region, float dpiFromX, float dpiFromY, float dpiToX, float dpiToY) {
        return new SizeF(region.getWidth() * dpiToX / dpiFromX,
                region.getHeight() * dpiToY / dpiFromY);
    }

    /**
     * For any target code other than 1, targetValue is converted to code 2 at the default dpi to
     * get a uniform scale; code 3 with value 1 at 96 dpi gives 96 / 72 = 1.333. A scale within
     * Float.MIN_VALUE of 1 is dropped, and the same transform object is then returned.
     */
    public static AffineTransform applyScale(AffineTransform transform, int targetUnit, float targetValue) {
        AffineTransform scaleTransform = null;
        if (targetUnit != 1) {
            double scale = convertValueDefault(targetUnit, 2, targetValue);
            if (Math.abs(scale - 1) > Float.MIN_VALUE) {
                scaleTransform = AffineTransform.getScaleInstance(scale, scale);
            }
        }

        if (scaleTransform != null) {
            // Concatenating onto the scale makes the result apply transform first and the scale
            // after it; only the new scale object is modified.
            scaleTransform.concatenate(transform);
        } else {
            scaleTransform = transform;
        }

        return scaleTransform;
    }

    /**
     * Masking with 255 reads the byte as 0 to 255, which is normalized, raised to gamma and scaled
     * back, so 0 and 255 map to themselves. With gamma 2.2, 128 gives 255 × 0.2195, which rounds
     * to 56.
     */
    public static int gammaCorrectByte(byte b, double gamma) {
        return (int) (Math.round(255.0 * Math.pow((b & 255) / 255.0, gamma)) & 255);
    }

    public static int applyDefaultGamma(int argb) {
        return applyGammaToArgb(argb, -1.0);
    }

    public static int applyGammaToArgb(int argb, double gamma) {
        // -1 selects the default gamma of 2.2
        if (gamma == -1.0)
            gamma = 2.2;
        byte a = (byte) ((argb >> 24) & 255);
        byte r = (byte) ((argb >> 16) & 255);
        byte g = (byte) ((argb >> 8) & 255);
        byte b = (byte) ((argb >> 0) & 255);
        // Alpha goes through the same curve as the colors, so 0xFF808080 becomes 0xFF383838: 255
        // stays 255 and 128 becomes 56.
        int alpha = gammaCorrectByte(a, gamma);
        int red = gammaCorrectByte(r, gamma);
        int green = gammaCorrectByte(g, gamma);
        int blue = gammaCorrectByte(b, gamma);

        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * The base factor is the size of one page unit expressed in code 1 at the default dpi, times
     * the page scale unless the page unit is already 1. With page unit 3, page scale 1 and default
     * dpi 96, both axes get 1.333.
     */
    public static AffineTransform getDeviceTransform(GraphicsRenderer g) {
        float scale = (float) convertValueDefault(g.getPageUnit(), 1, 1);
        if (g.getPageUnit() != 1)
            scale *= g.getPageScale();

        float scaleX = scale, scaleY = scale;
        // Fixed-factor page units are then stretched per axis by the renderer's dpi over the
        // default dpi; a 300 dpi renderer against a 96 default multiplies by 3.125. Display units
        // skip this step.
        if (!isDisplayUnit(g.getPageUnit()) && (g.getDpiX() != getDpiX() || g.getDpiY() != getDpiY())) {
            scaleX *= g.getDpiX() / getDpiX();
            scaleY *= g.getDpiY() / getDpiY();
        }
        return AffineTransform.getScaleInstance(scaleX, scaleY);
    }

    private static PointF snapPointToArea(PointF point, Area area) {
        if (area.contains(point.getX() - 1, point.getY() - 1))
            return new PointF((float) Math.ceil(point.getX()), (float) Math.ceil(point.getY()));
        else if (area.contains(point.getX() - 1, point.getY() + 1))
            return new PointF((float) Math.ceil(point.getX()), (float) Math.round(point.getY()));
        else if (area.contains(point.getX() + 1, point.getY() + 1))
            return new PointF((float) Math.round(point.getX()), (float) Math.round(point.getY()));
        else if (area.contains(point.getX() + 1, point.getY() - 1))
            return new PointF((float) Math.round(point.getX()), (float) Math.ceil(point.getY()));
        return point;
    }

    private static PointF ceilPoint(PointF point, Area area) {
        return new PointF((float) Math.ceil(point.getX()), (float) Math.ceil(point.getY()));
    }

    /**
     * Returns an axis-aligned Rectangle2D.Double for a path of exactly four move or line points,
     * optionally closed or returning to its first point, that passes the turn check and whose
     * first edge is vertical or horizontal. Any curve, a close before four points, a fifth
     * distinct point or an open path under four points returns the input unchanged. Null gives
     * null, and an empty path is returned as is.
     */
    public static Shape simplifyShape(Shape shape) {
        if (shape == null)
            return null;
        final int maxCount = 4;
        Point2D.Double[] points = new Point2D.Double[maxCount];
        double[] pointD = new double[6];
        int index = 0;
        boolean replaceRectF = false;

        PathIterator it = shape.getPathIterator(null);
        if (it.isDone())
            return shape;

        while (!it.isDone()) {
            switch (it.currentSegment(pointD)) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    // After four points are stored, index stays at 4, so every later point is
                    // compared with points[0] and may only return to the start.
                    if (index < maxCount) {
                        points[index] = new Point2D.Double(
                                pointD[0],
                                pointD[1]);
                        ++index;
                    } else if (new Point2D.Double(pointD[0], pointD[1]).equals(points[index%points.length])) {
                        // stayed in place or return to origin point
                    } else {
                        replaceRectF = true;
                    }
                    break;

                case PathIterator.SEG_CUBICTO:
                case PathIterator.SEG_QUADTO:
                    replaceRectF = true;
                    break;

                case PathIterator.SEG_CLOSE:
                    if (index < maxCount) {
                        replaceRectF = true;
                    }
                    break;
            }
            if (replaceRectF)
                return shape;
            it.next();
        }
        // Open paths with fewer than four points cannot form a rectangle
        if (index < maxCount)
            return shape;
        double r_x = points[0].getX();
        double r_y = points[0].getY();
        double r_w, r_h;

        // Keeps the point lowest in both x and y, within 1e-7, as the corner; for corners (0,0),
        // (10,0), (10,5), (0,5) it settles on (0,0).
        for (int i = 0; i < 4; i++) {
            if (((points[i].getX() - r_x) <= 1e-07)
                    && ((points[i].getY() - r_y) <= 1e-07)) {
                r_x = points[i].getX();
                r_y = points[i].getY();
            }
        }
        // Now (r_x, r_y) is most top left point.
        r_w = Math.max(Math.abs(points[1].getX() - points[0].getX()),
                Math.abs(points[1].getX() - points[2].getX()));
        // Width and height take the larger span of the two edges meeting at points[1], so either
        // winding order works; the example gives width max(10, 0) = 10 and height max(0, 5) = 5.
        r_h = Math.max(Math.abs(points[1].getY() - points[0].getY()),
                Math.abs(points[1].getY() - points[2].getY()));

        // Both diagonals must give the same turn direction, and the first edge must be exactly
        // vertical or horizontal.
        if ((QMath.isLeftTurn((float) points[0].getX(), (float) points[0].getY(),
                (float) points[2].getX(), (float) points[2].getY())
                == QMath.isLeftTurn((float) points[1].getX(), (float) points[1].getY(),
                (float) points[3].getX(), (float) points[3].getY()))) {
            if (points[0].getX() == points[1].getX()
                    || points[0].getY() == points[1].getY()) {
                return new Rectangle2D.Double(r_x, r_y, r_w, r_h);
            }
        }

        return shape;
    }

    /**
     * Transforming before simplifying lets scaled or translated rectangles come back as
     * Rectangle2D, while rotated ones fail the edge test and stay paths.
     */
    public static Shape transformSimplified(Shape shape, AffineTransform transform) {
        return simplifyShape(transform.createTransformedShape(shape));
    }

    public static Shape normalizeShape(Shape shape) {
        if (shape == null) {
            return null;
        }

        shape = simplifyShape(shape);

        if (shape instanceof Rectangle2D) {
            // An integer Rectangle already lies on the grid and is returned untouched.
            if (shape instanceof Rectangle) {
                return shape;
            }
            Rectangle2D rectangle2D = shape.getBounds2D();
            // Both edges are rounded to hundredths and the size is recomputed from them. For
            // example, x 0.004 and width 1.003 give left edge 0, right edge 1.01 and width 1.01,
            // where rounding the width alone would give 1.0.
            float x1 = (float) Math.round(rectangle2D.getX() * 100) / 100;
            float y1 = (float) Math.round(rectangle2D.getY() * 100) / 100;
            float x2 = (float) Math.round((rectangle2D.getX() + rectangle2D.getWidth()) * 100) / 100;
            float y2 = (float) Math.round((rectangle2D.getY() + rectangle2D.getHeight()) * 100) / 100;
            return new Rectangle2D.Float(x1, y1, x2 - x1, y2 - y1);
        } else {
            // Other shapes are rebuilt point by point with coordinates rounded to hundredths and
            // the original point types, so curve segments keep their kind.
            GraphicsPath graphicsPath = GraphicsPath.fromObject(shape);
            PathIterator it = shape.getPathIterator(null);
            if (it.isDone()) {
                return shape;
            }
            PointF[] pointFs = graphicsPath.getPoints();
            byte[] pointtypes = graphicsPath.getPointTypes();
            PointF[] roundedPoints = new PointF[pointFs.length];

            for (int i = 0; i < pointFs.length; i++) {
                roundedPoints[i] = new PointF(
                        (float) Math.round(pointFs[i].getX() * 100) / 100,
                        (float) Math.round(pointFs[i].getY() * 100) / 100);
            }
            graphicsPath = new GraphicsPath(roundedPoints, pointtypes);
            return graphicsPath.getInternalPath();
        }
    }

    public static boolean hasCurrentPoint(GraphicsPath path) {
        return path.getInternalPath().getCurrentPoint() != null;
    }

    /**
     * Collects platform names of installed fonts and skips names that come back empty. A name
     * found in exclude is removed from that dictionary instead of being listed, so the caller's
     * dictionary is changed by this call.
     */
    public static ActiveSet<String, String> getFontsExcluding(IDictionary<String, String> exclude) {
        ActiveSet<String, String> fontnames = new ActiveSet<String, String>();
        Font[] allFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
        for (Font f : allFonts) {
            String fontName = getPlatformFontName(f);
            if (!"".equals(fontName) && !exclude.remove(fontName)) {
                fontnames.add(fontName, fontName);
            }
        }

        return fontnames;
    }

    /**
     * Reads a font's platform name from JDK-internal classes by reflection. If neither getFont2D
     * lookup succeeds, the result has no platName field, or access is refused, the catch returns
     * the empty string.
     */
    private static String getPlatformFontName(Font font) {
        try {
            Object font2D = null;

            // FontUtilities is tried first and FontManager second; both methods are static, hence
            // the null receiver.
            try {
                Class<?> fontUtilitiesClass = Class.forName("sun.font.FontUtilities");
                Method getFont2DMethod = fontUtilitiesClass.getDeclaredMethod("getFont2D", Font.class);
                font2D = getFont2DMethod.invoke(null, font);
            } catch (Throwable t) {
                try {
                    Class<?> fontManagerClass = Class.forName("sun.font.FontManager");
                    Method getFont2DMethod = fontManagerClass.getDeclaredMethod("getFont2D", Font.class);
                    font2D = getFont2DMethod.invoke(null, font);
                } catch (Throwable t2) {
                    // ignore
                }
            }

            Class<?> physicalFontClass = Class.forName("sun.font.PhysicalFont");
            Field platNameField = physicalFontClass.getDeclaredField("platName");
            platNameField.setAccessible(true);
            if (font2D == null)
                return "";
            return (String) platNameField.get(font2D);
        } catch (Throwable t) {
            // Ignore any exception here and just return an empty name
        }

        return "";
    }
}
