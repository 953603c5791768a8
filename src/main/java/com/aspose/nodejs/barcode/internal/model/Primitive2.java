/*
 * Abstract Node2 subtype with no members, extended by Bounds in this package.
 */
package com.aspose.nodejs.barcode.internal.model;

public abstract class Primitive2  extends Node2 {
}
