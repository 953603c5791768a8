/*
 * Exposes QR settings as properties for a UI component, repainting after each setter that writes
 * the settings. The Micro QR and rectangular Micro QR versions are never written to the settings.
 * They live in public fields of this binding, are set without a repaint, and start as null.
 */
package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.generation.QrEncodeOptions;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Component;

public class QrBinding {
	private final Component component;

	private QrEncodeOptions settings;

	public MicroQRVersion microVersion;

	public RectMicroQRVersion rectMicroVersion;

	/**
	 * The settings object is stored as passed in, and every settings-backed property goes through
	 * it.
	 */
	QrBinding(QrEncodeOptions settings, Component component) {
		this.component = component;
		this.settings = settings;
	}

	public QREncodeMode getEncodeMode() {
		return settings.getEncodeMode();
	}

	public void setEncodeMode(QREncodeMode value) {
		settings.setEncodeMode(value);
		component.repaint();
	}

	public QREncodeType getEncodeType() {
		return settings.getEncodeType();
	}

	public void setEncodeType(QREncodeType value) {
		settings.setEncodeType(value);
		component.repaint();
	}

	public QRErrorLevel getErrorLevel() {
		return settings.getErrorLevel();
	}

	public void setErrorLevel(QRErrorLevel value) {
		settings.setErrorLevel(value);
		component.repaint();
	}

	public QRVersion getVersion() {
		return settings.getVersion();
	}

	public void setVersion(QRVersion value) {
		settings.setVersion(value);
		component.repaint();
	}

	public MicroQRVersion getMicroVersion() {
		return microVersion;
	}

	public void setMicroVersion(MicroQRVersion value) {
		microVersion = value;
	}

	public RectMicroQRVersion getRectMicroVersion() {
		return rectMicroVersion;
	}

	public void setRectMicroVersion(RectMicroQRVersion value) {
		rectMicroVersion = value;
	}

	/**
	 * Module size reads and writes the aspect ratio of the settings.
	 */
	public float getModuleSize() {
		return settings.getAspectRatio();
	}

	public void setModuleSize(float value) {
		settings.setAspectRatio(value);
		component.repaint();
	}

	/**
	 * The summary leaves out the two Micro QR versions held in this binding.
	 */
	public String toString() {
		return StringUtil.format("{0}; {1}; {2}; {3}; {4}", new Object[]{getVersion(), getEncodeType(), getEncodeMode(), getErrorLevel(), getModuleSize()});
	}
}
