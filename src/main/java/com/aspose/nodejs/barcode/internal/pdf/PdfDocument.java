/*
 * Renders a PDF as text: the header, each object's toString output in list order, then a
 * cross-reference table and trailer. Offsets are ASCII byte counts of those same strings. render
 * takes the startxref offset from everything written so far, and buildXref sums the object lengths
 * again, so toString must return the same text on each call.
 */
package com.aspose.nodejs.barcode.internal.pdf;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.AsciiEncoding;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.util.Iterator;

/**
 * PDF document creation
 */
class PdfDocument
{
	/**
	 * The xref lists item i as object i+1, so each item's objectNumber should equal its position
	 * plus one.
	 */
	ObjectList<PdfObject> objects;

	/**
	 * PDF Header
	 */
	private static final String header = StringUtil.concatAll(new String[] {"%PDF-1.7", "\n"});

	/**
	 * Render PDF document to string
	 */
	String render()
	{
		MutableStringBuilder sb = new MutableStringBuilder();

		sb.append(PdfDocument.header);

		for (Iterator i = objects.getIterator(); i.hasNext(); ) sb.append((( PdfObject) i.next()).toString());

		// The byte count of the header plus all objects is where "xref" starts, which becomes the
		// startxref value.
		sb.append(buildXref(AsciiEncoding.getASCII().getByteCount(sb.toString())));

		return sb.toString();
	}

	/**
	 * Generate XREF table
	 */
	private String buildXref(int offset)
	{
		MutableStringBuilder sb = new MutableStringBuilder();

		sb.append(StringUtil.concatAll(new String[] {"xref", "\n"}));
		// The count covers the free entry plus one per object, so three objects give "0 4".
		sb.append(StringUtil.concatAll(new String[] {"0 ", IntFormatter.toText(objects.size() + 1), "\n"}));
		sb.append(StringUtil.concatAll(new String[] {"0000000000 65535 f ", "\n"}));

		int obj_offset = AsciiEncoding.getASCII().getByteCount(header);

		for (int i = 0; i < objects.size(); i++)
		{
			// D10 zero-pads to ten digits: the first object, after the 9-byte header, gets
			// "0000000009".
			String offset_str = IntFormatter.format(obj_offset, "D10");
			sb.append(StringUtil.concatAll(new String[] {offset_str, " 00000 n ", "\n"}));
			obj_offset = obj_offset + AsciiEncoding.getASCII().getByteCount(objects.getItem(i).toString());
		}

		sb.append(StringUtil.concatAll(new String[] {"trailer <<", "\n", "  /Root 1 0 R", "\n", "  /Size ", IntFormatter.toText(objects.size() + 1), "\n", ">>", "\n"}));
		sb.append(StringUtil.concatAll(new String[] {"startxref", "\n"}));

		sb.appendInt(offset);

		sb.append(StringUtil.concatAll(new String[] {"\n", "%%EOF", "\n"}));

		return sb.toString();
	}

}
