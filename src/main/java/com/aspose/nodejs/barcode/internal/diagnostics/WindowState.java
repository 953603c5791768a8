/*
 * Maps each window state to an int value that the constructor registers in a lazily created map,
 * so fromValue(3) gives Maximized and an unregistered value gives null.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

public enum WindowState
{
	Hidden(1),
	Maximized(3),
	Minimized(2),
	Normal(0);

	public static WindowState[] getAll()
	{
		return values().clone();
	}

	public static WindowState fromName(String name)
	{
		return Enum.valueOf(WindowState.class, name);
	}

	/**
	 * Left uninitialized so that the map filled during constant construction is not replaced
	 * afterwards.
	 */
	private static java.util.HashMap<Integer, WindowState> valueMap;

	private static synchronized java.util.HashMap<Integer, WindowState> getValueMap()
	{
		if (valueMap == null)
		{
			valueMap = new java.util.HashMap<Integer, WindowState>();
		}

		return valueMap;
	}

	private WindowState(int intValue)
	{
		value = intValue;
		getValueMap().put(intValue, this);
	}

	private int value;

	public int getValue()
	{
		return value;
	}

	public static WindowState fromValue(int value)
	{
		return getValueMap().get(value);
	}
}
