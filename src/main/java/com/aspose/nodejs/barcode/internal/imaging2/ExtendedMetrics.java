/*
 * Adds two more plain int fields, each with a getter and setter, to the int and double held by
 * Metrics; the setters store values without checks.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

class ExtendedMetrics extends Metrics
{
    private int firstInt;
        public final void setFirstInt(int value)
        {
                firstInt= value;
        }
        public final int getFirstInt()
        {
            return firstInt;
        }

    private int secondInt;
        public final void setSecondInt(int value)
        {
                secondInt= value;
        }
        public final int getSecondInt()
        {
            return secondInt;
        }

}
