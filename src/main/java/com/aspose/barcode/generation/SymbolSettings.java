/*
 * Pairs SvgOptions with a SymbolLayers layout, both created non-null by the constructor.
 * computeHash combines their computeHash results, so passing null to either setter makes hashing
 * throw.
 */
package com.aspose.barcode.generation;

public class SymbolSettings {

	private SvgOptions options;

	public SvgOptions getOptions() {
		return options;
	}

	public void setOptions(SvgOptions options) {
		this.options = options;
	}

	private SymbolLayers layout;

	public SymbolLayers getLayout() {
		return layout;
	}

	public void setLayout(SymbolLayers value) {
		layout = value;
	}

	SymbolSettings() {
		setOptions(new SvgOptions());
		setLayout(new SymbolLayers());
	}

	int computeHash() {
		int hash = 748923689;
		hash = hash * -1521134295 + getOptions().computeHash();
		hash = hash * -1521134295 + getLayout().computeHash();
		return hash;
	}
}
