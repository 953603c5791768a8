/*
 * Keeps two lists that subclasses fill, span ranges and keyed byte arrays. It offers linear index
 * lookups over each list and a clear that empties both.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class SequenceCache {
	
	protected ObjectList<Span> spans = new ObjectList<Span>();
	protected ObjectList<Entry> entries = new ObjectList<Entry>();
	
	/**
	 * A match needs the very same Span instance, compared by reference, and equal end values after
	 * both pass through TypeUtil.convert with 10. It returns -1 when the list is empty.
	 */
	protected int indexOfSpan(Span value) {
		for (int i = 0; i < spans.size(); i++) {
			if ((spans.getItem(i) == value) && (TypeUtil.convert(Long.valueOf(spans.getItem(i).end), 10) == TypeUtil.convert(Long.valueOf(value.end), 10))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the first entry whose key and data length match and that passes the byte-array
	 * check, or -1.
	 */
	protected int indexOfEntry(Entry entry) {
		for (int i = 0; i < entries.size(); i++) {
			Entry e1 = entries.getItem(i);
			// Arrays.compare returns 0 only for identical contents. The length test runs first, so
			// arrays of a different size skip the element comparison.
			if ((TypeUtil.convert(Long.valueOf(e1.key), 10) == TypeUtil.convert(Long.valueOf(entry.key), 10))
					&& (e1.data.length == entry.data.length) && (java.util.Arrays.compare(e1.data, entry.data) == 0)) {
				return i;
			}

		}

		return -1;
	}

	protected static class Span {
		public long start, end;

		public Span() {
		}

		public Span(long start, long end) {
			this.start = start;
			this.end = end;
		}

	}
	
	protected static class Entry {
		public long key;
		public byte[] data;

		public Entry() {
		}

		public Entry(long key, byte[] data) {
			this.key = key;
			this.data = data;
		}

	}
	
	public void clear() {
		spans.clear();
		entries.clear();
	}
}
