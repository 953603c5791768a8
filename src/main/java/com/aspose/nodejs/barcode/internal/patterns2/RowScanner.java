package com.aspose.nodejs.barcode.internal.patterns2;

public class RowScanner {
}
