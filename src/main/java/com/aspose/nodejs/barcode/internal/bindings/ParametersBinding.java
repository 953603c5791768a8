/*
 * Collects the per-type parameter objects of one BarcodeGenerator2 for display as a group. The
 * Aztec, QR, PDF417 and DataMatrix bindings receive the component so their setters can repaint it;
 * the Han Xin binding gets none. BarcodeLabel creates one instance from its generator's settings
 * and passes itself as the component.
 */
package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.CustomerInformationSettings;
import com.aspose.barcode.generation.DotCodeSettings;
import com.aspose.barcode.generation.ITF14Settings;
import com.aspose.barcode.generation.MaxiCodeSettings;
import com.aspose.barcode.generation.BarHolder;
import com.aspose.barcode.generation.SupplementSegment;
import com.aspose.barcode.generation.BarcodeGenerator2;
import com.aspose.barcode.generation.CodabarSettings;
import com.aspose.barcode.generation.CellLayout;
import com.aspose.barcode.generation.Code128Settings;
import com.aspose.barcode.generation.QuietZoneSettings;
import com.aspose.barcode.generation.SupplementSettings;
import com.aspose.barcode.generation.MatrixSettings;

import java.awt.Component;

/**
 * Groups the generator's per-type parameters. The symbology bindings are built once in the
 * constructor, while the other getters fetch from generation.getBarcodeData() on every call.
 */
public class ParametersBinding {
	/**
	 * Set once in the constructor. Every getter reads through it.
	 */
	private BarcodeGenerator2 generation;

	private AztecBinding aztec;

	private QrBinding qr;

	private Pdf417Binding pdf417;

	private DataMatrixBinding dataMatrix;

	private HanXinBinding hanXin;

	/**
	 * Each binding is paired with one sub-settings object of getBarcodeData(): shape settings for
	 * Aztec, margins for QR, marker settings for PDF417, spacing settings for DataMatrix and grid
	 * settings for Han Xin.
	 */
	ParametersBinding(BarcodeGenerator2 generation, Component component) {
		this.generation = generation;
		aztec = new AztecBinding(this.generation.getBarcodeData().getShapeSettings(), component);
		qr = new QrBinding(this.generation.getBarcodeData().getMargins(), component);
		pdf417 = new Pdf417Binding(this.generation.getBarcodeData().getMarkerSettings(), component);
		dataMatrix = new DataMatrixBinding(this.generation.getBarcodeData().getSpacingSettings(), component);
		hanXin = new HanXinBinding(this.generation.getBarcodeData().getGridSettings());
	}

	/**
	 * Returns the same fixed text for every instance, with no parameter values in it.
	 */
	public String toString() {
		return "Specific parameters";
	}

	/**
	 * Each plain getter returns one sub-settings object of getBarcodeData() with no repaint from
	 * this class. The return type tells which object it is.
	 */
	public BarHolder getBarcodeParams() {
		return generation.getBarcodeData().getBarStyle();
	}

	public CustomerInformationSettings getAztecParams() {
		return generation.getBarcodeData().getFontSettings();
	}

	public MatrixSettings getCodeParams() {
		return generation.getBarcodeData().getGraphicsStyle();
	}

	public CellLayout getCheckParams() {
		return generation.getBarcodeData().getRotationSettings();
	}

	public DataMatrixBinding getDataMatrixBinding() {
		return dataMatrix;
	}

	public QuietZoneSettings getPlacementParams() {
		return generation.getBarcodeData().getAdditionalTextSettings();
	}

	public DotCodeSettings getLinkParams() {
		return generation.getBarcodeData().getTextPadding();
	}

	public ITF14Settings getRectParams() {
		return generation.getBarcodeData().getLineSettings();
	}

	public Pdf417Binding getPdf417Binding() {
		return pdf417;
	}

	public QrBinding getQrBinding() {
		return qr;
	}

	public HanXinBinding getHanXinBinding() {
		return hanXin;
	}

	public MaxiCodeSettings getTextParams() {
		return generation.getBarcodeData().getCaptionSettings();
	}

	public AztecBinding getAztecBinding() {
		return aztec;
	}

	public Code128Settings getSpacingParams() {
		return generation.getBarcodeData().getResolutionInfo();
	}

	public CodabarSettings getMarkupParams() {
		return generation.getBarcodeData().getTextOptions();
	}

	public SupplementSettings getBorderParams() {
		return generation.getBarcodeData().getExtensionSettings();
	}

	public SupplementSegment getBarcodeSettings() {
		return generation.getBarcodeData().getBorderSettings();
	}
}
