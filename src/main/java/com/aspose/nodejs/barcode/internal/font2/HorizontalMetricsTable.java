/*
 * Holds the horizontal metrics table: full metrics for the first glyphs, then bare left side
 * bearings for the rest. getMetric fills in the missing parts for those later glyphs.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.reflection.Provider;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class HorizontalMetricsTable
{
	static 
	{
            // Lets TypeUtil create HorizontalMetric instances through this provider.
            TypeUtil.register(HorizontalMetric.class, new Provider(){
                public HorizontalMetric newInstance(){return new HorizontalMetric();}
                @Override
                public java.lang.Object get(){return newInstance();}
            });
        }

	public HorizontalMetric[] horizontalMetrics;
	public short[] leftSideBearings;

	public HorizontalMetricsTable(BinaryReader reader, int numItems, int totalMetrics) 
	{
		this.horizontalMetrics = new HorizontalMetric[numItems];

		for (int i = 0; i < this.horizontalMetrics.length; i++) {
			this.horizontalMetrics[i] = new HorizontalMetric(reader);
		}

		// totalMetrics must be at least numItems; otherwise the array size is negative and the
		// constructor throws.
		this.leftSideBearings = new short[totalMetrics - numItems];

		for (int i = 0; i < this.leftSideBearings.length; i++) {
			this.leftSideBearings[i] = reader.readShort();
		}
	}

	public final HorizontalMetric getMetric(int index) 
	{
		if (index < this.horizontalMetrics.length) {
			return this.horizontalMetrics[index];
		}

		// Glyphs past the full metrics reuse the last advance width. At least one full metric must
		// exist, or this index is -1.
		HorizontalMetric lastMetric = this.horizontalMetrics[this.horizontalMetrics.length - 1].copy();

		short lsb = 0;
		// With 3 metrics and 2 bearings, index 4 takes bearing 1, while index 6 is past both
		// arrays and gets 0.
		if ((index - this.horizontalMetrics.length) < this.leftSideBearings.length) {
			lsb = this.leftSideBearings[index - this.horizontalMetrics.length];
		}

		return new HorizontalMetric(lastMetric.advanceWidth, lsb);
	}

}
