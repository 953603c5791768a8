package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Provides conversion routines for commonly used unit types.
 */
public class UnitConverter
{

	/**
	 * MAX_FIXED_VALUE equals 0x7FFFFFFF / 65536, the largest 16.16 fixed-point value.
	 * doubleToFixed clamps to these bounds.
	 */
	public static final double MAX_FIXED_VALUE = 32767.99998474121D;
	public static final double MIN_FIXED_VALUE = -32768.99998474121D;

	public static final double MM_PER_INCH = 25.4D;

	/** Points per inch. */
	private static final double POINTS_PER_INCH = 72;
	/** Points per hundredth inch. */
	public static final float POINTS_PER_HUNDREDTH_INCH = 0.71999997f;
	/** Points per thousandth inch. */
	public static final float POINTS_PER_THOUSANDTH_INCH = 0.072000004f;

	/** Points per millimeter. */
	private static final double POINTS_PER_MM = 2.834645669291339;
	/** Points per tenth millimeter. */
	public static final float POINTS_PER_TENTH_MM = 0.28346458f;
	/** Points per hundredth millimeter. */
	public static final float POINTS_PER_HUNDREDTH_MM = 0.028346457f;
	/** Points per thousandth millimeter. */
	public static final float POINTS_PER_THOUSANDTH_MM = 0.0028346458f;

	/** Points per centimeter. */
	private static final double POINTS_PER_CM = 28.34645669291339;

	/** Points per pica - 12 points are equal to 1 pica */
	private static final double POINTS_PER_PICA = 12.0;
	/** Twips per point */
	public static final double TWIPS_PER_POINT = 20.0;
	/** Twips per inch */
	private static final double TWIPS_PER_INCH = 1440.0;

	/** Twips per centimeter */
	private static final double TWIPS_PER_CM = TWIPS_PER_INCH * 10 / MM_PER_INCH;
	/** DPI user base space */
	private static final double BASE_DPI = 240.0;
	public static final double TOLERANCE = 0.05;

	/** EMU per point. */
	public static final double EMU_PER_POINT = 12700.0;

	/** EMU per inch. 914400.0 */
	private static final double EMU_PER_INCH = EMU_PER_POINT * POINTS_PER_INCH;

	/** ANGLE_UNITS_SCALE_36000. 36000.00000000001 */
	private static final double ANGLE_UNITS_SCALE_36000 = 36000.00000000001d;

	/** EMU per Twip. 635 */
	private static final double EMU_PER_TWIP = EMU_PER_INCH / TWIPS_PER_INCH;
	
	
	/** The Scale factor value. 1000 */
	public static final int THOUSANDTHS = 1000;
	
	/** The scaled value. 72*1000 */
	private static final int SCALED_72000 = TypeUtil.castToInt(72000.0, 14);
	
	/** Scale factor of 50. */
	public static final int SCALE_50 = TypeUtil.castToInt(50.0, 14);
	
	/** The scaled value. 0.500*1000 */
	private static final int FIVE_HUNDRED = (int)(0.500 * THOUSANDTHS);
	
	/** Conversion Factor. 1584 */
	public static final double CONVERSION_1584 = 1584.0;
	
	/** Conversion Factor. 1584*1000 */
	public static final int CONVERSION_1584000 = (int)(CONVERSION_1584 * THOUSANDTHS);
	
	/** Angle units per degree; one unit is 1/60000 of a degree. */
	public static final double ANGLE_UNITS_PER_DEGREE = 60000;

	/** @param points   Scaled value.
	 @param dpi 
	 @return  (points / 72.0D * dpi);
	 */
	public static double pointsToPixels(double points, double dpi)
	{
		// Example: 12 points at 96 dpi gives 12 / 72 * 96 = 16 pixels.
		return (points / POINTS_PER_INCH * dpi);
	}

	/** @param points   Scaled value. 
	 @param dpi 
	 @return  RoundingUtil.round(pointsToPixels(points, dpi));
	 */
	public static int pointsToPixelsInt(double points, double dpi)
	{
		return RoundingUtil.round(pointsToPixels(points, dpi));
	}

