package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.BorderDashStyle;
import com.aspose.barcode.generation.BorderSettings;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Provides serialization and deserialization of the <c>BorderParameters</c> type.
 *
 */
class BorderParametersHandler extends BarcodeParametersSerializer {
	//#region Fields
	private final BorderSettings border;
	//#endregion

	//#region Static Fields
	private static final StringIndex attributeNames = new StringIndex(
		"color",
		"dashstyle",
		"visible",
		"width");
	//#endregion

	//#region Constructors
	/**
	 * Creates an instance that serializes the given settings.
	 *
	 */
	public BorderParametersHandler(BorderSettings border) {
		// The settings object is kept by reference, so readFrom changes it in place and writeTo
		// writes its current state.
		this.border = border;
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
		BorderSettings border = this.border;

		// The opening name is taken before the attributes are walked, because the loop stops on a
		// closing node with this name.
		String elementName = reader.getName();

		skipAttributes(reader, border);

		// A self-closing element has no children, so every setting keeps its value.
		if (reader.isEmptyElement()) {
			return;
		}

		boolean positioned = false;
		while ((positioned || reader.read()) && !reader.isEof()) {
			positioned = false;
			// A type 15 node ends this object only when its name matches the opening name
			// ordinally, so a nested child of that type does not stop the loop.
			if (reader.getNodeType() == 15 &&
				StringUtil.equalsOrdinal(reader.getName(), elementName)) {
				break;
			}

			if (reader.getNodeType() != 1) {
				continue;
			}
			
			positioned = true;
			try {
				// Names are lowercased first, so "Color" and "COLOR" both give index 0; the case
				// numbers follow the order of attributeNames.
				switch (attributeNames.indexOf(
					StringUtil.toLowerInvariant(reader.getName()))) {
					case 0:
						border.setColor(stringToColor(reader.readElementString()).toColor());
						continue;
					case 1:
						border.setDashStyle(BorderDashStyle.valueOf(reader.readElementString()));
						continue;
					case 2:
						border.setVisible(parseBoolean(reader.readElementString()));
						continue;
					case 3:
						// The nested handler reads the width child itself.
						new PixelsResolutionHandler(border.getLineWidth())
							.readFrom(reader);
						positioned = false;
						continue;
				}
				
				// Reached only for unknown names, because each case's continue resumes the while
				// loop.
				reader.skip();
			} catch (XmlException e) {
				// A child that throws XmlException is skipped and the old value kept; only
				// XmlException is caught here.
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
		writeTo(writer, "Aspose.BarCode.Reader.Properties.BorderParameters");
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
		BorderSettings border = this.border;

		writer.writeStartElement(localName);
		writer.writeElementString("Color",
			colorToString(Color2.fromRgb(border.getColor().getRGB())));
		writer.writeElementString("DashStyle", border.getDashStyle().name());
		writer.writeElementString("Visible", booleanToString(border.isVisible()));
		new PixelsResolutionHandler(border.getLineWidth()).writeTo(writer, "Width");
		writer.writeEndElement();
	}
	//#endregion

	//#region Private Implementation
	private void skipAttributes(XmlReader reader, BorderSettings settings) {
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
