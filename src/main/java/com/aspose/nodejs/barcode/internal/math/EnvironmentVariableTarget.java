/*
 * Defines the three target ids that Environment's variable methods switch on and registers their
 * names with EnumBase; Environment treats process and machine the same way.
 */
package com.aspose.nodejs.barcode.internal.math;

public final class EnvironmentVariableTarget extends EnumBase
{

	public static final int process = 0x0;
	public static final int user = 0x1;
	public static final int machine = 0x2;

	static
	{
		register(new EnumBase.SimpleEnumInfo(EnvironmentVariableTarget.class, Integer.class)
		{
			{
				addValue("Process", (long) process);
				addValue("User", (long) user);
				addValue("Machine", (long) machine);
			}
		});
	}

	private EnvironmentVariableTarget()
	{
	}
}
