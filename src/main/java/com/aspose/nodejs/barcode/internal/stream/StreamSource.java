/*
 * Supplies streams over one ColorProfile source: each provide call wraps it in a fresh
 * OffsetStream and passes along the buffered flag, which defaults to false.
 */
package com.aspose.nodejs.barcode.internal.stream;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SourceProvider;

public class StreamSource extends SourceProvider {

	private final ColorProfile source;
	private final boolean buffered;

	public StreamSource(ColorProfile source) {
		this(source, false);
	}

	public StreamSource(ColorProfile source, boolean buffered) {
		this.source = source;
		this.buffered = buffered;
	}

	public ColorProfile getSource() {
		return source;
	}

	public boolean isBuffered() {
		return buffered;
	}

	@Override
	public OffsetStream provide() {
		return new OffsetStream(source, buffered);
	}

}
