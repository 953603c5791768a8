package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Provides serialization and deserialization of an <c>Element</c>.
 *
 */
class ElementParametersHandler extends BarcodeParametersSerializer {
	//#region Fields
	private final CaptionSettings element;
	//#endregion

	//#region Static Fields
	private static final StringIndex attributeNames = new StringIndex(
		"alignment",
		"color",
		"font",
		"fontmode",
		"location",
		"space",
		"twoddisplaytext",
		"nowrap");
	//#endregion

	//#region Constructors
	/**
	 * Creates an instance that serializes the given settings.
	 *
	 */
	public ElementParametersHandler(CaptionSettings element) {
		// The element settings object is held by reference, and readFrom writes into it.
		this.element = element;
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
		CaptionSettings element = this.element;

		String elementName = reader.getName();

		// Attributes on the opening tag are walked but not applied; the reader returns to the
		// element before children are read.
		skipAttributes(reader, element);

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
				// Eight names map to indices 0 to 7 in the order of attributeNames.
				// "TwoDDisplayText" lowers to "twoddisplaytext", index 6.
				switch (attributeNames.indexOf(
					StringUtil.toLowerInvariant(reader.getName()))) {
					case 0:
						element.setAlignment(TextAlignment.valueOf(reader.readElementString()));
						continue;
					case 1:
						element.setColor(stringToColor(reader.readElementString()).toColor());
						continue;
					case 2:
						// The font and space children are nested objects that their own
						// serializers consume.
						new FontUnitSerializer(element.getFont()).readFrom(reader);
						positioned = false;
						continue;
					case 3:
						element.setFontMode(FontMode.valueOf(reader.readElementString()));
						continue;
					case 4:
						element.setLocation(CodeLocation.valueOf(reader.readElementString()));
						continue;
					case 5:
						new PixelsResolutionHandler(element.getMargin()).readFrom(reader);
						positioned = false;
						continue;
					case 6:
						// The display text is stored as read, with no parsing.
						element.setText(reader.readElementString());
						continue;
					case 7:
						element.setEnabled(parseBoolean(reader.readElementString()));
						continue;
				}
				
				reader.skip();
			} catch (XmlException e) {
				// A value that throws XmlException is skipped, and the setting keeps its earlier
				// value.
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
		// Unlike the other handlers here, the default element name is the plain "Element".
		writeTo(writer, "Element");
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
		CaptionSettings element = this.element;

		writer.writeStartElement(localName);
		writer.writeElementString("Alignment", element.getAlignment().name());
		writer.writeElementString("Color",
			colorToString(Color2.fromRgb(element.getColor().getRGB())));
		new FontUnitSerializer(element.getFont()).writeTo(writer, "Font");
		writer.writeElementString("FontMode", element.getFontMode().name());
		writer.writeElementString("Location", element.getLocation().name());
		new PixelsResolutionHandler(element.getMargin()).writeTo(writer, "Space");
		writer.writeElementString("TwoDDisplayText", element.getText());
		writer.writeElementString("NoWrap", booleanToString(element.isEnabled()));
		writer.writeEndElement();
	}
	//#endregion

	//#region Private Implementation
	private void skipAttributes(XmlReader reader, CaptionSettings settings) {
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
