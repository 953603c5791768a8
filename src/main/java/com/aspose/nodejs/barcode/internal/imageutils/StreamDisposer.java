/*
 * Releases the stream inside a StreamContainer. A SharedStream that is not yet disposed is handed
 * back to the StreamRegistry singleton, a GuardedStream is unwrapped to its inner stream, and any
 * other stream type is left alone.
 */
package com.aspose.nodejs.barcode.internal.imageutils;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.SharedStream;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry;
import com.aspose.nodejs.barcode.internal.streams.GuardedStream;

public class StreamDisposer
{
	public static void dispose(StreamContainer container)
	{
		ColorProfile source = container.getInnerStream();
		disposeSource(source);
	}

	// returns shared streams to the registry, unwrapping guarded ones
	private static void disposeSource(ColorProfile source)
	{
		if (source instanceof SharedStream)
		{
			SharedStream shared = (SharedStream) source;
			if (!shared.isDisposed())
			{
				((StreamRegistry) StreamRegistry.getInstance()).store(shared);
			}
		}
		else if (source instanceof GuardedStream)
		{
			// Guarded wrappers may be nested; each level is unwrapped in turn until a shared
			// stream or some other type is reached.
			disposeSource(((GuardedStream) source).getInner());
		}
	}
}
