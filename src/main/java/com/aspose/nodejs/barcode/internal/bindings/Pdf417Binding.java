package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.bd;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Component;

/**
 * Every setter except setEncodeMode repaints the component.
 */
public class Pdf417Binding {

	private final Component component;

	private bd settings;

	Pdf417Binding(bd settings, Component component) {
		this.component = component;
		this.settings = settings;
	}

	public Pdf417EncodeMode getEncodeMode() {
		return settings.b();
	}

	public void setEncodeMode(Pdf417EncodeMode value) {
		settings.a(value);
	}

	public Pdf417CompactionMode getCompactionMode() {
		return settings.a();
	}

	public void setCompactionMode(Pdf417CompactionMode value) {
		settings.a(value);
		component.repaint();
	}

	public Pdf417ErrorLevel getErrorLevel() {
		return settings.c();
	}

	public void setErrorLevel(Pdf417ErrorLevel value) {
		settings.a(value);
		component.repaint();
	}

	public boolean isTruncated() {
		return settings.d();
	}

	public void setTruncated(boolean value) {
		settings.a(value);
		component.repaint();
	}

	public int getColumns() {
		return settings.e();
	}

	public void setColumns(int value) {
		// The int setters differ only by letter: a is columns, b rows, c security level, d segment
		// count and e segment index.
		settings.a(value);
		component.repaint();
	}

	public int getRows() {
		return settings.f();
	}

	public void setRows(int value) {
		settings.b(value);
		component.repaint();
	}

	public float getAspectRatio() {
		return settings.g();
	}

	public void setAspectRatio(float value) {
		settings.a(value);
		component.repaint();
	}

	public int getSecurityLevel() {
		return settings.h();
	}

	public void setSecurityLevel(int value) {
		settings.c(value);
		component.repaint();
	}

	public void setSegmentCount(int value) {
		settings.d(value);
		component.repaint();
	}

	public int getSegmentCount() {
		return settings.i();
	}

	public void setSegmentIndex(int value) {
		settings.e(value);
		component.repaint();
	}

	public int getSegmentIndex() {
		return settings.j();
	}

	/**
	 * Named describe rather than toString, so printing this binding gives Object's default text.
	 */
	public String describe() {
		return StringUtil.format("Col: {0}; Row: {1}; {2}; {3}; {4}", new Object[]{getColumns(), getRows(), getAspectRatio(), getCompactionMode(), getErrorLevel()});
	}
}
