/*
 * Empty common base type for PackedAlignment, Placement and Transform.
 */
package com.aspose.nodejs.barcode.internal.attributes;

abstract class Positioned {

}
