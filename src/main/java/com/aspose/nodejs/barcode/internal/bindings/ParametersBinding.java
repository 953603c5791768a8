package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.a;
import com.aspose.barcode.generation.ad;
import com.aspose.barcode.generation.as;
import com.aspose.barcode.generation.ba;
import com.aspose.barcode.generation.bf;
import com.aspose.barcode.generation.bk;
import com.aspose.barcode.generation.h;
import com.aspose.barcode.generation.o;
import com.aspose.barcode.generation.q;
import com.aspose.barcode.generation.r;
import com.aspose.barcode.generation.s;
import com.aspose.barcode.generation.x;
import com.aspose.barcode.generation.y;

import java.awt.Component;

/**
 * Groups the generator's per-type parameters. The symbology bindings are built once in the
 * constructor, while the other getters fetch from generation.m() on every call.
 */
public class ParametersBinding {
	private h generation;

	private AztecBinding aztec;

	private QrBinding qr;

	private Pdf417Binding pdf417;

	private DataMatrixBinding dataMatrix;

	private HanXinBinding hanXin;

	ParametersBinding(h generation, Component component) {
		this.generation = generation;
		aztec = new AztecBinding(this.generation.m().D(), component);
		qr = new QrBinding(this.generation.m().A(), component);
		pdf417 = new Pdf417Binding(this.generation.m().z(), component);
		dataMatrix = new DataMatrixBinding(this.generation.m().v(), component);
		// HanXin gets no component, so its setters cannot repaint.
		hanXin = new HanXinBinding(this.generation.m().H());
	}

	public String toString() {
		// Fixed display text; it does not list any parameter values.
		return "Specific parameters";
	}

	public bf getBarcodeParams() {
		return generation.m().p();
	}

	public a getAztecParams() {
		return generation.m().r();
	}

	public y getCodeParams() {
		return generation.m().s();
	}

	public q getCheckParams() {
		return generation.m().u();
	}

	public DataMatrixBinding getDataMatrixBinding() {
		return dataMatrix;
	}

	public s getPlacementParams() {
		return generation.m().w();
	}

	public ad getLinkParams() {
		return generation.m().x();
	}

	public as getRectParams() {
		return generation.m().y();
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

	public ba getTextParams() {
		return generation.m().C();
	}

	public AztecBinding getAztecBinding() {
		return aztec;
	}

	public r getSpacingParams() {
		return generation.m().E();
	}

	public o getMarkupParams() {
		return generation.m().F();
	}

	public x getBorderParams() {
		return generation.m().G();
	}

	public bk getBarcodeSettings() {
		return generation.m().B();
	}
}
