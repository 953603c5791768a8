/*
 * INFINITE (-1) marks an unbounded wait or a timer time that never fires.
 */
package com.aspose.nodejs.barcode.internal.threading;

public class TimeoutConstants {
	public static int INFINITE = -1;
}
