package com.aspose.nodejs.barcode.internal.filters;

public class SegmentPair {
}
