/*
 * Models an XML element as a tag, optional text, an attribute list and a child list, with
 * character checks in every setter. Text and attribute values are stored unescaped: setText and
 * XmlAttribute decode entities on the way in, and writeTo escapes them again when toString renders
 * the tree. parse hands the string to XmlElementParser, and the copy constructor rebuilds text and
 * attributes by escaping and re-entering them so they pass the same checks. isEqualTo compares
 * trees structurally, treating a missing list like an empty one.
 */
package com.aspose.nodejs.barcode.internal.security4;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionaryEnumerator;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.SyntaxException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.parser.XmlElementParser;

import java.util.Iterator;

@ApiAnnotation
public final class XmlElement {
    private String text;
    private String tag;
    private ListStorage attributes;

    private ListStorage children;

    /**
     * Tags and attribute names may not contain a space or angle bracket; text may not contain
     * angle brackets; attribute values may not contain a double quote or angle bracket.
     */
    private static final char[] invalidTagChars = { ' ', '<', '>' };
    private static final char[] invalidChildTextChars = { '<', '>' };
    private static final char[] invalidAttributeNameChars = { ' ', '<', '>' };
    private static final char[] invalidAttributeValueChars = { '"', '<', '>' };
    /**
     * The fast path of escape searches for these characters, so this set must match the cases in
     * its switch.
     */
    private static final char[] escapedChars = { '<', '>', '"', '\'', '&'};


    public XmlElement(String tag) {
        this(tag, (String) null);
    }

    public XmlElement(String tag, String text) {
        super();
        if (tag == null) {
            throw new ArgumentNullException("tag");
        }
        // The tag is checked here directly instead of through setTag, then setText validates and
        // decodes the text.
        if (!isValidTagName(tag)) {
            throw new ArgumentException("Invalid XML string: " + tag);
        }
        this.tag = tag;
        this.setText(text);
    }

    XmlElement(XmlElement other) {
        super();
        setTag(other.getTag());
        // Stored text is decoded, so it is escaped first to pass the bracket check in setText and
        // decoded back to the same value, e.g. "a < b" goes out as "a &lt; b" and returns as "a <
        // b".
        setText(escape(other.getText()));
        if (other.attributes != null) {
            for (XmlAttribute xml : (Iterable<XmlAttribute>) other.attributes) {
                // Attribute values make the same escape and decode round trip through
                // XmlAttribute.
                addAttribute(xml.getName(), escape(xml.getValue()));
            }
        }
        if (other.children != null)
            for (XmlElement e : (Iterable<XmlElement>) other.children) {
                // Child elements are added as the same objects, not via copy(), so the two trees
                // share their children.
                addChild(e);
            }
    }

    public Hashtable2 getAttributes() {
        // Null is returned only when no attribute list was ever created; after setAttributes(null)
        // clears an existing list the result is an empty table. A new table is built on each call,
        // so editing it does not change the element.
        if (attributes == null) {
            return null;
        }
        Hashtable2 result = new Hashtable2(attributes.size());
        for (XmlAttribute data : (Iterable<XmlAttribute>) attributes) {
            result.addEntry(data.getName(), data.getValue());

        }
        return result;
    }

    public void setAttributes(Hashtable2 value) {
        // Null and empty tables both clear the list but keep it allocated.
        if (value == null || value.size() == 0) {
            if (attributes != null) {
                attributes.clear();
            }
        } else {
            if (attributes == null) {
                attributes = new ListStorage();
            } else {
                attributes.clear();
            }
            ObjectDictionaryEnumerator item = value.entries();
            while (item.hasNext()) {
                // Each entry passes through the XmlAttribute constructor, so an invalid name or
                // value throws ArgumentException and leaves the list holding only the entries
                // added before it.
                attributes.addItem(new XmlAttribute((String) item.getKey2(), (String) item.getValue3()));
            }
        }
    }

    public ListStorage getChildren() {
        // The live list is returned, so changes made through it bypass the null checks in
        // setChildren and addChild.
        return children;
    }

    public void setChildren(ListStorage value) {
        if (value != null) {
            Iterator iterator = value.getEnumerator();
            while (iterator.hasNext()) {
                // Every element is checked before assigning, so a list with a null element is
                // rejected whole and the old children stay.
                if (iterator.next() == null) {
                    throw new ArgumentNullException();
                }
            }
        }
        // The caller's list itself is kept, so later changes to it show up in this element.
        children = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String value) {
        if (value == null) {
            throw new ArgumentNullException("Tag");
        }
        if (!isValidTagName(value)) {
            throw new ArgumentException("Invalid XML string: " + value);
        }
        tag = value;
    }

