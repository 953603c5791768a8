/*
 * Holds up to five optional MarginSettings layers plus a compact flag. The constructor sets every
 * layer to null and compact to false. computeHash skips null layers, so only the layers that are
 * set, together with the flag, feed the hash.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;

/**
 * Representing symbol layers.
 */
public class SymbolLayers {

	private MarginSettings first;

	public MarginSettings getFirst() {
		return first;
	}

	public void setFirst(MarginSettings value) {
		first = value;
	}

	private MarginSettings second;

	public MarginSettings getSecond() {
		return second;
	}

	public void setSecond(MarginSettings value) {
		second = value;
	}

	private MarginSettings third;

	public MarginSettings getThird() {
		return third;
	}

	public void setThird(MarginSettings value) {
		third = value;
	}

	private MarginSettings fourth;

	public MarginSettings getFourth() {
		return fourth;
	}

	public void setFourth(MarginSettings value) {
		fourth = value;
	}

	private MarginSettings fifth;

	public MarginSettings getFifth() {
		return fifth;
	}

	public void setFifth(MarginSettings value) {
		fifth = value;
	}

	private boolean compact;

	/**
	 * Indicates whether symbol should be compact.
	 */
	public boolean isCompact() {
		return this.compact;
	}

	public void setCompact(boolean value) {
		this.compact = value;
	}

	SymbolLayers() {
		setFirst(null);
		setSecond(null);
		setThird(null);
		setFourth(null);
		setFifth(null);
		setCompact(false);
	}

	int computeHash() {
		int hash = 495828517;
		// Because nulls are skipped, a value set in first alone hashes the same as that value set
		// in second alone.
		if (getFirst() != null)
			hash = hash * -823337729 + getFirst().hashCode();
		if (getSecond() != null)
			hash = hash * -823337729 + getSecond().hashCode();
		if (getThird() != null)
			hash = hash * -823337729 + getThird().hashCode();
		if (getFourth() != null)
			hash = hash * -823337729 + getFourth().hashCode();
		if (getFifth() != null)
			hash = hash * -823337729 + getFifth().hashCode();
		// With every layer null and compact false, the result is 495828517 * -823337729 + 0,
		// wrapped to int.
		return hash * -823337729 + BooleanHelper.toInt(isCompact());
	}

}
