package com.aspose.nodejs.barcode.internal.dq;

/**
 * Where CodablockFEncoder stands in a row: the code set latched in the row (1 A, 2 B, 3 C), the
 * code set of the next character (another one after a shift), and the codes of the segment
 * prepared for it: the code set switch, the character values and how many characters they take.
 */
class EncodingState {
	private int currentMode;
	private int latchMode;
	String pendingCodes = "";
	String values = "";
	int consumed;
	boolean shift;

	public int getCurrentMode() {
		return currentMode;
	}

	public void setCurrentMode(int value) {
		currentMode = value;
	}

	public int getLatchMode() {
		return latchMode;
	}

	public void setLatchMode(int value) {
		latchMode = value;
	}
}
