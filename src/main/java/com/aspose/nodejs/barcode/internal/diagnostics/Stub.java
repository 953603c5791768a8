/*
 * Provides a static warmUp method whose body does nothing.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

public class Stub {
    public static void warmUp() {
    }
}
