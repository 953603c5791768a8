package com.aspose.nodejs.barcode.internal.collections;

/**
 * A source of rule items that an element list may be built from. state.ElementList accepts one
 * and keeps nothing of it, so the type declares no members.
 */
public interface ItemSource {
}
