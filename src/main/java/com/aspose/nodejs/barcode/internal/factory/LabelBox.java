/*
 * Holds a label's width as base width times scale plus left and right padding, with an optional
 * parent box. The cumulative getters add the parent's own value to this one, and no further
 * ancestors.
 */
package com.aspose.nodejs.barcode.internal.factory;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class LabelBox {
	private float scale;
	private int baseWidth;
	private int leftPadding;
	private int rightPadding;
	private FontUnit fontUnit;
	private LabelBox parent;

	public LabelBox() {
		// Scale starts at 1, so the scaled width is base plus padding until a scale is set.
		this.setScale((float) 1);
	}

	public LabelBox(int baseWidth) {
		this();
		this.setBaseWidth(baseWidth);
	}

	public float getScale() {
		return this.scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int getBaseWidth() {
		return this.baseWidth;
	}

	public void setBaseWidth(int baseWidth) {
		this.baseWidth = baseWidth;
	}

	public int getLeftPadding() {
		return this.leftPadding;
	}

	public void setLeftPadding(int leftPadding) {
		this.leftPadding = leftPadding;
	}

	public int getRightPadding() {
		return this.rightPadding;
	}

	public void setRightPadding(int rightPadding) {
		this.rightPadding = rightPadding;
	}

	public int getTotalPadding() {
		return this.getLeftPadding() + this.getRightPadding();
	}

	public int getScaledWidth() {
		// Base 100, scale 1.5 and padding 3 + 2 give 150 + 5 = 155.
		return (int) MathHelper.roundToEven(this.getBaseWidth() * this.getScale() + this.getTotalPadding());
	}

	public int getCumulativePadding() {
		// Adds the parent's own total padding, not its cumulative value, so a grandparent's
		// padding is left out.
		return this.getTotalPadding() + (this.getParent() == null ? 0 : this.getParent().getTotalPadding());
	}

	public int getCumulativeBaseWidth() {
		return this.getBaseWidth() + (this.getParent() == null ? 0 : this.getParent().getBaseWidth());
	}

	public int getCumulativeWidth() {
		return this.getScaledWidth() + (this.getParent() == null ? 0 : this.getParent().getScaledWidth());
	}

	public FontUnit getFontUnit() {
		return this.fontUnit;
	}

	public void setFontUnit(FontUnit fontUnit) {
		this.fontUnit = fontUnit;
	}

	public LabelBox getParent() {
		return this.parent;
	}

	public void setParent(LabelBox parent) {
		this.parent = parent;
	}
}
