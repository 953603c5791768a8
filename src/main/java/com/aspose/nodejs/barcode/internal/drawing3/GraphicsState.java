/*
 * Snapshots a GraphicsRenderer's drawing settings so that applyTo can put them back later:
 * compositing, clip, interpolation, page scale and unit, pixel offset, rendering origin,
 * smoothing, both transforms, and text contrast and hint. With reset set, the constructor captures
 * everything first and then puts the renderer into a default state. That state's base transform is
 * built from the captured transform, page unit and page scale, combined with the given matrix.
 * States can be chained through parent, and sameState compares two snapshots field by field.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;

import java.awt.Shape;

public final class GraphicsState
{
	int compositingMode;
	int compositingQuality;
	Shape clip;
	int interpolationMode;
	float pageScale;
	int pageUnit;
	int pixelOffsetMode;

	int smoothingMode;
	Matrix transform;
	Matrix baseTransform;
	int textContrast;
	int textRenderingHint;
	/**
	 * Holds the renderer's rendering origin; the constructor replaces this initial point.
	 */
	Point2 stroke = new Point2();

	/**
	 * Set only through setParent; the constructors leave it null.
	 */
	private GraphicsState parent = null;

	/**
	 * Package-private shortcut that uses the identity matrix for the reset.
	 */
	GraphicsState(GraphicsRenderer renderer, boolean reset)
	{
		this(renderer, Matrix.IDENTITY, reset);
	}

	public GraphicsState getParent()
	{
		return this.parent;
	}
	public void setParent(GraphicsState parent)
	{
		this.parent = parent;
	}

	public GraphicsState(GraphicsRenderer renderer, Matrix matrix, boolean reset)
	{
		this.compositingMode = renderer.getCompositingMode();
		this.compositingQuality = renderer.getCompositingQuality();
		this.clip = renderer.getGraphics2().getClip();
		this.interpolationMode = renderer.getInterpolationMode();
		this.pageScale = renderer.getPageScale();
		this.pageUnit = renderer.getPageUnit();
		this.pixelOffsetMode = renderer.getPixelOffsetMode();
		this.stroke = renderer.getRenderingOrigin();
		this.smoothingMode = renderer.getSmoothingMode();
		this.transform = renderer.getTransform();
		this.baseTransform = renderer.getTransform2();
		// A missing base transform is stored as an identity copy, so applyTo hands the renderer a
		// matrix rather than null.
		if (this.baseTransform == null) {
			this.baseTransform = Matrix.IDENTITY.copy();
		}
		this.textContrast = renderer.getTextContrast();
		this.textRenderingHint = renderer.getTextRenderingHint();
		// The reset runs after every field is read, so resetRenderer sees the caller's transform,
		// page unit and page scale rather than the defaults it sets.
		if (reset)
			resetRenderer(renderer, matrix);
	}

	/**
	 * Writes back each value the constructor captured; the clip goes through the underlying
	 * graphics object.
	 */
	public void applyTo(GraphicsRenderer renderer)
	{
		renderer.setCompositingMode(this.compositingMode);
		renderer.setCompositingQuality(this.compositingQuality);
		renderer.getGraphics2().setClip(this.clip);
		renderer.setInterpolationMode(this.interpolationMode);
		renderer.setPageScale(this.pageScale);
		renderer.setPageUnit(this.pageUnit);
		renderer.setPixelOffsetMode(this.pixelOffsetMode);
		renderer.setRenderingOrigin(this.stroke);
		renderer.setSmoothingMode(this.smoothingMode);
		renderer.setTransform(this.transform);
		renderer.setTransform2(this.baseTransform);
		renderer.setTextContrast(this.textContrast);
		renderer.setTextRenderingHint(this.textRenderingHint);
	}

	private void resetRenderer(GraphicsRenderer renderer, Matrix matrix)
	{
		// Pending drawing is flushed before the settings it was issued under change.
		renderer.flush();
		renderer.setCompositingMode(0);
		renderer.setCompositingQuality(0);
		renderer.resetClip();
		renderer.setInterpolationMode(3);
		renderer.setPageScale(1.0F);
		renderer.setPageUnit(1);
		renderer.setPixelOffsetMode(0);
		renderer.setSmoothingMode(3);
		// The new base transform is the captured transform scaled for the captured page unit and
		// scale, then combined with the matrix argument on the next line.
		renderer.setTransform2(Matrix.fromAffineTransform(GraphicsHelper.applyScale(this.transform.getTransform(), this.pageUnit, this.pageScale)));
		renderer.transform2(matrix.getTransform());
		renderer.setTextContrast(4);
		renderer.setTextRenderingHint(0);
	}

	/**
	 * Compares field by field and handles nulls. The parent is compared with equals, which
	 * GraphicsState does not override, so the two parents must be the same object.
	 */
	public static boolean sameState(GraphicsState state, Object other)
	{
		if (state == other)
			return true;
		if (other == null)
			return false;
		if (!(other instanceof GraphicsState))
			return false;
		GraphicsState otherState = (GraphicsState)other;
		if (state.baseTransform == null)
		{
			if (otherState.baseTransform != null)
				return false;
		}
		else if (!state.baseTransform.equals(otherState.baseTransform))
			return false;
		if (state.clip == null)
		{
			if (otherState.clip != null)
				return false;
		}
		else if (!state.clip.equals(otherState.clip))
			return false;
		if (state.compositingMode != otherState.compositingMode)
			return false;
		if (state.compositingQuality != otherState.compositingQuality)
			return false;
		if (state.interpolationMode != otherState.interpolationMode)
			return false;
		if (state.parent == null)
		{
			if (otherState.parent != null)
				return false;
		}
		else if (!state.parent.equals(otherState.parent))
			return false;
		// Compares bit patterns, so two NaN scales match while 0.0 and -0.0 do not.
		if (Float.floatToIntBits(state.pageScale) != Float.floatToIntBits(otherState.pageScale))
			return false;
		if (state.pageUnit != otherState.pageUnit)
			return false;
		if (state.pixelOffsetMode != otherState.pixelOffsetMode)
			return false;
		if (state.stroke == null)
		{
			if (otherState.stroke != null)
				return false;
		}
		else if (!state.stroke.equals(otherState.stroke))
			return false;
		if (state.smoothingMode != otherState.smoothingMode)
			return false;
		if (state.textContrast != otherState.textContrast)
			return false;
		if (state.textRenderingHint != otherState.textRenderingHint)
			return false;
		if (state.transform == null)
		{
			if (otherState.transform != null)
				return false;
		}
		else if (!state.transform.equals(otherState.transform))
			return false;
		return true;
	}
}