	/** @param points   Scaled value.
	 @param dpi 
	 @return  the rounded-up pixel count, at least 1
	 */
	public static int pointsToPixelsCeil(double points, double dpi)
	{
		// The result is never below 1, even for zero or negative input. Example: 0.1 point at 96
		// dpi is about 0.133, which rounds up to 1.
		return MathHelper.max(TypeUtil.castToInt(MathHelper.ceiling(pointsToPixels(points, dpi)), 14), 1);
	}

	/** @param size Image size value
	 @param scale Scale value.
	 @param dpi 
	 @return  new Size(pointsToPixelsInt(size.getWidth() * scale, dpi), 
	 	   pointsToPixelsInt(size.getHeight() * scale, dpi));
	 */
	public static Size scaleSizeToPixels(SizeF size, float scale, double dpi)
	{
		// Zero and negative values are rejected for both scale and dpi.
		if (scale <= 0)
			throw new ArgumentOutOfRangeException("scale");

		if (dpi <= 0)
			throw new ArgumentOutOfRangeException("dpi");

		return new Size(pointsToPixelsInt(size.getWidth() * scale, dpi), pointsToPixelsInt(size.getHeight() * scale, dpi));
	}

	/** @param units   values 
	 @return  units / 0.0028346457984298468;
	 */
	public static double unitsToPoints(double units)
	{
		// Example: 1 unit gives about 352.78 points.
		return units / 0.0028346457984298468;
	}

	/** @param units  values
	 @return  RoundingUtil.round(unitsToPoints(units));
	 */
	public static int unitsToPointsInt(double units)
	{
		return RoundingUtil.round(unitsToPoints(units));
	}

	/** @param pixels   Length of the Pixel.
	 @param dpi 
	 @return  (pixels / dpi * 72d)
	 */
	public static double pixelsToPoints(double pixels, double dpi)
	{
		// The dpi must be nonzero. Example: 96 pixels at 96 dpi gives 72 points.
		return (pixels / dpi * POINTS_PER_INCH);
	}

	 /** @param pixels   Length of the Pixel.
	 @param dpi 
	 @return  (pixels / dpi * TWIPS_PER_INCH)
	 */
	public static int pixelsToTwips(double pixels, double dpi)
	{
		// Example: 96 pixels at 96 dpi gives 1440 twips.
		return RoundingUtil.round(pixels / dpi * TWIPS_PER_INCH);
	}

	/** @param value  the value to scale
	 @param original   the original size
	 @param desired    the desired size
	 @return  RoundingUtil.round(value * desired / original)
	 */
	public static int scaleValue(double value, double original, double desired)
	{
		// The original size must be nonzero. Example: value 10 with original 4 and desired 6 gives
		// 15.
		return RoundingUtil.round(value * desired / original);
	}

	/** @param inches   values 
	 @return  (inches * POINTS_PER_INCH)
	 */
	public static double inchesToPoints(double inches)
	{
		return (inches * POINTS_PER_INCH);
	}

	/** @param points    scaled value
	 @return  points / POINTS_PER_INCH
	 */
	public static double pointsToInches(double points)
	{
		return points / POINTS_PER_INCH;
	}

	/** @param mm   values 
	 @return  (mm * POINTS_PER_MM);
	 */
	public static double mmToPoints(double mm)
	{
		return (mm * POINTS_PER_MM);
	}

	/** @param cm   value in centimeters
	 @return  RoundingUtil.round(cm * TWIPS_PER_CM);
	 */
	public static int cmToTwips(double cm)
	{
		// Example: 1 cm is about 566.93 twips, which rounds to 567.
		return RoundingUtil.round(cm * TWIPS_PER_CM);
	}

	/** @param cm   value in centimeters
	 @return  (cm * POINTS_PER_CM)
	 */
	public static double cmToPoints(double cm)
	{
		return (cm * POINTS_PER_CM);
	}

