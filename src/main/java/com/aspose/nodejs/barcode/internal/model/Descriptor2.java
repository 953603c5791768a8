/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.aspose.nodejs.barcode.internal.model;

public abstract class Descriptor2 {
}
