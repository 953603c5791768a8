/*
 * Walks the reader's nodes once, with a stack of open elements and a matching stack of text
 * buffers that grow and shrink together. Each element is attached to its parent when it starts and
 * gets its text when it ends; getResult returns the root from the last loadXml call.
 */
package com.aspose.nodejs.barcode.internal.parser;

import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.security4.XmlElement;
import com.aspose.nodejs.barcode.internal.xml.TextCore;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an XML text into a tree of security elements: each element's attributes, children and
 * text (its text and CDATA nodes joined).
 */
public class XmlElementParser {
    private XmlElement result;

    public void loadXml(String xml) {
        XmlReader reader = new TextCore(xml);
        List<XmlElement> open = new ArrayList<XmlElement>();
        List<StringBuilder> texts = new ArrayList<StringBuilder>();
        // Cleared first, so a root from an earlier call can neither trip the multiple-roots check
        // nor be returned in place of this one.
        result = null;
        while (reader.read()) {
            switch (reader.getNodeType()) {
                case 1: {
                    XmlElement element = new XmlElement(reader.getName());
                    // Read before the attribute walk, because that walk moves the reader off the
                    // element node.
                    boolean empty = reader.isEmptyElement();
                    while (reader.moveToNextAttribute())
                        element.addAttribute(reader.getName(), reader.getValue());
                    reader.moveToElement();
                    if (open.isEmpty()) {
                        if (result != null)
                            throw new XmlException("There are multiple root elements.");
                        result = element;
                    } else {
                        open.get(open.size() - 1).addChild(element);
                    }
                    // A self-closing element has no end node to pop it, so only elements with
                    // content are pushed.
                    if (!empty) {
                        open.add(element);
                        texts.add(new StringBuilder());
                    }
                    break;
                }
                case 3:
                case 4:
                    // Text outside every open element, such as text after the root has closed, is
                    // dropped.
                    if (!texts.isEmpty())
                        texts.get(texts.size() - 1).append(reader.getValue());
                    break;
                case 15: {
                    XmlElement element = open.remove(open.size() - 1);
                    String text = texts.remove(texts.size() - 1).toString();
                    // The joined text is escaped before it is stored; an element with no text
                    // keeps its text unset.
                    if (text.length() != 0)
                        element.setText(XmlElement.escape(text));
                    break;
                }
                default:
                    break;
            }
        }
        if (result == null)
            throw new XmlException("Root element is missing.");
    }

    public XmlElement getResult() {
        return result;
    }
}