	/** @param picas    scaling value.
	 @return  (picas * POINTS_PER_PICA)
	 */
	public static double picasToPoints(double picas)
	{
		return (picas * POINTS_PER_PICA);
	}

	/** @param percent  percent value.
	 @return  RoundingUtil.round(percent * BASE_DPI / 100);
	 */
	public static int percentToBaseDpi(int percent)
	{
		// Example: 100 percent gives 240.
		return RoundingUtil.round(percent * BASE_DPI / 100);
	}

	/** @param points      Specified points value
	 @return  (points / POINTS_PER_PICA)
	 */
	public static double pointsToPicas(double points)
	{
		return (points / POINTS_PER_PICA);
	}

	/** @param points    scale value.
	 @return  RoundingUtil.round(points * 2);
	 */
	public static int pointsToHalfPoints(double points)
	{
		return RoundingUtil.round(points * 2);
	}

	/** @param halfPoints  value in half points
	 @return  (halfPoints / ((double) 2))
	 */
	public static double halfPointsToPoints(int halfPoints)
	{
		return (halfPoints / ((double)2));
	}

	/** @param points         Specified points value
	 @return  RoundingUtil.round(points * 8);
	 */
	public static int pointsToEighths(double points)
	{
		return RoundingUtil.round(points * 8);
	}

	/** @param eighths   value of points.
	 @return     ((double)eighths / (double)8);
	 */
	public static double eighthsToPoints(int eighths)
	{
		return (double)eighths / (double)8;
	}

	/** @param value  Points value
	 @return  RoundingUtil.round(value * 2.5);
	 */
	public static int scaleByTwoPointFive(int value)
	{
		return RoundingUtil.round(value * 2.5);
	}

	/** @param points    the points value.
	 @return  RoundingUtil.round(points * TWIPS_PER_POINT);
	 */
	public static int pointsToTwips(double points)
	{
		return RoundingUtil.round(points * TWIPS_PER_POINT);
	}

	/** @param twips         Specified twips value.
	 @return  (twips / TWIPS_PER_POINT)
	 */
	public static double twipsToPoints(int twips)
	{
		return (twips / TWIPS_PER_POINT);
	}

	/** @param twips     scaling value.
	 @return  (twips / TWIPS_PER_POINT)
	 */
	public static double twipsDoubleToPoints(double twips)
	{
		return (twips / TWIPS_PER_POINT);
	}

	/** @param twips     value of scaling.
	 @return  (twips / TWIPS_PER_CM)
	 */
	public static double twipsToCm(int twips)
	{
		return (twips / TWIPS_PER_CM);
	}

	/** @param baseDpi    values 
	 @return  (baseDpi /240.0)
	 */
	public static double baseDpiToInches(int baseDpi)
	{
		return (baseDpi /240.0);
	}

	/** @param inches      Inches values obtain
	 @return  RoundingUtil.round(inches * TWIPS_PER_INCH);
	 */
	public static int inchesToTwips(double inches)
	{
		return RoundingUtil.round(inches * TWIPS_PER_INCH);
	}

	/** Convert EMU to twips
	 @param emu      Scaling value of EMU  
	 @return  RoundingUtil.round(emu/EMU_PER_TWIP)
	 */
	public static int emuToTwips(int emu)
	{
		// One twip is 635 EMU. Example: 12700 EMU gives 20 twips.
		return RoundingUtil.round(emu/EMU_PER_TWIP);
	}

	/** @param twips     scale value of twips.
	 @return  RoundingUtil.round(twips * EMU_PER_TWIP)
	 */
	public static int twipsToEmu(int twips)
	{
		return RoundingUtil.round(twips * EMU_PER_TWIP);
	}

	/** @param points         value convert to EMU
	 @return  RoundingUtil.round(points*EMU_PER_POINT);
	 */
	public static int pointsToEmu(double points)
	{
		// One point is 12700 EMU, so the result fits an int only for about ±169,000 points.
		return RoundingUtil.round(points*EMU_PER_POINT);
	}

