/*
 * Describes one paper source by name, raw kind code and selected flag. getKind reports any raw
 * kind of 256 or more as 257 while getRawKind returns the stored code, and equals and hashCode use
 * the stored code.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

@ApiAnnotation
public class PaperSource {
	private int kind;
	private String name;
	boolean selected;
	
	public PaperSource() {
		// 257 matches what getKind reports for any raw kind from 256 up, so a default source gives
		// 257 from both getters.
		this.kind = 257;
		this.name = StringUtil.EMPTY;
	}
	public PaperSource(String name, int kind) {
		this.name = name;
		this.kind = kind;
	}
	PaperSource(String name, int kind, boolean selected) {
		this.name = name;
		this.kind = kind;
		this.selected = selected;
	}
	public int getKind() {
		// raw kinds from 256 on are reported as custom
		if (this.kind >= 256) {
			// E.g. raw 300 reports 257 here while getRawKind still gives 300, so sources with raw
			// 300 and 400 look alike here yet are unequal.
			return 257;
		}
		return this.kind;
	}
	public String getName() {
		return this.name;
	}
	public void setName(String value) {
		this.name = value;
	}
	public int getRawKind() {
		return this.kind;
	}
	public void setRawKind(int value) {
		this.kind = value;
	}
	public boolean isSelected() {
		return this.selected;
	}
	public void setSelected(boolean value) {
		this.selected = value;
	}

	@Override
	public String toString() {
		return StringUtil.format("[PaperSource {0} Kind={1}]", getName(), (getKind()));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		PaperSource that = (PaperSource) o;

		if (selected != that.selected)
			return false;
		if (kind != that.kind)
			return false;
		return name != null ? name.equals(that.name) : that.name == null;
	}

	@Override
	public int hashCode() {
		int result = kind;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (selected ? 1 : 0);
		return result;
	}
}
