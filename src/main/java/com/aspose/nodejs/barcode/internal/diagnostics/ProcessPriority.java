/*
 * Maps each priority constant to an int value. Each constructor registers its constant in a lazily
 * created map, so fromValue(32) gives Normal and an unregistered value gives null.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

public enum ProcessPriority
{
	AboveNormal(32768),
	BelowNormal(16384),
	High(128),
	Idle(64),
	Normal(32),
	RealTime(256);

	public static ProcessPriority[] getAll()
	{
		return values().clone();
	}

	public static ProcessPriority fromName(String name)
	{
		return Enum.valueOf(ProcessPriority.class, name);
	}

	/**
	 * No initializer: constants are built before static field initializers run, so one here would
	 * discard the constructors' entries.
	 */
	private static java.util.HashMap<Integer, ProcessPriority> valueMap;

	private static synchronized java.util.HashMap<Integer, ProcessPriority> getValueMap()
	{
		if (valueMap == null)
		{
			valueMap = new java.util.HashMap<Integer, ProcessPriority>();
		}

		return valueMap;
	}

	private ProcessPriority(int intValue)
	{
		value = intValue;
		getValueMap().put(intValue, this);
	}

	private int value;

	public int getValue()
	{
		return value;
	}

	public static ProcessPriority fromValue(int value)
	{
		return getValueMap().get(value);
	}
}
