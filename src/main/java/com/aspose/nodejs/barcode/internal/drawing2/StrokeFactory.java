/*
 * Builds java.awt.Stroke objects for line drawing. When the class loads, it chooses once between
 * an extended implementation and a plain BasicStroke one. A static probe instantiates
 * ExtendedStroke, and if that throws an Exception, every later call goes to the basic factory. The
 * public createStroke overloads only forward to the chosen StrokeCreator, and the extended factory
 * falls back to BasicStroke for simple strokes or when building an ExtendedStroke fails.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import java.awt.geom.AffineTransform;

final class StrokeFactory {
	/**
	 * Set in the static initializer below; isExtendedAvailable reports which branch was taken.
	 */
	static StrokeCreator implementation;

	static {
		// Class.newInstance needs an accessible no-argument constructor; any Exception it raises,
		// including one thrown by that constructor, selects the basic factory instead.
		try {
			// Probe whether the extended stroke implementation can be instantiated.
			com.aspose.nodejs.barcode.internal.stroke.ExtendedStroke.class.newInstance();
			implementation = new StrokeFactory.ExtendedStrokeFactory();
		}
		catch (Exception ex) {
			implementation = new StrokeFactory.BasicStrokeFactory();
		}
	}

	private StrokeFactory () {
	}

	/**
	 * A stroke whose start or end cap is one of these codes skips the BasicStroke shortcut in the
	 * extended factory and is always sent to ExtendedStroke.
	 */
	private static boolean isLegacyCap(int v) {
		return v == 20 || v == 19 || v == 18 || v == 17 || v == 3 || v == 1 || v == 2;
	}

	/**
	 * True unless the static probe fell back to BasicStrokeFactory.
	 */
	public static boolean isExtendedAvailable() {
		return !(implementation instanceof StrokeFactory.BasicStrokeFactory);
	}

	/**
	 * Full overload carrying the dash cap and renderer; it passes every argument unchanged to the
	 * selected implementation.
	 */
	public static java.awt.Stroke createStroke(
			float width,
			int startCap,
			int endCap,
			int join,
			float miterLimit,
			float[] dashes,
			float dashPhase,
			int dashCap,
			java.awt.geom.AffineTransform fillTransform,
			java.awt.geom.AffineTransform strokeTransform,
			int compoundArray,
			com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer renderer) {
		return implementation.createStroke(width, startCap, endCap, join, miterLimit, dashes,
				dashPhase, dashCap, fillTransform, strokeTransform, compoundArray, renderer);
	}

	/**
	 * Short overload without a dash cap or renderer; each implementation decides what stands in
	 * for those two.
	 */
	public static java.awt.Stroke createStroke(
			float width,
			int startCap,
			int endCap,
			int join,
			float miterLimit,
			float[] dashes,
			float dashPhase,
			java.awt.geom.AffineTransform fillTransform,
			java.awt.geom.AffineTransform strokeTransform,
			int compoundArray) {
		return implementation.createStroke(width, startCap, endCap, join, miterLimit, dashes,
				dashPhase, fillTransform, strokeTransform, compoundArray);
	}

	interface StrokeCreator {
		java.awt.Stroke createStroke(
				float width,
				int startCap,
				int endCap,
				int join,
				float miterLimit,
				float[] dashes,
				float dashPhase,
				int dashCap,
				java.awt.geom.AffineTransform fillTransform,
				java.awt.geom.AffineTransform strokeTransform,
				int compoundArray,
				com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer renderer);

		java.awt.Stroke createStroke(
				float width,
				int startCap,
				int endCap,
				int join,
				float miterLimit,
				float[] dashes,
				float dashPhase,
				java.awt.geom.AffineTransform fillTransform,
				java.awt.geom.AffineTransform strokeTransform,
				int compoundArray);
	}

	/**
	 * Fallback used when ExtendedStroke cannot be instantiated; it ignores the start cap, dash
	 * cap, both transforms, compound array and renderer.
	 */
	static final class BasicStrokeFactory implements StrokeCreator {
		@Override
		public java.awt.Stroke createStroke(
				float width,
				int startCap,
				int endCap,
				int join,
				float miterLimit,
				float[] dashes,
				float dashPhase,
				int dashCap,
				java.awt.geom.AffineTransform fillTransform,
				AffineTransform strokeTransform,
				int compoundArray,
				GraphicsRenderer renderer) {
			// Only the end cap is mapped, so a line with different start and end caps gets the end
			// cap at both ends.
			return new java.awt.BasicStroke(
					width,
					com.aspose.nodejs.barcode.internal.drawing3.LineCapStyle.mapCapStyle(endCap),
					com.aspose.nodejs.barcode.internal.drawing3.LineJoin.reverse(join),
					miterLimit, dashes, dashPhase);
		}

		@Override
		public java.awt.Stroke createStroke(
				float width,
				int startCap,
				int endCap,
				int join,
				float miterLimit,
				float[] dashes,
				float dashPhase,
				java.awt.geom.AffineTransform fillTransform,
				java.awt.geom.AffineTransform strokeTransform,
				int compoundArray) {
			// Delegates with dash cap 0 and a null renderer, so both overloads yield the same
			// BasicStroke for the same shared arguments.
			return createStroke(width, startCap, endCap, join, miterLimit, dashes,
					dashPhase, 0, fillTransform,
					strokeTransform, compoundArray, null);
		}
	}

	static final class ExtendedStrokeFactory implements StrokeCreator {
		@Override
		public java.awt.Stroke createStroke(
				float width,
				int startCap,
				int endCap,
				int join,
				float miterLimit,
				float[] dashes,
				float dashPhase,
				int dashCap,
				java.awt.geom.AffineTransform fillTransform,
				java.awt.geom.AffineTransform strokeTransform,
				int compoundArray,
				GraphicsRenderer renderer) {
			// Simple strokes use a plain BasicStroke with an adjusted miter limit
			boolean simplestStroke = dashCap == 0
					&& (dashes == null || dashes.length < 2)
					&& compoundArray == 0
					&& (strokeTransform == null || strokeTransform.isIdentity())
					&& (fillTransform == null || fillTransform.isIdentity())
					&& !isLegacyCap(startCap)
					&& !isLegacyCap(endCap);
			// A simple stroke keeps BasicStroke but rescales the miter limit as miterLimit * 1.8 -
			// 0.799, so a limit of 10 becomes 17.201 and a limit of 1 becomes 1.001.
			if (simplestStroke)
				return new java.awt.BasicStroke(
						width,
						com.aspose.nodejs.barcode.internal.drawing3.LineCapStyle
								.mapCapStyle(endCap),
						com.aspose.nodejs.barcode.internal.drawing3.LineJoin
								.reverse(join),
						miterLimit * 1.8f - 0.799f, dashes, dashPhase);

			// Anything not simple goes to ExtendedStroke, which receives both caps, the dash cap,
			// both transforms, the compound array and the renderer.
			try {
				return new com.aspose.nodejs.barcode.internal.stroke.ExtendedStroke(
						width,
						startCap,
						endCap,
						com.aspose.nodejs.barcode.internal.drawing3.LineJoin
								.reverse(join),
						miterLimit,
						dashes,
						dashPhase,
						dashCap,
						fillTransform,
						strokeTransform,
						compoundArray,
						renderer);
			}
			catch (Exception ex) {
				// A construction failure is logged and replaced by a BasicStroke with the unscaled
				// miter limit and only the end cap, so drawing goes on instead of failing.
				com.aspose.nodejs.barcode.internal.diagnostics.TraceLog.reportError(ex);
				return new java.awt.BasicStroke(width,
						com.aspose.nodejs.barcode.internal.drawing3.LineCapStyle.mapCapStyle(endCap),
						com.aspose.nodejs.barcode.internal.drawing3.LineJoin.reverse(join),
						miterLimit, dashes, dashPhase);
			}
		}

		@Override
		public java.awt.Stroke createStroke(
				float width,
				int startCap,
				int endCap,
				int join,
				float miterLimit,
				float[] dashes,
				float dashPhase,
				java.awt.geom.AffineTransform fillTransform,
				java.awt.geom.AffineTransform strokeTransform,
				int compoundArray) {
			// Unlike the full overload, this path has no simple-stroke shortcut, so even a plain
			// solid line first tries ExtendedStroke.
			try {
				return new com.aspose.nodejs.barcode.internal.stroke.ExtendedStroke(
						width,
						startCap,
						endCap,
						com.aspose.nodejs.barcode.internal.drawing3.LineJoin.reverse(join),
						miterLimit,
						dashes,
						dashPhase,
						fillTransform,
						strokeTransform,
						compoundArray);
			}
			catch (Exception ex) {
				// On failure, logs the error and returns the same BasicStroke the basic factory
				// would build.
				com.aspose.nodejs.barcode.internal.diagnostics.TraceLog.reportError(ex);
				return new java.awt.BasicStroke(
						width,
						com.aspose.nodejs.barcode.internal.drawing3.LineCapStyle.mapCapStyle(endCap),
						com.aspose.nodejs.barcode.internal.drawing3.LineJoin.reverse(join),
						miterLimit,
						dashes,
						dashPhase);
			}
		}
	}
}
