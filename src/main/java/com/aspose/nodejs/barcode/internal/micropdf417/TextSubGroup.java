package com.aspose.nodejs.barcode.internal.micropdf417;

/**
 * The four groups of text compaction.
 */
public enum TextSubGroup {
   Alpha,
   Lower,
   Mixed,
   Punct
}
