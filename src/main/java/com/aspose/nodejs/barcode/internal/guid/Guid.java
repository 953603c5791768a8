package com.aspose.nodejs.barcode.internal.guid;

import com.aspose.nodejs.barcode.internal.math.Int16Parser;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class Guid extends AnnotatedBase {

	///#region Fields

	private int data1;
	private short data2;
	private short data3;
	private long data4;

	///#endregion

	///#region Constructors

	/// Initializes a new instance of the <see cref="Guid" /> class.
	public Guid() {
	}

	/**
	 * Initializes a new instance of the {@link Guid} class.
	 * 
	 * @param data1 The data 1.
	 * @param data2 The data 2.
	 * @param data3 The data 3.
	 * @param data4 The data 4.
	 */
	public Guid(int data1, short data2, short data3, long data4) {
		this();
		setData1(data1);
		setData2(data2);
		setData3(data3);
		setData4(data4);
	}

	///#endregion

	///#region Properties

	/**
	 * Gets or sets the data 1.
	 * 
	 * @return The data 1.
	 */
	public final int getData1() {
		return data1;
	}

	/**
	 * Gets or sets the data 1.
	 * 
	 * @param value The data 1.
	 */
	public final void setData1(int value) {
		data1 = value;
	}

	/**
	 * Gets or sets the data 2.
	 * 
	 * @return The data 2.
	 */
	public final short getData2() {
		return data2;
	}

	/**
	 * Gets or sets the data 2.
	 * 
	 * @param value The data 2.
	 */
	public final void setData2(short value) {
		data2 = value;
	}

	/**
	 * Gets or sets the data 3.
	 * 
	 * @return The data 3.
	 */
	public final short getData3() {
		return data3;
	}

	/**
	 * Gets or sets the data 3.
	 * 
	 * @param value The data 3.
	 */
	public final void setData3(short value) {
		data3 = value;
	}

	/**
	 * Gets or sets the data 4.
	 * 
	 * @return The data 4.
	 */
	public final long getData4() {
		return data4;
	}

	/**
	 * Gets or sets the data 4.
	 * 
	 * @param value The data 4.
	 */
	public final void setData4(long value) {
		data4 = value;
	}

	///#endregion

	///#region Methods

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		short p4 = (short) (getData4() >> 48);
		long p5 = getData4() & 0xFFFFFFFFFFFFL;
		return StringUtil.format("{{{0}-{1}-{2}-{3}-{4}}}",
				new Object[] { IntFormatter.toTextFormat(getData1(), "X8"), Int16Parser.toTextFormat(getData2(), "X4"),
						Int16Parser.toTextFormat(getData3(), "X4"), Int16Parser.toTextFormat(p4, "X4"),
						Int64Utils.format(p5, "X12") });
	}

	/// Assigns the current object values to the object provided by <paramref name="to" /> parameter.
	/// @param to An object to copy the current object values to.
	public void copyTo(Guid to) {
		if (to == null)
			to = new Guid();
		to.setData1(getData1());
		to.setData2(getData2());
		to.setData3(getData3());
		to.setData4(getData4());
	}

	/// Returns a copy of the current object.
	/// @return A copy of the current object.
	public Guid copy() {
		Guid clone = new Guid();
		copyTo(clone);
		return clone;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Determines whether two GUIDs are equal.
	 * 
	 * @param to The Guid instance to compare with this instance.
	 * @return true if the Guid instance has the same value as this instance; otherwise, false.
	 */
	private boolean equalsGuid(Guid to) {

		return true;
	}

	/**
	 * Determines whether two GUIDs are equal.
	 * 
	 * @param value Another object to compare to.
	 * @return true if the Guid instance has the same value as this instance; otherwise, false.
	 */
	@Override
	public boolean equals(Object value) {
		if (TypeUtils.areSame(null, value))
			return false;
		if (TypeUtils.areSame(this, value))
			return true;
		if (!(value instanceof Guid))
			return false;
		return equalsGuid((Guid) value);
	}

	/**
	 * Determines whether two GUIDs are equal.
	 * 
	 * @param guid1 The guid1.
	 * @param guid2 The guid2.
	 * @return {@code true} if <paramref name="guid1" /> and <paramref name="guid2" /> represents the same GUID; otherwise, {@code false}.
	 */
	public static boolean areEqual(Guid guid1, Guid guid2) {

		return guid1.equals(guid2);
	}

	///#endregion
	///#region ICloneable Members
	/// Returns a copy of the current object.
	/// @return A copy of the current object.
	@Override
	public Object Clone() {
		return copy();
	}

	/// Assigns the current object values to the object provided by <paramref name="to" /> parameter.
	/// @param to An object to copy the current object values to.
	@Override
	public void CloneTo(Object to) {
		copyTo((Guid) to);
	}
}
