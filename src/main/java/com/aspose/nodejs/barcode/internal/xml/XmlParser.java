package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.TextReader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an XML text from start to end and reports its elements, texts and processing
 * instructions to a handler, in document order. An empty element is reported as a start and an
 * end.
 */
public class XmlParser {

    /**
     * Receives what the parser reads.
     */
    public interface ContentHandler {
        void onStartParsing(XmlParser parser);

        void onEndParsing(XmlParser parser);

        void onStartElement(String name, AttributeList attributes);

        void onEndElement(String name);

        void onProcessingInstruction(String name, String value);

        void onText(String value);

        void onIgnorableWhitespace(String value);
    }

    /**
     * The attributes of a start tag, by qualified name.
     */
    public static class AttributeList {
        private final Map<String, String> values = new LinkedHashMap<String, String>();

        /**
         * @return the attribute's value, or null when the element has no such attribute.
         */
        public String getValue(String name) {
            return values.get(name);
        }
    }

    public void parse(TextReader input, ContentHandler handler) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (handler == null)
            throw new ArgumentNullException("handler");
        XmlReader reader = new TextCore(input.readToEnd());
        handler.onStartParsing(this);
        while (reader.read()) {
            switch (reader.getNodeType()) {
                case XmlReader.ELEMENT: {
                    String name = reader.getName();
                    boolean empty = reader.isEmptyElement();
                    AttributeList attributes = new AttributeList();
                    while (reader.moveToNextAttribute())
                        attributes.values.put(reader.getName(), reader.getValue());
                    reader.moveToElement();
                    handler.onStartElement(name, attributes);
                    if (empty)
                        handler.onEndElement(name);
                    break;
                }
                case XmlReader.END_ELEMENT:
                    handler.onEndElement(reader.getName());
                    break;
                case XmlReader.TEXT:
                case XmlReader.CDATA:
                    handler.onText(reader.getValue());
                    break;
                case XmlReader.WHITESPACE:
                    handler.onIgnorableWhitespace(reader.getValue());
                    break;
                case XmlReader.PROCESSING_INSTRUCTION:
                    handler.onProcessingInstruction(reader.getName(), reader.getValue());
                    break;
                default:
                    break;
            }
        }
        handler.onEndParsing(this);
    }
}
