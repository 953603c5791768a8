/*
 * Integer codes for where a print run goes, registered with EnumBase by name; runPipeline uses
 * PrintToPreview for single-pass pipelines and otherwise file or printer according to
 * isPrintToFile.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class PrintDestination extends EnumBase {
	public static final int PrintToFile = 0;
	public static final int PrintToPreview = 1;
	public static final int PrintToPrinter = 2;
	private PrintDestination() {
	}

	static {
		EnumBase.register(new EnumBase.SimpleEnumInfo(PrintDestination.class, Integer.class) {
			{
				addValue("PrintToFile", (long) (PrintToFile));
				addValue("PrintToPreview", (long) (PrintToPreview));
				addValue("PrintToPrinter", (long) (PrintToPrinter));
			}
		});
	}
}
