/*
 * Holds a shared line separator constant, a single line-feed character.
 */
package com.aspose.nodejs.barcode.internal.pdf;

class Constants {
  static final String NEWLINE = "\n";
}
