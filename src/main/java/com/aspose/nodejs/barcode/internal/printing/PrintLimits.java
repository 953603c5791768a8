/*
 * Holds one shared count limit for printing code, set to 100.
 */
package com.aspose.nodejs.barcode.internal.printing;

public class PrintLimits {

    public static final int MAX_COUNT = 100;

}
