/*
 * Keeps a fixed, ordered list of seven probes. decode passes the same buffer and byte-order flag
 * to each probe in turn, stops at the first one that returns true, and returns that probe's tags
 * as an array. If no probe succeeds, it returns null.
 */
package com.aspose.nodejs.barcode.internal.probing;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

import java.util.Iterator;

public class ImageDecoder {
	/**
	 * Filled once in the static block and shared by all calls. Order matters, because the first
	 * probe that succeeds wins, and DirectProbe, which reads from offset 0 with no checks, is
	 * tried first.
	 */
	private static ObjectList<FormatProbe> probes = new ObjectList<FormatProbe>();
	static {

		probes.add(new DirectProbe());
		probes.add(new AsciiProbe());
		probes.add(new ExtendedHeaderProbe());
		probes.add(new SwitchedHeaderProbe());
		probes.add(new Utf8Probe());
		probes.add(new SwitchedOffsetProbe());
		probes.add(new PlainProbe());

	}

	public static TiffDataType[] decode(byte[] stream, boolean littleEndian) {
		// A one-element array serves as an out-parameter, so each probe can append to the same
		// list.
		ObjectList<TiffDataType>[] result = new ObjectList[]{new ObjectList<TiffDataType>()};

		Iterator formatProbe = probes.getEnumerator();
		try {
			boolean cont = true;
			// tries each probe in order until one succeeds
			while (cont) {
				if (!formatProbe.hasNext()) {
					// All probes have failed, so the result is null rather than an empty array.
					return null;
				}
				cont = !((FormatProbe) formatProbe.next()).tryDecode(stream,
						littleEndian, result);
			}
			// Only the successful probe appended tags, because failing probes return before or
			// instead of calling addRange.
			return result[0].toArray(new TiffDataType[0]);
		} finally {
			// Runs on both return paths and disposes the iterator only when it implements
			// Disposable2.
			if (TypeUtil.isInstanceOf(formatProbe, Disposable2.class)) {
				((Disposable2) formatProbe).dispose();
			}
		}
	}

}
