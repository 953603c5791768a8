/*
 * Exposes drive kinds as int constants. When the class is initialised, it also registers a display
 * name for each value with EnumBase, such as "CDRom" for 5. The constants and the registered
 * values must be kept in step.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

@ApiAnnotation
public final class DriveType extends EnumBase {
	public static final int CDROM = 5;
	public static final int FIXED = 3;
	public static final int NETWORK = 4;
	public static final int NO_ROOT_DIRECTORY = 1;
	public static final int RAM = 6;
	public static final int REMOVABLE = 2;
	public static final int UNKNOWN = 0;
	static {
		EnumBase.register(new EnumBase.SimpleEnumInfo(DriveType.class, Integer.class) {
			{
				addValue("CDRom", 5l);
				addValue("Fixed", 3l);
				addValue("Network", 4l);
				addValue("NoRootDirectory", 1l);
				addValue("Ram", 6l);
				addValue("Removable", 2l);
				addValue("Unknown", 0l);
			}
		});
	}
}