    public String getText() {
        return text;
    }

    /**
     * Null is stored as null. Otherwise angle brackets are rejected and entities decoded, e.g. "a
     * &lt; b" is stored as "a < b".
     */
    public void setText(String value) {
        if (value != null && !isValidText(value)) {
            throw new ArgumentException("Invalid XML string: " + value);
        }
        text = unescape(value);
    }

    public void addAttribute(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Names are matched by ordinal comparison, so "Id" and "id" are distinct attributes.
        XmlAttribute r = findAttribute(name);
        if (r != null) {
            throw new ArgumentException(StringUtil.concat(new String[]{"Duplicate attribute : ", name}));
        }
        if (attributes == null) {
            attributes = new ListStorage();
        }
        // The value is checked and decoded by the XmlAttribute constructor, which throws
        // ArgumentException for a bad name or value.
        attributes.addItem(new XmlAttribute(name, value));
    }

    public void addChild(XmlElement child) {
        if (child == null) {
            throw new ArgumentNullException("child");
        }
        if (children == null) {
            children = new ListStorage();
        }
        children.addItem(child);
    }

    public String getAttribute(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        XmlAttribute r = findAttribute(name);
        // An absent attribute yields null; a present one yields its decoded value.
        return (r == null) ? null : r.getValue();
    }

    public XmlElement copy() {
        return new XmlElement(this);
    }

