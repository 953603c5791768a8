/*
 * Subclasses Node2 without adding members, and Annotation2 and ColorTable extend it.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Placeholder  extends Node2  {
}
