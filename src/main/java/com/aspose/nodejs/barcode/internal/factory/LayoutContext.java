/*
 * Carries the state for one layout. The barcode is set only by the constructor, because its setter
 * is private. The auto-size mode, label, element and the two spacing values can be changed later.
 * Label and element stay null and both spaces stay 0 until they are set.
 */
package com.aspose.nodejs.barcode.internal.factory;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;

public class LayoutContext {
	private LabelBox label;
	private LayoutElement element;
	private BarcodeLayout barcode;
	private AutoSizeMode autoSizeMode;
	private int horizontalSpace;
	private int verticalSpace;

	public LayoutContext(BarcodeLayout barcode, AutoSizeMode autoSizeMode) {
		this.setBarcode(barcode);
		this.setAutoSizeMode(autoSizeMode);
	}

	public LabelBox getLabel() {
		return this.label;
	}

	public void setLabel(LabelBox labelBox) {
		this.label = labelBox;
	}

	public LayoutElement getElement() {
		return this.element;
	}

	public void setElement(LayoutElement element) {
		this.element = element;
	}

	public BarcodeLayout getBarcode() {
		return this.barcode;
	}

	private void setBarcode(BarcodeLayout value) {
		this.barcode = value;
	}

	public AutoSizeMode getAutoSizeMode() {
		return this.autoSizeMode;
	}

	public void setAutoSizeMode(AutoSizeMode autoSizeMode) {
		this.autoSizeMode = autoSizeMode;
	}

	public int getHorizontalSpace() {
		return this.horizontalSpace;
	}

	public void setHorizontalSpace(int horizontalSpace) {
		this.horizontalSpace = horizontalSpace;
	}

	public int getVerticalSpace() {
		return this.verticalSpace;
	}

	public void setVerticalSpace(int verticalSpace) {
		this.verticalSpace = verticalSpace;
	}
}