    public boolean isEqualTo(XmlElement other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!StringUtil.equalsOrdinal(text, other.text)) {
            return false;
        }
        if (!StringUtil.equalsOrdinal(tag, other.tag)) {
            return false;
        }
        // A null list on one side and an empty list on the other pass this check, as do two null
        // lists.
        if (attributes == null && other.attributes != null && other.attributes.size() != 0 || other.attributes == null && attributes != null && attributes.size() != 0) {
            return false;
        }
        if (attributes != null && other.attributes != null) {
            if (attributes.size() != other.attributes.size()) {
                return false;
            }
            // Attribute order does not matter: each name is looked up in the other element, and
            // equal counts plus a match for every name are required.
            for (XmlAttribute attrib : (Iterable<XmlAttribute>) attributes) {
                XmlAttribute m = other.findAttribute(attrib.getName());
                if (m == null || !StringUtil.equalsOrdinal(attrib.getValue(), m.getValue())) {
                    return false;
                }
            }
        }
        if (children == null && other.children != null && other.children.size() != 0 || other.children == null && children != null && children.size() != 0) {
            return false;
        }
        if (children != null && other.children != null) {
            int count = children.size();
            if (count != other.children.size()) {
                return false;
            }
            // Children are compared pairwise in order and recursively, so the same children in
            // another order make the elements unequal.
            for (int i = 0; i < count; ++i) {
                if (!((XmlElement) children.getItem(i)).isEqualTo((XmlElement) other.children.getItem(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the input unchanged when there is nothing to escape. Because '&' is escaped too, an
     * existing entity is escaped twice, e.g. "&lt;" becomes "&amp;lt;".
     */
    public static String escape(String s) {
        if (s == null) {
            return null;
        }
        if (StringUtil.indexOfAny(s, escapedChars) == -1) {
            return s;
        }
        MutableStringBuilder sb = new MutableStringBuilder();
        for (int length = s.length(), i = 0; i < length; ++i) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    sb.append("&quot;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Order matters: "&amp;" is decoded after "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;", not
     * "<".
     */
    private static String unescape(String s) {
        if (s == null) {
            return null;
        }
        MutableStringBuilder sb = new MutableStringBuilder(s);
        sb.replace("&lt;", "<");
        sb.replace("&gt;", ">");
        sb.replace("&quot;", "\"");
        sb.replace("&apos;", "'");
        sb.replace("&amp;", "&");
        return sb.toString();
    }

    public static XmlElement parse(String xml) {
        if (xml == null) {
            throw new ArgumentNullException("xml");
        }
        if (xml.length() == 0) {
            throw new SyntaxException("Empty string.");
        }
        try {
            XmlElementParser parser = new XmlElementParser();
            parser.loadXml(xml);
            return parser.getResult();
        } catch (SystemException2 ex) {
            throw new SyntaxException("Invalid XML.", ex);
        }
    }

    /**
     * All four checks return false for null, so the XmlAttribute constructor rejects a null name
     * or value with ArgumentException.
     */
    public static boolean isValidAttributeName(String name) {
        return name != null && StringUtil.indexOfAny(name, invalidAttributeNameChars) == -1;
    }

    public static boolean isValidAttributeValue(String value) {
        return value != null && StringUtil.indexOfAny(value, invalidAttributeValueChars) == -1;
    }

    public static boolean isValidTagName(String name) {
        return name != null && StringUtil.indexOfAny(name, invalidTagChars) == -1;
    }

    public static boolean isValidText(String text) {
        return text != null && StringUtil.indexOfAny(text, invalidChildTextChars) == -1;
    }

    public XmlElement findChild(String childTag) {
        // Searches direct children only and returns the first whose tag matches exactly, or null.
        if (childTag == null) {
            throw new ArgumentNullException("tag");
        }
        if (children == null) {
            return null;
        }
        for (int i = 0, length = children.size(); i < length; ++i) {
            XmlElement child = (XmlElement) children.getItem(i);
            if (StringUtil.equalsOrdinal(child.tag, childTag)) {
                return child;
            }
        }
        return null;
    }

    public String findText(String tag1) {
        if (tag1 == null) {
            throw new ArgumentNullException("tag");
        }
        // The search is depth-first, checking each element before its children. A matching tag
        // returns this element's text even when it is null; a null from a child then lets the
        // search continue with the next child.
        if (StringUtil.equalsOrdinal(tag, tag1)) {
            return text;
        }
        if (children == null) {
            return null;
        }
        for (int i = 0, length = children.size(); i < length; ++i) {
            String text = ((XmlElement) children.getItem(i)).findText(tag1);
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // The builder is wrapped in a one-element array so that every recursive writeTo call
        // appends to the same builder.
        final MutableStringBuilder[] r = new MutableStringBuilder[] { new MutableStringBuilder() };
        this.writeTo(r, 0);
        return r[0].toString();
    }

    private void writeTo(
            MutableStringBuilder[] sb, int level) {
        sb[0].append("<");
        sb[0].append(tag);
        if (attributes != null) {
            // Attributes follow a single space after the tag and are separated by line breaks;
            // each value is escaped again inside double quotes.
            sb[0].append(" ");
            for (int i = 0, length = attributes.size();
                    i < length;
                    ++i) {
                XmlAttribute attribute = (XmlAttribute) attributes.getItem(i);
                sb[0].append((attribute.getName())).append("=\"").append(escape(attribute
                        .getValue())).append("\"");
                if (i != length - 1) {
                    sb[0].append(Environment.newLine);
                }
            }
        }
        // Text that is null or equals StringUtil.EMPTY, with no children, gives a self-closing
        // form, e.g. "<a/>"; otherwise an opening tag, text, children and a closing tag are
        // written.
        if ((text != null && !StringUtil.equalsOrdinal(text, StringUtil.EMPTY)) || (

                children != null && children.size() != 0)) {
            sb[0].append(">").append(escape(text));
            if (children != null) {
                sb[0].append(Environment.newLine);
                for (XmlElement e : (Iterable<XmlElement>) children) {

                    e.writeTo(sb, level + 1);
                }
            }
            // Every element, nested or not, ends with Environment.newLine.
            sb[0].append("</").append(tag).append(">").append(Environment.newLine);
        } else {
            sb[0].append("/>").append(Environment.newLine);

        }
    }


    /**
     * Case-sensitive ordinal lookup; returns the first attribute with that name, or null.
     */
    XmlAttribute findAttribute(String text) {
        if (attributes != null) {
            for (XmlAttribute a : (Iterable<XmlAttribute>) attributes) {
                if (StringUtil.equalsOrdinal(a.getName(), text)) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Immutable name and value pair; the constructor validates the raw value, then stores it
     * decoded, so "a &amp; b" is stored as "a & b" and writeTo escapes it back to "a &amp; b".
     */
    static class XmlAttribute {
        private String name;

        public String getName() {
            return this.name;
        }

        private String value;

        public String getValue() {
            return this.value;
        }

        public XmlAttribute(String name, String value) {
            super();
            if (!XmlElement.isValidAttributeName(name)) {
                throw new ArgumentException("Invalid XML attribute name: " + name);
            }
            if (!XmlElement.isValidAttributeValue(value)) {
                throw new ArgumentException("Invalid XML attribute value: " + value);
            }
            this.name = name;
            this.value = XmlElement.unescape(value);
        }
    }
}
