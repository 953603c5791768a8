package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.generation.ap;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Holds no component, so none of these setters repaint. Changes show on the owning label's next
 * repaint.
 */
public class HanXinBinding {
	private ap settings;

	HanXinBinding(ap settings) {
		this.settings = settings;
	}

	public int getMask() {
		return settings.d();
	}

	public void setMask(int value) {
		settings.a(value);
	}

	public HanXinEncodeMode getEncodeMode() {
		return settings.c();
	}

	public void setEncodeMode(HanXinEncodeMode value) {
		settings.a(value);
	}

	public HanXinErrorLevel getErrorLevel() {
		return settings.b();
	}

	public void setErrorLevel(HanXinErrorLevel value) {
		settings.a(value);
	}

	public HanXinVersion getVersion() {
		return settings.a();
	}

	public void setVersion(HanXinVersion value) {
		settings.a(value);
	}

	public String toString() {
		// Output order is version, encode mode, then error level.
		return StringUtil.format("{0}; {1}; {2};", new Object[]{getVersion(), getEncodeMode(), getErrorLevel()});
	}
}
