package com.aspose.nodejs.barcode.internal.progress;

import com.aspose.nodejs.barcode.internal.jpeg.FrameContext;

/**
 * The decoding progress of one JPEG frame: the frame whose decoded rows a scan decoder turns into
 * samples.
 */
public class ProgressTracker {
	private final FrameContext frame;

	public ProgressTracker(FrameContext frame) {
		this.frame = frame;
	}
}
