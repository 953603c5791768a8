/*
 * Exposes the Aztec options of a barcode generator as properties for a UI component. Each setter
 * writes the shared AztecOptions object and then calls repaint on the component so the new value
 * is drawn. The options object is stored as passed in, so the getters also show changes made
 * through other references to it.
 */
package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.AztecOptions;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Component;

public class AztecBinding {

	private final Component component;
	private AztecOptions settings;

	/**
	 * Size here reads and writes the error-correction value of the options.
	 */
	public int getSize() {
		return settings.getErrorCorrection();
	}

	public void setSize(int value) {
		settings.setErrorCorrection(value);
		component.repaint();
	}

	public AztecSymbolMode getSymbolMode() {
		return settings.getSymbolMode();
	}

	public void setSymbolMode(AztecSymbolMode value) {
		settings.setSymbolMode(value);
		component.repaint();
	}

	public float getAspectRatio() {
		return settings.getAspectRatio();
	}

	public void setAspectRatio(float value) {
		settings.setAspectRatio(value);
		component.repaint();
	}

	public String toString() {
		return StringUtil.format("{0}; {1}; {2}", new Object[]{getSymbolMode(), getSize(), getAspectRatio()});
	}

	AztecBinding(AztecOptions settings, Component component) {
		this.component = component;
		this.settings = settings;
	}
}
