package com.aspose.barcode.generation;

/**
 * Text in the encoding that an ECI number names.
 */
class EciSegment extends Segment
{
    int eciNumber;
    String data;

    EciSegment(int eciNumber, String data)
    {
        this.eciNumber = eciNumber;
        this.data = data;
    }
}
