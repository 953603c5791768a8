/*
 * Builds one immutable SVG transform, either identity, translate, rotate or scale, through static
 * factories. The factories collapse no-op arguments to identity, and toSvgString renders the
 * transform attribute text. It refuses identity, so callers should test isIdentity first and leave
 * the attribute out when it is true.
 */
package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class SvgTransform {
	@SuppressWarnings("serial")
	private static final class TransformType extends EnumBase {
		
        public static final int IDENTITY = 0;
		public static final int TRANSLATE = 1;
		public static final int ROTATE = 2;
		public static final int SCALE = 3;

		static {
		EnumBase.register(new EnumBase.
					SimpleEnumInfo(TransformType.class, Integer.class) {
					{
						addValue("Identity", 0L);
						addValue("Translate", 1L);
						addValue("Rotate", 2L);
						addValue("Scale", 3L);
					}
				});
		} 
	}
	/**
	 * x and y are read by type: offsets for translate, factors for scale, and the center for
	 * rotate.
	 */
	private final int type;
	private final float angle;
	private final float x;
	private final float y;

	private SvgTransform(int type, float angle, float x, float y) {
		this.type = type;
		this.angle = angle;
		this.x = x;
		this.y = y;
	}

	public static SvgTransform identity() {
		return new SvgTransform(TransformType.IDENTITY, 0, 0, 0);
	}

	public static SvgTransform rotation(float angle, float centerX, float centerY) {
		// Brings the angle into 0..360: -90 gives -90 % 360 = -90, then +360 = 270. An angle of
		// 720 gives 0 and so returns identity.
		angle %= 360;
		if (angle < 0.0F)
			angle += 360.0F;
		return angle == 0.0F ? identity()
				: new SvgTransform(TransformType.ROTATE, angle, centerX, centerY);
	}

	public static SvgTransform scaling(float sx, float sy) {
		// Exactly 1 on both axes is treated as no scaling and returns identity.
		return sx == 1.0F && sy == 1.0F ? identity() : new SvgTransform(TransformType.SCALE, 0.0F, sx, sy);
	}

	public static SvgTransform translation(float tx, float ty) {
		// A zero offset on both axes is treated as no move and returns identity.
		if (tx == 0 && ty == 0)
		    return identity();
		
		return new SvgTransform(TransformType.TRANSLATE, 0.0F, tx, ty);
	}

	/**
	 * Every number goes through SvgNumbers.formatDouble, so values appear rounded to three
	 * decimals.
	 */
	public String toSvgString() {
		if (this.isIdentity())
			throw new InvalidOperationException("Can't create SVG text. Tranform is identity");

		switch (this.type) {
		case TransformType.TRANSLATE:
			return StringUtil.format("translate({0}, {1})", new Object[]{SvgNumbers.formatDouble(this.x), SvgNumbers.formatDouble(this.y)});
		case TransformType.SCALE:
			return StringUtil.format("scale({0}, {1})", new Object[]{SvgNumbers.formatDouble(this.x), SvgNumbers.formatDouble(this.y)});
		case TransformType.ROTATE:
			// A nonzero y forces the three-argument form. With y zero, x alone decides between
			// rotate(a) and rotate(a, x, 0).
			if (this.y != 0.0F)
			    return StringUtil.format("rotate({0}, {1}, {2})", new Object[]{SvgNumbers.formatDouble(this.angle), SvgNumbers.formatDouble(this.x), SvgNumbers.formatDouble(this.y)});
			
			// Reached only when y is zero, so a center of (0, 0) gives the short form rotate(a).
			if (this.x == 0.0F)
				return StringUtil.format("rotate({0})", new Object[]{SvgNumbers.formatDouble(this.angle)});
			
			return StringUtil.format("rotate({0}, {1}, {2})", new Object[]{SvgNumbers.formatDouble(this.angle), SvgNumbers.formatDouble(this.x), SvgNumbers.formatDouble(this.y)});
		}
		// Reached only if type matches none of the three cases.
		return null;
	}

	/**
	 * Also true whenever angle, x and y are all zero whatever the type; for example, scaling(0, 0)
	 * counts as identity, so toSvgString throws for it.
	 */
	public boolean isIdentity() {
		return this.type == TransformType.IDENTITY || this.angle == 0.0F && this.x == 0.0F && this.y == 0.0F;
	}

}
