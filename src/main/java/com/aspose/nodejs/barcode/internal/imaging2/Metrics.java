/*
 * Holds one int and one double as mutable properties; both start at zero and the setters accept
 * any value without validation.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

class Metrics
{
    private int intValue;
        public final int getIntValue()
        {
            return intValue;
        }
        public final void setIntValue(int value)
        {
                intValue= value;
        }


    private double doubleValue;
        public final double getDoubleValue()
        {
            return doubleValue;
        }
        public final void setDoubleValue(double value)
        {
                doubleValue= value;
        }

}
