/*
 * Models a node that joins a left and a right slot under an integer operation code, and sums the
 * two slots' sizes. The nested constant class lists the operation codes and registers each name
 * with its value through EnumBase when the class is first loaded.
 */
package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public class BinaryOperation  extends Node2  {

	private int privateOperation;
	public final int getOperation()
	{
		return privateOperation;
	}
	public final void setOperation(int value)
	{
		privateOperation = value;
	}

	private Slot privateLeft;
	public final Slot getLeft()
	{
		return privateLeft;
	}
	public final void setLeft(Slot value)
	{
		privateLeft = value;
	}

	private Slot privateRight;
	public final Slot getRight()
	{
		return privateRight;
	}
	public final void setRight(Slot value)
	{
		privateRight = value;
	}

	/**
	 * Adds the sizes of whichever slots are set, and a missing side adds nothing. Example: a left
	 * slot of size 20 and no right slot give 20, and no slots at all give 0.
	 */
	public int computeSize()
	{
		int result = 0;
		if (getLeft() != null)
	{
			result += getLeft().computeSize();
	}

		if (getRight() != null)
	{
			result += getRight().computeSize();
	}

		return result;
	}

	public static final class LogicalOperation extends EnumBase
	{
		/**
		Performs intersection logical operation.

	*/
		public static final int And = 0;
		/**
		Performs merge (union) logical operation.

	*/
		public static final int Or = 1;
		/**
		Performs xor logical operation.

	*/
		public static final int Xor = 2;
		/**
		Performs difference logical operation.

	*/
		public static final int Exclude = 3;
		/**
		Performs complement logical operation.

	*/
		public static final int Complement = 4;

		/**
		 * Private, so the class is never instantiated and only holds constants.
		 */
		private LogicalOperation()
		{
		}

		/**
		 * The values registered here must stay equal to the int constants above, because the names
		 * are matched to them.
		 */
		static
		{
			EnumBase.register(new EnumBase.SimpleEnumInfo(LogicalOperation.class, Integer.class)
			{
				{
					addConstant("And", 0L);
					addConstant("Or", 1L);
					addConstant("Xor", 2L);
					addConstant("Exclude", 3L);
					addConstant("Complement", 4L);
				}
			});
		}
	}
}