	/** @param rect   intial rectangle
	 @return  RectangleF.fromLTRB(pointsToEmu(rect.getLeft()), pointsToEmu(rect.getTop()), 
		    pointsToEmu(rect.getRight()), pointsToEmu(rect.getBottom()));
	 */
	public static RectangleF rectangleToEmu(RectangleF rect)
	{
		// Each edge is rounded to whole EMU separately before the rectangle is rebuilt.
		return RectangleF.fromLTRB(pointsToEmu(rect.getLeft()), 
			  				pointsToEmu(rect.getTop()), 
			  				pointsToEmu(rect.getRight()), 
			  				pointsToEmu(rect.getBottom()));
	}
	
	/** @param emu    Emu value if the object
	 @return  (emu/EMU_PER_POINT);
	 */
	public static double emuToPoints(int emu)
	{
		return (emu / EMU_PER_POINT);
	}

	/** @param emu         Emu value of Scaling.
	 @return  (emu / EMU_PER_POINT)
	 */
	public static double emuDoubleToPoints(double emu)
	{
		return (emu / EMU_PER_POINT);
	}
	
	/** @param rect    initial values of rectangle
	 @return  new RectangleF(
	        (float)emuDoubleToPoints(rect.getLeft()), 
	        (float)emuDoubleToPoints(rect.getTop()), 
	        (float)emuDoubleToPoints(rect.getWidth()), 
	        (float)emuDoubleToPoints(rect.getHeight()))
	 */
	public static RectangleF rectangleToPoints(RectangleF rect)
	{
		// Width and height convert the same way as coordinates because the conversion is a plain
		// division.
		return new RectangleF((float)emuDoubleToPoints(rect.getLeft()), 
							  (float)emuDoubleToPoints(rect.getTop()), 
							  (float)emuDoubleToPoints(rect.getWidth()), 
							  (float)emuDoubleToPoints(rect.getHeight()));
	}
	
	/** @param pixels         point value
	 @param dpi 
	 @return  pointsToEmu(pixelsToPoints(pixels, dpi ));
	 */
	public static double pixelsToEmu(int pixels, double dpi){
		// The value comes from an int rounding, so it is always a whole number. Example: 96 pixels
		// at 96 dpi gives 914400.
		return pointsToEmu(pixelsToPoints(pixels, dpi ));
	}
	
	/** @param rect       rectangle object.
	 @param scaling  scaling value
	 @return  RectangleF.fromLTRB(
        pixelsToEmu(TypeUtil.castToInt(rect.getLeft(), 13), scaling), 
        pixelsToEmu(TypeUtil.castToInt(rect.getTop(), 13), scaling), 
        pixelsToEmu(TypeUtil.castToInt(rect.getRight(), 13), scaling), 
        pixelsToEmu(TypeUtil.castToInt(rect.getBottom(), 13), scaling))
	 */
	public static RectangleF scaleRectangle(RectangleF rect, double scaling){
		// Edges are cast to int pixels first, so fractional edges are lost. The scaling argument
		// is used as the dpi.
		return RectangleF.fromLTRB(
        (float) pixelsToEmu(TypeUtil.castToInt(rect.getLeft(), 13), scaling), 
        (float) pixelsToEmu(TypeUtil.castToInt(rect.getTop(), 13), scaling), 
        (float) pixelsToEmu(TypeUtil.castToInt(rect.getRight(), 13), scaling), 
        (float) pixelsToEmu(TypeUtil.castToInt(rect.getBottom(), 13), scaling));
	}

	public static double emuToInches(int emu)
	{
		return (emu / EMU_PER_INCH);
	}

	/** Convert the scaled angle to degrees.
	 @param angle    
	 @return  (angle / ANGLE_UNITS_SCALE_36000)
	 */
	public static double scaledAngleToDegrees(int angle)
	{
		// This divides by 36000 per degree, unlike ANGLE_UNITS_PER_DEGREE (60000) used by the
		// other angle methods.
		return (angle / ANGLE_UNITS_SCALE_36000);
	}

