/*
 * Groups the text, padding, barcode and margin sizes with the layout context they belong to. Every
 * Size goes through copy() when it is stored and again when it is returned.
 */
package com.aspose.nodejs.barcode.internal.factory;

import com.aspose.nodejs.barcode.internal.drawing2.Size;

public class LayoutBounds {
	private LayoutContext context;
	/**
	 * These defaults are always replaced, because the constructor sets all four sizes.
	 */
	private Size barcodeBounds = new Size();
	private Size textBounds = new Size();
	private Size paddingBounds = new Size();
	private Size marginBounds = new Size();

	/**
	 * The argument order (text, padding, barcode, margin) differs from the field order. A null
	 * size throws NullPointerException from copy().
	 */
	public LayoutBounds(Size textBounds, Size paddingBounds, Size barcodeBounds, Size marginBounds,
			LayoutContext context) {
		this.setTextBounds(textBounds);
		this.setPaddingBounds(paddingBounds);
		this.setBarcodeBounds(barcodeBounds);
		this.setMarginBounds(marginBounds);
		this.setContext(context);
	}

	public LayoutContext getContext() {
		return this.context;
	}

	public void setContext(LayoutContext context) {
		this.context = context;
	}

	public Size getBarcodeBounds() {
		return this.barcodeBounds.copy();
	}

	public void setBarcodeBounds(Size bounds) {
		this.barcodeBounds = bounds.copy();
	}

	public Size getTextBounds() {
		return this.textBounds.copy();
	}

	public void setTextBounds(Size bounds) {
		this.textBounds = bounds.copy();
	}

	public Size getPaddingBounds() {
		return this.paddingBounds.copy();
	}

	public void setPaddingBounds(Size bounds) {
		this.paddingBounds = bounds.copy();
	}

	public Size getMarginBounds() {
		return this.marginBounds.copy();
	}

	public void setMarginBounds(Size bounds) {
		this.marginBounds = bounds.copy();
	}
}
