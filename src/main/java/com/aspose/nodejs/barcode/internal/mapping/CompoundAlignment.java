/*
 * Groups alignments under one object that always reports itself composite and one-sided, returns
 * the parts list from getComponents, and passes every normal and segment request to the first
 * alignment.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.margin.MarginRect;
import com.aspose.nodejs.barcode.internal.margin.PathSegment;
import java.util.List;

public class CompoundAlignment implements Alignment {
	private final Alignment first;

	private final List<Alignment> parts;

	public CompoundAlignment(Alignment first, List<Alignment> parts) {
		this.first = first;
		this.parts = parts;
	}

	@Override
	public boolean isComposite() {
		return true;
	}

	@Override
	public List<Alignment> getComponents() {
		// Returns the very list given to the constructor, so changes made through either reference
		// are seen by both.
		return this.parts;
	}

	@Override
	public boolean isTwoSided() {
		return false;
	}

	@Override
	public MarginRect normalAt(float dx, float dy) {
		return this.first.normalAt(dx, dy);
	}

	@Override
	public MarginRect unitNormalAt(float dx, float dy) {
		return this.first.unitNormalAt(dx, dy);
	}

	@Override
	public PathSegment alignLine(float[] coords, int i) {
		return this.first.alignLine(coords, i);
	}

	@Override
	public PathSegment alignCurve(float[] coords, int i) {
		return this.first.alignCurve(coords, i);
	}
}
