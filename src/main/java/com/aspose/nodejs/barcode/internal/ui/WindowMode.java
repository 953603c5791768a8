/*
 * Declares three integer window-mode constants (None 1, Modal 2, DropDown 3) and registers the
 * same names and values with EnumBase as a simple enum.
 */
package com.aspose.nodejs.barcode.internal.ui;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class WindowMode extends EnumBase
{
	public static final int DROP_DOWN = 3;
	public static final int MODAL = 2;
	public static final int NONE = 1;

	static
	{
	    EnumBase.register(new SimpleEnumInfo(WindowMode.class, Integer.class) { 
		{
		    addValue("DropDown", 3L);
		    addValue("Modal", 2L);
		    addValue("None", 1L);
	        }
	    });
	}
}
