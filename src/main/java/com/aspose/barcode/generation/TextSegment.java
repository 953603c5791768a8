package com.aspose.barcode.generation;

/**
 * Plain text in the default encoding.
 */
class TextSegment extends Segment
{
    String text;

    TextSegment(String text)
    {
        this.text = text;
    }
}
