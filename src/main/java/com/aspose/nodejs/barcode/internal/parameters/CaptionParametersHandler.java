package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.CodeTextSettings;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Provides serialization and deserialization of the <c>CaptionParameters</c> type.
 *
 */
class CaptionParametersHandler extends BarcodeParametersSerializer {
	//#region Fields
	private final CodeTextSettings caption;
	//#endregion

	//#region Static Fields
	private static final StringIndex attributeNames = new StringIndex(
		"alignment",
		"font",
		"padding",
		"text",
		"textcolor",
		"visible",
		"nowrap");
	//#endregion

	//#region Constructors
	/**
	 * Creates an instance that serializes the given settings.
	 *
	 */
	public CaptionParametersHandler(CodeTextSettings caption) {
		// The caption object is held by reference, and reads write straight into it.
		this.caption = caption;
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
		CodeTextSettings caption = this.caption;

		String elementName = reader.getName();

		// Attributes on the caption element are passed over, and the reader is moved back to the
		// element before children are read.
		skipAttributes(reader, caption);

		if (reader.isEmptyElement()) {
			return;
		}

		// Only type 1 nodes reach the name lookup. A type 15 node with the opening name ends the
		// caption.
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
				// Index 0 is "alignment" and index 6 is "nowrap"; the cases must follow the order
				// of attributeNames.
				switch (attributeNames.indexOf(
					StringUtil.toLowerInvariant(reader.getName()))) {
					case 0:
						caption.setAlignment(TextAlignment.valueOf(reader.readElementString()));
						continue;
					case 1:
						// Font and padding are nested objects, and their serializers consume their
						// own child elements.
						new FontUnitSerializer(caption.getFont()).readFrom(reader);
						positioned = false;
						continue;
					case 2:
						new BorderSerializer(caption.getOptions()).readFrom(reader);
						positioned = false;
						continue;
					case 3:
						// Text is stored as read, with no parsing, so this case cannot fail on its
						// value.
						caption.setText(reader.readElementString());
						continue;
					case 4:
						caption.setColor(stringToColor(reader.readElementString()).toColor());
						continue;
					case 5:
						caption.setVisible(parseBoolean(reader.readElementString()));
						continue;
					case 6:
						// Visible goes through setVisible and NoWrap through setEnabled, though both take
						// the parsed boolean.
						caption.setEnabled(parseBoolean(reader.readElementString()));
						continue;
				}
				
				reader.skip();
			} catch (XmlException e) {
				// A value that throws XmlException is skipped and leaves the earlier setting in
				// place.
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
		writeTo(writer, "Aspose.BarCode.Reader.Properties.CaptionParameters");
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
		CodeTextSettings caption = this.caption;

		writer.writeStartElement(localName);
		writer.writeElementString("Alignment", caption.getAlignment().name());
		new FontUnitSerializer(caption.getFont()).writeTo(writer, "Font");
		new BorderSerializer(caption.getOptions()).writeTo(writer, "Padding");
		writer.writeElementString("Text", caption.getText());
		writer.writeElementString("TextColor",
			colorToString(Color2.fromRgb(caption.getColor().getRGB())));
		writer.writeElementString("Visible", booleanToString(caption.isVisible()));
		writer.writeElementString("NoWrap", booleanToString(caption.isEnabled()));
		writer.writeEndElement();
	}
	//#endregion

	//#region Private Implementation
	private void skipAttributes(XmlReader reader, CodeTextSettings settings) {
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
