/*
 * Exposes the DataMatrix settings of a barcode generator as properties for a UI component. The
 * setters for ECC type, encode mode, columns, rows and aspect ratio repaint the component. The
 * setters for version, reader programming, the three structured-append values, ECI encoding and
 * macro characters only store the value, so those changes show on the next repaint caused by
 * something else.
 */
package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.DataMatrixSettings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Component;

public class DataMatrixBinding {
	private DataMatrixSettings settings;
	private final Component component;

	/**
	 * The settings object is stored as passed in, and every property reads and writes it, so the
	 * binding reflects changes made through other references.
	 */
	DataMatrixBinding(DataMatrixSettings settings, Component component) {
		this.component = component;
		this.settings = settings;
	}

	public DataMatrixEccType getEccType() {
		return settings.getEccType();
	}

	public void setEccType(DataMatrixEccType value) {
		settings.setEccType(value);
		component.repaint();
	}

	public DataMatrixEncodeMode getEncodeMode() {
		return settings.getEncodeMode();
	}

	public void setEncodeMode(DataMatrixEncodeMode value) {
		settings.setEncodeMode(value);
		component.repaint();
	}

	/**
	 * Columns and rows read and write the settings' column and row values as given, with no range
	 * check here.
	 */
	public int getColumns() {
		return settings.getColumn();
	}

	public void setColumns(int value) {
		settings.setColumn(value);
		component.repaint();
	}

	public int getRows() {
		return settings.getRow();
	}

	public void setRows(int value) {
		settings.setRow(value);
		component.repaint();
	}

	public DataMatrixVersion getVersion() {
		return settings.getVersion();
	}

	public void setVersion(DataMatrixVersion value) {
		settings.setVersion(value);
	}

	public boolean isReaderProgramming() {
		return settings.isReaderProgramming();
	}

	public void setReaderProgramming(boolean value) {
		settings.setReaderProgramming(value);
	}

	/**
	 * The three structured-append properties map to the barcode id, barcodes count and file id of
	 * the settings.
	 */
	public int getStructuredAppendBarcodeId() {
		return settings.getBarcodeId();
	}

	public void setStructuredAppendBarcodeId(int value) {
		settings.setBarcodeId(value);
	}

	public int getStructuredAppendBarcodesCount() {
		return settings.getBarcodesCount();
	}

	public void setStructuredAppendBarcodesCount(int value) {
		settings.setBarcodesCount(value);
	}

	public int getStructuredAppendFileId() {
		return settings.getFileId();
	}

	public void setStructuredAppendFileId(int value) {
		settings.setFileId(value);
	}

	public int getEciEncoding() {
		return settings.getEciEncoding();
	}

	public void setEciEncoding(int value) {
		settings.setEciEncoding(value);
	}

	public MacroCharacter getMacroCharacters() {
		return settings.getMacroCharacters();
	}

	public void setMacroCharacters(MacroCharacter value) {
		settings.setMacroCharacters(value);
	}

	public float getAspectRatio() {
		return settings.getAspectRatio();
	}

	public void setAspectRatio(float value) {
		settings.setAspectRatio(value);
		component.repaint();
	}

	/**
	 * Lists all twelve properties in a fixed order. Placeholders {0} to {11} match the array
	 * positions, so a new property needs both a placeholder and an array entry.
	 */
	public String toString() {
		return StringUtil.format("Col: {0}; Row: {1}; Aspect Ratio: {2}; ECC type: {3}; Version: {4}; Encode mode: {5}; Macro characters: {6}; StructuredAppendBarcodeId {7}; StructuredAppendBarcodesCount {8}; StructuredAppendFileId {9}; ECIEncoding: {10}; Reader programming: {11}",
			new Object[]{getColumns(), getRows(), getAspectRatio(), getEccType(), getVersion(), getEncodeMode(), getMacroCharacters(), getStructuredAppendBarcodeId(), getStructuredAppendBarcodesCount(), getStructuredAppendFileId(), getEciEncoding(), isReaderProgramming()});
	}
}
