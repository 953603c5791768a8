package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.SupplementSettings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Provides serialization and deserialization of the <c>CouponParameters</c> type.
 *
 */
class CouponParametersHandler extends BarcodeParametersSerializer {
	//#region Fields
	private final SupplementSettings coupon;
	//#endregion

	//#region Static Fields
	private static final StringIndex attributeNames = new StringIndex(
		"supplementspace");
	//#endregion

	//#region Constructors
	/**
	 * Creates an instance that serializes the given settings.
	 *
	 */
	public CouponParametersHandler(SupplementSettings coupon) {
		// The coupon settings object is held by reference, and readFrom updates it in place.
		this.coupon = coupon;
	}
	//#endregion
	
	//#region Public Implementation
	/**
	 * Reads the object from an XML format.
	 *
	 * @param reader
	 *     The reader to read from.
	 */
	@Override
	public void readFrom(XmlReader reader) {
		SupplementSettings coupon = this.coupon;

		String elementName = reader.getName();

		skipAttributes(reader, coupon);

		// A self-closing element leaves the supplement space unchanged.
		if (reader.isEmptyElement()) {
			return;
		}

		boolean positioned = false;
		while ((positioned || reader.read()) && !reader.isEof()) {
			positioned = false;
			if (reader.getNodeType() == 15 &&
				StringUtil.equalsOrdinal(reader.getName(), elementName)) {
				break;
			}

			if (reader.getNodeType() != 1) {
				continue;
			}
			
			positioned = true;
			try {
				// The only name recognised is "supplementspace", matched in any case, so every
				// other child goes to the skip below.
				switch (attributeNames.indexOf(
					StringUtil.toLowerInvariant(reader.getName()))) {
					case 0:
						// The supplement space is read by the nested handler, which consumes that
						// child element.
						new PixelsResolutionHandler(coupon.getSpacing())
							.readFrom(reader);
						positioned = false;
						continue;
				}
				
				reader.skip();
			} catch (XmlException e) {
				// A child that throws XmlException is skipped, and the loop moves on to the next
				// node.
				reader.skip();
			}
		}
	}

	/**
	 * Writes the object to an XML format.
	 *
	 * @param writer
	 *     The writer to write to.
	 */
	@Override
	public void writeTo(XmlWriter writer) {
		writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.CouponParameters");
	}

	/**
	 * Writes the object enclosed by a specified name to an XML format.
	 *
	 * @param writer
	 *     The writer to write to.
	 * @param localName
	 *     Name of the enclosed object.
	 */
	@Override
	public void writeTo(XmlWriter writer, String localName) {
		SupplementSettings coupon = this.coupon;

		writer.writeStartElement(localName);
		new PixelsResolutionHandler(coupon.getSpacing()).writeTo(writer,
			"SupplementSpace");
		writer.writeEndElement();
	}
	//#endregion

	//#region Private Implementation
	private void skipAttributes(XmlReader reader, SupplementSettings settings) {
		// Attributes are walked but none is applied; the reader then returns to the element.
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}

			switch (attributeNames.indexOf(
				StringUtil.toLowerInvariant(reader.getLocalName()))) {
			}
		}

		reader.moveToElement();
	}
	//#endregion
}
