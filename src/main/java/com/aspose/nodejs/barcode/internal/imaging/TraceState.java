package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
* <summary> Contains information to perform skipping of a frequent element.
* </summary>
*/
public class TraceState extends AnnotatedBase {
	public int value;

	public int state;

	public int low;

	public int high;

	public TraceState() {
	}

	/**
	 * The range starts collapsed, with low and high both equal to the node index.
	 */
	public TraceState(HistogramNode node, int state) {
		this();
		this.state = state;
		this.value = node.value;
		this.high = node.index;
		this.low = node.index;
	}

	/**
	 * Swaps states 1 and 2. Any other state is left unchanged.
	 */
	public void toggleState() {
		if (state == 2) {
			state = 1;
		} else if (state == 1) {
			state = 2;
		}
	}

	/**
	 * Copies TraceState structure to another.
	 * 
	 * @param other
	 *            Target TraceState.
	 */
	public void copyInto(TraceState other) {
		// Overwrites all four fields of other.
		other.value = this.value;
		other.state = this.state;
		other.low = this.low;
		other.high = this.high;
	}

	/**
	 * Gets a copy of the TraceState.
	 * 
	 * @return Copied TraceState.
	 */
	public TraceState copy() {
		TraceState rslt = new TraceState();
		this.copyInto(rslt);
		return rslt;
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Compares current structure to another.
	 * 
	 * @param other
	 *            Another TraceState.
	 * @return true if all fields are the same.
	 */
	private boolean matchesFields(TraceState other) {
		return (other.value == value) && (other.state == state)
				&& (other.low == low) && (other.high == high);
	}

	@Override
	public boolean equals(Object obj) {
		// Null is never equal. Fields are compared only against another TraceState.
		if (TypeUtils.areSame(null, obj)) {
			return false;
		}

		if (TypeUtils.areSame(this, obj)) {
			return true;
		}

		if (!(obj instanceof TraceState)) {
			return false;
		}

		return matchesFields((TraceState) obj);
	}

	public int hash() {
		return value ^ state ^ low ^ high;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object target) {
		copyInto((TraceState) target);
	}
}
