/*
 * Empty public class with no fields or methods, declaring only its own type.
 */
package com.aspose.nodejs.barcode.internal.marker;

public class Reserved
{
}
