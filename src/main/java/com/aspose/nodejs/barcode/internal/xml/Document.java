package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileAccess;
import com.aspose.nodejs.barcode.internal.file.FileMode;
import com.aspose.nodejs.barcode.internal.file.FileStream;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML document held as a tree of nodes. Whitespace between markup is dropped while loading,
 * unless preserve whitespace is set.
 */
public class Document extends Node2 {
    private boolean preserveWhitespace;

    public Document() {
        super(9, "#document", null, null);
    }

    @Override
    public Document getOwnerDocument() {
        return null;
    }

    public boolean getPreserveWhitespace() {
        return preserveWhitespace;
    }

    public void setPreserveWhitespace(boolean value) {
        preserveWhitespace = value;
    }

    /**
     * Replaces the content with the document in the file.
     */
    public void load(String path) {
        if (path == null)
            throw new ArgumentNullException("filename");
        ColorProfile stream = new FileStream(path, FileMode.Open, FileAccess.read);
        try {
            load(new TextCore(stream));
        } finally {
            stream.close();
        }
    }

    /**
     * Replaces the content with the document in the text.
     */
    public void loadXml(String xml) {
        if (xml == null)
            throw new ArgumentNullException("xml");
        load(new TextCore(xml));
    }

    /**
     * The elements of the given qualified name ("*": all), in document order.
     */
    public NodeList getElementsByTagName(String name) {
        NodeList found = new NodeList();
        collect(this, name, found);
        return found;
    }

    /**
     * A node of this document made from the reader's current node (read first when the reader
     * has not started), with its subtree; the reader ends after it.
     */
    public Node2 readNode(XmlReader reader) {
        if (reader == null)
            throw new ArgumentNullException("reader");
        if (reader.getReadState() == 0 && !reader.read())
            return null;
        reader.moveToElement();
        Node2 node = createNode(reader);
        if (node instanceof XmlElement && !reader.isEmptyElement()) {
            List<Node2> open = new ArrayList<Node2>();
            open.add(node);
            while (!open.isEmpty() && reader.read())
                add(reader, open);
        }
        reader.read();
        return node;
    }

    private void load(XmlReader reader) {
        children.clear();
        List<Node2> open = new ArrayList<Node2>();
        open.add(this);
        while (reader.read())
            add(reader, open);
        if (!hasElement())
            throw new XmlException("Root element is missing.");
    }

    /**
     * Adds the reader's current node to the innermost open node; an element that is not empty
     * becomes the innermost open node, and an end element closes it.
     */
    private void add(XmlReader reader, List<Node2> open) {
        if (reader.getNodeType() == 15) {
            open.remove(open.size() - 1);
            return;
        }
        Node2 node = createNode(reader);
        if (node == null)
            return;
        open.get(open.size() - 1).append(node);
        if (node instanceof XmlElement && !reader.isEmptyElement())
            open.add(node);
    }

    private Node2 createNode(XmlReader reader) {
        switch (reader.getNodeType()) {
            case 1: {
                XmlElement element = new XmlElement(reader.getName(), reader.getNamespaceUri(), this);
                element.setEmpty(reader.isEmptyElement());
                while (reader.moveToNextAttribute())
                    element.addAttribute(reader.getName(), reader.getValue());
                reader.moveToElement();
                return element;
            }
            case 3:
                return new Node2(3, "#text", reader.getValue(), this);
            case 4:
                return new Node2(4, "#cdata-section", reader.getValue(), this);
            case 7:
                return new ProcessingInstruction(reader.getName(), reader.getValue(), this);
            case 8:
                return new Node2(8, "#comment", reader.getValue(), this);
            case 10:
                return new Node2(10, reader.getName(), reader.getValue(), this);
            case 13:
            case 14:
                return preserveWhitespace ? new Node2(reader.getNodeType(), "#whitespace", reader.getValue(), this) : null;
            case 17:
                return new Node2(17, "xml", reader.getValue(), this);
            default:
                return null;
        }
    }

    private boolean hasElement() {
        for (Node2 child : children)
            if (child.getNodeType() == 1)
                return true;
        return false;
    }

    private static void collect(Node2 from, String name, NodeList found) {
        for (Node2 child : from.children) {
            if (child.getNodeType() == 1) {
                if ("*".equals(name) || child.getName().equals(name))
                    found.add(child);
                collect(child, name, found);
            }
        }
    }

}
