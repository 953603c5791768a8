/*
 * Picks the schema class for a namespace URI. It first checks that the prefix and URI are
 * non-empty and, when asked, that the URI is well formed. It then looks the URI up in a fixed list
 * of known namespaces and returns the matching specialised schema, or a generic XmpSchema carrying
 * the given prefix and URI.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.dublincore.DublinCoreSchema;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.Uri;
import com.aspose.nodejs.barcode.internal.pdf2.PdfSchema;
import com.aspose.nodejs.barcode.internal.photoshop.PhotoshopSchema;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xmpbasic.XmpBasicSchema;
import com.aspose.nodejs.barcode.internal.xmpdm.XmpDmSchema;
import com.aspose.nodejs.barcode.internal.xmpmm.XmpMmSchema;
import com.aspose.nodejs.barcode.internal.xmprights.XmpRightsSchema;

public class XmpSchemaFactory
{
	/**
	 * The position of each URI in this list is its case number in createSchema's switch, so
	 * reordering or inserting entries changes which class is built.
	 */
	private final static StringIndex knownNamespaces = new StringIndex(
		"http://purl.org/dc/elements/1.1/", // Dublin Core
		"http://ns.adobe.com/pdf/1.3/", // Pdf
		"http://ns.adobe.com/photoshop/1.0/", // Photoshop
		"http://ns.adobe.com/xmp/1.0/DynamicMedia/", // XMP Dynamic Media
		"http://ns.adobe.com/xap/1.0/mm/", // XMP Media Management
		"http://ns.adobe.com/xap/1.0/rights/", // XMP Rights Management
		"http://ns.adobe.com/xap/1.0/" // XMP Basic
	);
	
	public static XmpSchema createSchema(String prefix, String namespaceUri, boolean validate)
	{
		if (StringUtil.isNullOrEmpty(prefix))
		{
			throw new ArgumentNullException("prefix", "Prefix could not be null or empty");
		}
	
		if (StringUtil.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri", "NamespaceUri could not be null or empty");
		}

		// 1: the URI must be absolute
		if (validate && !Uri.isWellFormedUriString(namespaceUri, 1))
		{
			throw new ArgumentException("NamespaceUri is not valid", "namespaceUri");
		}
	
		// Known schemas other than XmpBasicSchema are built without arguments, so the caller's
		// prefix is not passed to them. A URI not in the list falls through to the generic schema.
		switch (knownNamespaces.indexOf(namespaceUri))
		{
			case 0: return new DublinCoreSchema();
			case 1: return new PdfSchema();
			case 2: return new PhotoshopSchema();
			case 3: return new XmpDmSchema();
			case 4: return new XmpMmSchema();
			case 5: return new XmpRightsSchema();
			case 6: return new XmpBasicSchema(prefix, namespaceUri);
			default: return new XmpSchema(prefix, namespaceUri);
		}
	}
}
