package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.ab;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Component;

/**
 * Only ECC type, encode mode, columns, rows and aspect ratio repaint. The other setters change
 * settings silently, and the change shows on the next repaint triggered elsewhere.
 */
public class DataMatrixBinding {
	private ab settings;
	private final Component component;

	DataMatrixBinding(ab settings, Component component) {
		this.component = component;
		this.settings = settings;
	}

	public DataMatrixEccType getEccType() {
		return settings.b();
	}

	public void setEccType(DataMatrixEccType value) {
		settings.a(value);
		component.repaint();
	}

	public DataMatrixEncodeMode getEncodeMode() {
		return settings.c();
	}

	public void setEncodeMode(DataMatrixEncodeMode value) {
		settings.a(value);
		component.repaint();
	}

	public int getColumns() {
		return settings.i();
	}

	public void setColumns(int value) {
		// The int setters differ only by letter: a is the barcode id, b the count, c the file id,
		// d the columns, e the rows and f the ECI encoding. Mixing them up writes the wrong field.
		settings.d(value);
		component.repaint();
	}

	public int getRows() {
		return settings.j();
	}

	public void setRows(int value) {
		settings.e(value);
		component.repaint();
	}

	public DataMatrixVersion getVersion() {
		return settings.a();
	}

	public void setVersion(DataMatrixVersion value) {
		settings.a(value);
	}

	public boolean isReaderProgramming() {
		return settings.g();
	}

	public void setReaderProgramming(boolean value) {
		settings.a(value);
	}

	public int getStructuredAppendBarcodeId() {
		return settings.d();
	}

	public void setStructuredAppendBarcodeId(int value) {
		settings.a(value);
	}

	public int getStructuredAppendBarcodesCount() {
		return settings.e();
	}

	public void setStructuredAppendBarcodesCount(int value) {
		settings.b(value);
	}

	public int getStructuredAppendFileId() {
		return settings.f();
	}

	public void setStructuredAppendFileId(int value) {
		settings.c(value);
	}

	public int getEciEncoding() {
		return settings.l();
	}

	public void setEciEncoding(int value) {
		settings.f(value);
	}

	public MacroCharacter getMacroCharacters() {
		return settings.h();
	}

	public void setMacroCharacters(MacroCharacter value) {
		settings.a(value);
	}

	public float getAspectRatio() {
		return settings.k();
	}

	public void setAspectRatio(float value) {
		settings.a(value);
		component.repaint();
	}

	public String toString() {
		// Twelve placeholders, {0} to {11}. The array must stay in exactly this order.
		return StringUtil.format("Col: {0}; Row: {1}; Aspect Ratio: {2}; ECC type: {3}; Version: {4}; Encode mode: {5}; Macro characters: {6}; StructuredAppendBarcodeId {7}; StructuredAppendBarcodesCount {8}; StructuredAppendFileId {9}; ECIEncoding: {10}; Reader programming: {11}",
			new Object[]{getColumns(), getRows(), getAspectRatio(), getEccType(), getVersion(), getEncodeMode(), getMacroCharacters(), getStructuredAppendBarcodeId(), getStructuredAppendBarcodesCount(), getStructuredAppendFileId(), getEciEncoding(), isReaderProgramming()});
	}
}
