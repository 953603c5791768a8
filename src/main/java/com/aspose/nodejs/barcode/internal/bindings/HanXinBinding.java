/*
 * Exposes Han Xin settings as properties. Unlike the other bindings it takes no component and none
 * of its setters repaint, so changes appear only when something else redraws the barcode.
 */
package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.generation.HanXinSettings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class HanXinBinding {
	private HanXinSettings settings;

	HanXinBinding(HanXinSettings settings) {
		this.settings = settings;
	}

	/**
	 * Mask reads and writes the ECI encoding value of the settings.
	 */
	public int getMask() {
		return settings.getEciEncoding();
	}

	public void setMask(int value) {
		settings.setEciEncoding(value);
	}

	public HanXinEncodeMode getEncodeMode() {
		return settings.getEncodeMode();
	}

	public void setEncodeMode(HanXinEncodeMode value) {
		settings.setEncodeMode(value);
	}

	public HanXinErrorLevel getErrorLevel() {
		return settings.getErrorLevel();
	}

	public void setErrorLevel(HanXinErrorLevel value) {
		settings.setErrorLevel(value);
	}

	public HanXinVersion getVersion() {
		return settings.getVersion();
	}

	public void setVersion(HanXinVersion value) {
		settings.setVersion(value);
	}

	/**
	 * The summary covers only version, encode mode and error level, and ends with a semicolon.
	 */
	public String toString() {
		return StringUtil.format("{0}; {1}; {2};", new Object[]{getVersion(), getEncodeMode(), getErrorLevel()});
	}
}
