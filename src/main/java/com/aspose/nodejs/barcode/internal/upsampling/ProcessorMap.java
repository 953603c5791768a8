/*
 * Chooses one ComponentFilter per component from how its sampling factors compare with the frame
 * maxima, keyed by the component id read as an unsigned byte; getProcessor later looks the filter
 * up by the same key. The plane index given to each filter is the component's position in
 * scanComponents.
 */
package com.aspose.nodejs.barcode.internal.upsampling;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.sampling.BlockUpsampler;
import com.aspose.nodejs.barcode.internal.sampling.ComponentFilter;
import com.aspose.nodejs.barcode.internal.sampling.NoOpFilter;
import com.aspose.nodejs.barcode.internal.sampling.ReplicateUpsampler;
import com.aspose.nodejs.barcode.internal.jpeg.FrameHeader;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;

public class ProcessorMap
{
	private final ActiveSet<Integer, ComponentFilter> processors = new ActiveSet<Integer, ComponentFilter>();

    public ProcessorMap(FrameHeader frameHeader, ScanComponent[] scanComponents, int maxHorizontalFactor, int maxVerticalFactor)
    {
		for (int index = 0; index < scanComponents.length; index++)
		{
			// The tests run in order, so the first match wins. With maxima 2 and 2, factors 1 and
			// 1 also divide evenly but get PlaneSmoother, not BlockUpsampler; factors 1 and 2 get
			// ReplicateUpsampler, and 2 and 2 get NoOpFilter. A component that matches no test
			// gets no entry.
			ScanComponent component = scanComponents[index];

			// The filter is chosen by how the component's sampling factors relate to the maximum ones
			if ((component.getSamplingHigh() & 0xff) == maxHorizontalFactor && (component.getSamplingLow() & 0xff) == maxVerticalFactor)
			{
				this.processors.put(component.getComponentId() & 0xff, new NoOpFilter());
			}
			else if ((component.getSamplingHigh() & 0xff) * 2 == maxHorizontalFactor && (component.getSamplingLow() & 0xff) == maxVerticalFactor)
			{
				this.processors.put(component.getComponentId() & 0xff, new ReplicateUpsampler(component, index));
			}
			else if ((component.getSamplingHigh() & 0xff) * 2 == maxHorizontalFactor && (component.getSamplingLow() & 0xff) * 2 == maxVerticalFactor)
			{
				this.processors.put(component.getComponentId() & 0xff, new PlaneSmoother(component, index));
			}
			else if (maxHorizontalFactor % (component.getSamplingHigh() & 0xff) == 0 && maxVerticalFactor % (component.getSamplingLow() & 0xff) == 0)
			{
				this.processors.put(component.getComponentId() & 0xff, new BlockUpsampler(component, index, maxHorizontalFactor, maxVerticalFactor));
			}
		}
	}

    public ComponentFilter getProcessor(ScanComponent component)
    {
        return this.processors.get(component.getComponentId() & 0xff);
    }
}
