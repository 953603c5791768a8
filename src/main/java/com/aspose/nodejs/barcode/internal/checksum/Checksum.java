/*
 * Contract for check-digit calculators: calculate() returns the check character as a string.
 */
package com.aspose.nodejs.barcode.internal.checksum;

public interface Checksum {
    String calculate();
}