	public static int scaleWithFactor(double value, double factor)
	{
		// Example: pixelsAt96Dpi(72000) gives 72000 * 96 / 72000 = 96.
		return RoundingUtil.round(value * factor / SCALED_72000);
	}

	public static int pixelsAt96Dpi(int value)
	{
		return scaleWithFactor(value, 96.0);
	}

	public static int toThousandths(double value)
	{
		// Example: 12.5 gives 12500. Anything finer than 0.001 is rounded away.
		return RoundingUtil.round(value * THOUSANDTHS);
	}

	public static float thousandthsToUnits(int thousandths)
	{
		return thousandths / (float)THOUSANDTHS;
	}

	public static int scaleUp50(int value)
	{
		return value * SCALE_50;
	}

	public static int scaleDown50(int value)
	{
		// Integer division truncates toward zero. Example: 99 gives 1 and -99 gives -1.
		return value / SCALE_50;
	}

	public static int toHalfThousandths(double value)
	{
		// FIVE_HUNDRED is 500. Example: 1.5 gives 750.
		return RoundingUtil.round(value * FIVE_HUNDRED);
	}

	public static float fromHalfThousandths(int halves)
	{
		return halves / (float)FIVE_HUNDRED;
	}

	public static RectangleF toFloatRectangle(Rect rect)
	{
		// Each int field is read as thousandths. Example: 12500 gives 12.5.
		return new RectangleF(
			thousandthsToUnits(rect.getX()),
			thousandthsToUnits(rect.getY()),
			thousandthsToUnits(rect.getWidth()),
			thousandthsToUnits(rect.getHeight()));
	}

	public static PointF toFloatPoint(Point2 p)
	{
		return new PointF(thousandthsToUnits(p.getX()), thousandthsToUnits(p.getY()));
	}
	
	public static SizeF toFloatSize(Size size)
	{
		return new SizeF(
			thousandthsToUnits(size.getWidth()),
			thousandthsToUnits(size.getHeight()));
	}
	
	public static Rect toIntRectangle(RectangleF rect)
	{
		return new Rect(
			toThousandths(rect.getX()),
			toThousandths(rect.getY()),
			toThousandths(rect.getWidth()),
			toThousandths(rect.getHeight()));
	}
	
	public static Point2 toIntPoint(PointF p)
	{
		return new Point2(toThousandths(p.getX()), toThousandths(p.getY()));
	}


	public static float picasFromThousandths(int thousandths)
	{
		// Example: 12000 thousandths gives 12 units, which is 1 pica.
		float units = thousandthsToUnits(thousandths);
		return units / (float)POINTS_PER_PICA;
	}

	/** @param value      Scaling of values
	 @return  (value / 65536.0)
	 */
	public static double fixedToDouble(int value)
	{
		// This reads a 16.16 fixed-point value. Example: 98304 (0x00018000) gives 1.5.
		return (value / 65536.0);
	}

	/** @param value    Double values of the integer conversion.
	 @return  RoundingUtil.round(value * 65536.0), with value clamped to
	 [MIN_FIXED_VALUE, MAX_FIXED_VALUE]
	 */
	public static int doubleToFixed(double value)
	{
		// Clamping happens before scaling so the product stays near the int range.
		if (value > MAX_FIXED_VALUE) value = MAX_FIXED_VALUE;
		if (value < MIN_FIXED_VALUE) value = MIN_FIXED_VALUE;
		return RoundingUtil.round(value * 65536.0);
	}

	/** @param degrees     degrees values.
	 @return  (degrees * 60000);
	 */
	public static double degreesToAngleUnits(double degrees)
	{
		// Example: 90 degrees gives 5,400,000 units.
		return (degrees * ANGLE_UNITS_PER_DEGREE);
	}
	
	/** @param angleUnits       angle units is to convert the degrees values
	 @return  (angleUnits / 60000);
	 */
	public static double angleUnitsToDegrees(double angleUnits)
	{
		return (angleUnits / ANGLE_UNITS_PER_DEGREE);
	}
}
