/*
 * Declares an empty class with no members or behaviour.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

public class Sentinel {
}
