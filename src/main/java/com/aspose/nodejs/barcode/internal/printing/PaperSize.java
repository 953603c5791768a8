/*
 * Describes one paper size by name, width, height, raw kind code and landscape flag. A raw kind of
 * 0 (PaperKind.Custom) is the only state in which setWidth, setHeight and setName are accepted;
 * any other raw kind makes them throw ArgumentException, while setRawKind and setLandscape stay
 * open. equals and hashCode use the raw kind, so sizes that getKind reports alike can still be
 * unequal.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

@ApiAnnotation
public class PaperSize {
	private String name;
	private int width;
	private int height;
	private int kind;
	boolean landscape;
	public PaperSize() {
	}
	/**
	 * Leaves the kind at 0, so the new size stays editable.
	 */
	public PaperSize(String name, int width, int height) {
		this.width = width;
		this.height = height;
		this.name = name;
	}
	public PaperSize(String name, int width, int height, int kind, boolean landscape) {
		this.width = width;
		this.height = height;
		this.name = name;
		this.kind = kind;
		this.landscape = landscape;
	}
	public int getWidth() {
		return this.width;
	}
	public void setWidth(int value) {
		// E.g. a size made with kind 9 rejects setWidth(100) and keeps its old width.
		if (this.kind != 0) {
			throw new ArgumentException();
		}
		this.width = value;
	}
	public int getHeight() {
		return this.height;
	}
	public void setHeight(int value) {
		if (this.kind != 0) {
			throw new ArgumentException();
		}
		this.height = value;
	}
	public String getName() {
		return this.name;
	}
	public void setName(String value) {
		if (this.kind != 0) {
			throw new ArgumentException();
		}
		this.name = value;
	}
	public int getKind() {
		// kinds beyond the last known paper kind are reported as custom
		if (this.kind > PaperKind.PrcEnvelopeNumber10Rotated) {
			return PaperKind.Custom;
		}
		return this.kind;
	}
	/**
	 * Unlike getKind this is not clamped: raw 150 gives 150 here and 0 from getKind.
	 */
	public int getRawKind() {
		return this.kind;
	}
	/**
	 * No check here: switching to a nonzero kind locks the three setters above, and switching back
	 * to 0 unlocks them.
	 */
	public void setRawKind(int value) {
		this.kind = value;
	}
	public boolean isLandscape() {
		return this.landscape;
	}
	public void setLandscape(boolean value) {
		this.landscape = value;
	}
	void setKind(int value) {
		this.kind = value;
	}
	@Override
	public String toString() {
		return StringUtil.format("[PaperSize {0} Kind={1} Height={2} Width={3}]", getName(),
				(getKind()), (getHeight()), (getWidth()));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		PaperSize paperSize = (PaperSize) o;

		if (height != paperSize.height)
			return false;
		if (landscape != paperSize.landscape)
			return false;
		if (kind != paperSize.kind)
			return false;
		if (width != paperSize.width)
			return false;
		return name != null ? name.equals(paperSize.name) : paperSize.name == null;
	}

	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + width;
		result = 31 * result + height;
		result = 31 * result + kind;
		result = 31 * result + (landscape ? 1 : 0);
		return result;
	}
}
