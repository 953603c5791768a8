/*
 * Exposes PDF417 settings as properties for a UI component. Every setter except setEncodeMode
 * calls repaint after writing; setEncodeMode only stores the value. The summary text comes from
 * describe rather than toString.
 */
package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417Settings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Component;

public class Pdf417Binding {

	private final Component component;

	private Pdf417Settings settings;

	Pdf417Binding(Pdf417Settings settings, Component component) {
		this.component = component;
		this.settings = settings;
	}

	public Pdf417EncodeMode getEncodeMode() {
		return settings.getEncodeMode();
	}

	public void setEncodeMode(Pdf417EncodeMode value) {
		settings.setEncodeMode(value);
	}

	public Pdf417CompactionMode getCompactionMode() {
		return settings.getCompactionMode();
	}

	public void setCompactionMode(Pdf417CompactionMode value) {
		settings.setCompactionMode(value);
		component.repaint();
	}

	public Pdf417ErrorLevel getErrorLevel() {
		return settings.getErrorLevel();
	}

	public void setErrorLevel(Pdf417ErrorLevel value) {
		settings.setErrorLevel(value);
		component.repaint();
	}

	public boolean isTruncated() {
		return settings.isTruncated();
	}

	public void setTruncated(boolean value) {
		settings.setTruncated(value);
		component.repaint();
	}

	public int getColumns() {
		return settings.getColumns();
	}

	/**
	 * Columns and rows are passed through unchanged, with no range check here.
	 */
	public void setColumns(int value) {
		settings.setColumns(value);
		component.repaint();
	}

	public int getRows() {
		return settings.getRows();
	}

	public void setRows(int value) {
		settings.setRows(value);
		component.repaint();
	}

	public float getAspectRatio() {
		return settings.getAspectRatio();
	}

	public void setAspectRatio(float value) {
		settings.setAspectRatio(value);
		component.repaint();
	}

	/**
	 * Security level is stored as the macro segment index, so the two share one value. The segment
	 * count maps to the macro segment count, and the segment index property writes the separate
	 * macro segment id.
	 */
	public int getSecurityLevel() {
		return settings.getMacroSegmentIndex();
	}

	public void setSecurityLevel(int value) {
		settings.setMacroSegmentIndex(value);
		component.repaint();
	}

	public void setSegmentCount(int value) {
		settings.setMacroSegmentCount(value);
		component.repaint();
	}

	public int getSegmentCount() {
		return settings.getMacroSegmentCount();
	}

	public void setSegmentIndex(int value) {
		settings.setMacroSegmentId(value);
		component.repaint();
	}

	public int getSegmentIndex() {
		return settings.getMacroSegmentId();
	}

	/**
	 * Summarizes columns, rows, aspect ratio, compaction mode and error level. Encode mode,
	 * truncation and the macro values are left out.
	 */
	public String describe() {
		return StringUtil.format("Col: {0}; Row: {1}; {2}; {3}; {4}", new Object[]{getColumns(), getRows(), getAspectRatio(), getCompactionMode(), getErrorLevel()});
	}
}
