/*
 * Parses XML text as a pull sequence of nodes. The input is decoded once on the first read; each
 * read then consumes the next token at pos and sets the current-node fields that the getters
 * report. A start tag pushes its qualified name onto openElements and a namespace map onto scopes.
 * An end tag pops the name at once, but its map is dropped only at the start of the next read, so
 * the end tag can still resolve its prefix. The attribute cursor overlays the current element, and
 * the first failure is stored and rethrown by every later read.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads XML text from a stream, without validation. The encoding comes from the byte order mark,
 * else from the XML declaration, else UTF-8. Line ends are read as "\n". Only the predefined and
 * character entities are known.
 */
public class TextCore extends XmlReader {
    /**
     * These fixed bindings of the xml and xmlns prefixes are checked in namespaceOf before any
     * declared scope, so a declaration cannot override them.
     */
    private static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";
    private static final String XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";

    private final ColorProfile input;
    private String text;
    /**
     * Offset of the next unread character in text. line and lineStart follow it so that error()
     * can compute a 1-based column.
     */
    private int pos;
    private int line = 1;
    private int lineStart;
    private int readState = READ_STATE_INITIAL;
    /**
     * The error that ended the parse: every later read throws it again, so a caller that skips
     * one failed element still learns that the document is malformed.
     */
    private XmlException failure;

    /**
     * These describe the current node and are reset by each read. popPending records that the last
     * node closed an element whose namespace map must be removed on the next read.
     */
    private int nodeType = NONE;
    private String prefix = "";
    private String localName = "";
    private String value = "";
    private int depth;
    private boolean emptyElement;
    private boolean popPending;

    /**
     * Each entry is {prefix, local name, decoded value} for the current element or declaration.
     * attributeIndex is -1 while the cursor is on the node itself.
     */
    private final List<String[]> attributes = new ArrayList<String[]>();
    private int attributeIndex = -1;
    /**
     * openElements holds the qualified names of the open elements, innermost last. scopes holds
     * one namespace map per started element and is searched from the innermost outward.
     */
    private final List<String> openElements = new ArrayList<String>();
    private final List<Map<String, String>> scopes = new ArrayList<Map<String, String>>();

    public TextCore(ColorProfile input) {
        this.input = input;
    }

    /**
     * A reader of XML text already decoded.
     */
    public TextCore(String text) {
        this.input = null;
        // Line ends are normalized here, as decode does for streams, so the rest of the parser
        // only looks for '\n'.
        this.text = text.replace("\r\n", "\n").replace('\r', '\n');
    }

    @Override
    public int getNodeType() {
        return attributeIndex >= 0 ? ATTRIBUTE : nodeType;
    }

    @Override
    public String getName() {
        String p = getPrefix();
        return p.length() == 0 ? getLocalName() : p + ":" + getLocalName();
    }

    @Override
    public String getLocalName() {
        return attributeIndex >= 0 ? attributes.get(attributeIndex)[1] : localName;
    }

    @Override
    public String getPrefix() {
        return attributeIndex >= 0 ? attributes.get(attributeIndex)[0] : prefix;
    }

    @Override
    public String getNamespaceUri() {
        if (attributeIndex >= 0) {
            String[] attribute = attributes.get(attributeIndex);
            // An unprefixed attribute has no namespace, except a bare xmlns declaration. A
            // prefixed attribute whose prefix is undeclared gives null.
            if (attribute[0].length() == 0)
                return "xmlns".equals(attribute[1]) ? XMLNS_NAMESPACE : "";
            return namespaceOf(attribute[0]);
        }
        if (nodeType == ELEMENT || nodeType == END_ELEMENT)
            return namespaceOf(prefix);
        return "";
    }

    @Override
    public String getValue() {
        return attributeIndex >= 0 ? attributes.get(attributeIndex)[2] : value;
    }

    @Override
    public int getDepth() {
        // An attribute is one level below its element.
        return attributeIndex >= 0 ? depth + 1 : depth;
    }

    @Override
    public boolean isEmptyElement() {
        return attributeIndex < 0 && nodeType == ELEMENT && emptyElement;
    }

    @Override
    public int getReadState() {
        return readState;
    }

    @Override
    public String getBaseUri() {
        return "";
    }

    @Override
    public int getAttributeCount() {
        // Only elements and the XML declaration expose attributes; the declaration's version and
        // encoding are parsed as attributes.
        return nodeType == ELEMENT || nodeType == XML_DECLARATION ? attributes.size() : 0;
    }

    @Override
    public boolean moveToFirstAttribute() {
        if (getAttributeCount() == 0)
            return false;
        attributeIndex = 0;
        return true;
    }

    @Override
    public boolean moveToNextAttribute() {
        if (attributeIndex + 1 >= getAttributeCount())
            return false;
        attributeIndex++;
        return true;
    }

    @Override
    public boolean moveToElement() {
        if (attributeIndex < 0)
            return false;
        attributeIndex = -1;
        return true;
    }

    @Override
    public void close() {
        // After close, read returns false, and a stream input is closed as well.
        readState = READ_STATE_CLOSED;
        nodeType = NONE;
        if (input != null)
            input.close();
    }

    @Override
    public boolean read() {
        // A stored failure is rethrown on every later call, even after close.
        if (failure != null)
            throw failure;
        if (readState == READ_STATE_INITIAL) {
            // The whole stream is read and decoded on the first call only; a string reader already
            // holds its text.
            if (input != null)
                text = decode(input);
            readState = READ_STATE_INTERACTIVE;
        } else if (readState != READ_STATE_INTERACTIVE) {
            return false;
        }
        attributeIndex = -1;
        attributes.clear();
        // The scope of an element ended by the previous read is dropped only now, so that end tag
        // or empty element could still resolve its prefix.
        if (popPending) {
            scopes.remove(scopes.size() - 1);
            popPending = false;
        }
        prefix = "";
        localName = "";
        value = "";
        emptyElement = false;
        // Depth is the number of open ancestors. For "<a><b/></a>", a gets 0, b gets 1, and </a>
        // gets 0, because readEndElement recomputes the depth after popping.
        depth = openElements.size();
        if (pos >= text.length()) {
            // If the text ends while elements are still open, the innermost one is named, e.g.
            // "<a><b>" reports b.
            if (!openElements.isEmpty())
                throw error("Unexpected end of file has occurred. The following elements are not closed: " + openElements.get(openElements.size() - 1) + ".");
            readState = READ_STATE_END_OF_FILE;
            nodeType = NONE;
            return false;
        }
        // The token kind is chosen from its first characters. The declaration is recognized only
        // at offset 0 followed by whitespace; anywhere else "<?xml " is read as a processing
        // instruction.
        if (text.charAt(pos) != '<')
            readText();
        else if (text.startsWith("<?xml", pos) && pos == 0 && text.length() > 5 && isSpace(text.charAt(5)))
            readDeclaration();
        else if (text.startsWith("<?", pos))
            readProcessingInstruction();
        else if (text.startsWith("<!--", pos))
            readComment();
        else if (text.startsWith("<![CDATA[", pos))
            readCData();
        else if (text.startsWith("<!DOCTYPE", pos))
            readDocumentType();
        else if (text.startsWith("</", pos))
            readEndElement();
        else
            readStartElement();
        return true;
    }

    private void readText() {
        // Text runs up to the next '<' or the end. Entities are decoded before the whitespace
        // test, so "&#32;" yields a whitespace node.
        int end = text.indexOf('<', pos);
        if (end < 0)
            end = text.length();
        String raw = text.substring(pos, end);
        value = decodeEntities(raw);
        nodeType = isWhitespace(value) ? WHITESPACE : TEXT;
        // Non-whitespace text outside any element is an error; whitespace there is allowed.
        if (nodeType == TEXT && openElements.isEmpty())
            throw error("Data at the root level is invalid.");
        advanceTo(end);
    }

    private void readDeclaration() {
        int end = find("?>", pos);
        localName = "xml";
        // The content after "<?xml" becomes the value and is also split into attributes such as
        // version and encoding.
        value = text.substring(pos + 5, end).trim();
        advanceTo(end + 2);
        nodeType = XML_DECLARATION;
        parseAttributes(value);
    }

    private void readProcessingInstruction() {
        int end = find("?>", pos);
        String content = text.substring(pos + 2, end);
        int nameEnd = 0;
        // The target ends at the first whitespace, so "<?pi  a b ?>" gives target pi and data "a
        // b".
        while (nameEnd < content.length() && !isSpace(content.charAt(nameEnd)))
            nameEnd++;
        localName = content.substring(0, nameEnd);
        if (localName.length() == 0)
            throw error("Name cannot begin with the '" + (content.length() == 0 ? '?' : content.charAt(0)) + "' character.");
        value = content.substring(nameEnd).trim();
        advanceTo(end + 2);
        nodeType = PROCESSING_INSTRUCTION;
    }

    private void readComment() {
        // Searching from pos + 4 lets the closing "-->" follow the opener directly, so "<!---->"
        // gives an empty comment.
        int end = find("-->", pos + 4);
        value = text.substring(pos + 4, end);
        advanceTo(end + 3);
        nodeType = COMMENT;
    }

    private void readCData() {
        // CDATA is only accepted inside an element, and its content is kept raw, without entity
        // decoding.
        if (openElements.isEmpty())
            throw error("Data at the root level is invalid.");
        int end = find("]]>", pos + 9);
        value = text.substring(pos + 9, end);
        advanceTo(end + 3);
        nodeType = CDATA;
    }

    private void readDocumentType() {
        int at = skipSpace(pos + 9);
        int nameEnd = nameEnd(at);
        localName = text.substring(at, nameEnd);
        int i = nameEnd;
        int subsetStart = -1;
        int subsetEnd = -1;
        char quote = 0;
        // Scans to the closing '>', skipping quoted literals and ignoring any '>' inside the
        // internal subset until its ']' has been seen.
        while (true) {
            if (i >= text.length())
                throw error("Unexpected end of file while parsing DOCTYPE has occurred.");
            char c = text.charAt(i);
            if (quote != 0) {
                if (c == quote)
                    quote = 0;
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '[' && subsetStart < 0) {
                subsetStart = i + 1;
            } else if (c == ']' && subsetStart >= 0 && subsetEnd < 0) {
                subsetEnd = i;
            } else if (c == '>' && (subsetStart < 0 || subsetEnd >= 0)) {
                break;
            }
            i++;
        }
        // Only the internal subset becomes the value; a public or system identifier is not kept.
        // E.g. "<!DOCTYPE r [<!ENTITY e 'x'>]>" gives name r and value "<!ENTITY e 'x'>".
        value = subsetStart >= 0 ? text.substring(subsetStart, subsetEnd) : "";
        advanceTo(i + 1);
        nodeType = DOCUMENT_TYPE;
    }

    private void readEndElement() {
        int at = pos + 2;
        int nameEnd = nameEnd(at);
        String name = text.substring(at, nameEnd);
        // Whitespace is allowed between the name and the '>', as in "</a >".
        int close = skipSpace(nameEnd);
        if (close >= text.length() || text.charAt(close) != '>')
            throw error("Expected '>' after the end tag '" + name + "'.");
        if (openElements.isEmpty())
            throw error("Unexpected end tag.");
        String open = openElements.remove(openElements.size() - 1);
        // An end tag must match the innermost open element by qualified name, so "<a></b>" fails
        // here.
        if (!open.equals(name))
            throw error("The '" + open + "' start tag does not match the end tag of '" + name + "'.");
        setName(name);
        depth = openElements.size();
        advanceTo(close + 1);
        nodeType = END_ELEMENT;
        popPending = true;
    }

    private void readStartElement() {
        int at = pos + 1;
        int nameEnd = nameEnd(at);
        String name = text.substring(at, nameEnd);
        if (name.length() == 0)
            throw error("Name cannot begin with the '" + (at < text.length() ? text.charAt(at) : ' ') + "' character.");
        int end = nameEnd;
        char quote = 0;
        // Scans to the tag's '>' while tracking quotes, so a '>' inside an attribute value does
        // not end the tag.
        while (true) {
            if (end >= text.length())
                throw error("Unexpected end of file while parsing Name has occurred.");
            char c = text.charAt(end);
            if (quote != 0) {
                if (c == quote)
                    quote = 0;
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '>') {
                break;
            }
            end++;
        }
        // A '/' just before '>' marks an empty element. E.g. in "<a/>", nameEnd stops at the '/',
        // which sits at end - 1, so the element is empty and the attribute text is "".
        emptyElement = text.charAt(end - 1) == '/' && end - 1 >= nameEnd;
        String attributeText = text.substring(nameEnd, emptyElement ? end - 1 : end);
        // The element's own map is pushed before its attributes are read, so its xmlns
        // declarations apply to its own prefix.
        Map<String, String> scope = new HashMap<String, String>();
        scopes.add(scope);
        parseAttributes(attributeText);
        // xmlns:p='u' binds p, and a bare xmlns='u' binds the empty prefix, which is the default
        // namespace.
        for (String[] attribute : attributes) {
            if ("xmlns".equals(attribute[0]))
                scope.put(attribute[1], attribute[2]);
            else if (attribute[0].length() == 0 && "xmlns".equals(attribute[1]))
                scope.put("", attribute[2]);
        }
        setName(name);
        // Only the element's prefix is checked here; an attribute with an undeclared prefix passes
        // and later reports a null namespace URI.
        if (prefix.length() != 0 && namespaceOf(prefix) == null)
            throw error("'" + prefix + "' is an undeclared prefix.");
        advanceTo(end + 1);
        nodeType = ELEMENT;
        // An empty element is never pushed onto openElements, but its scope is still popped on the
        // next read.
        if (emptyElement)
            popPending = true;
        else
            openElements.add(name);
    }

    private void parseAttributes(String source) {
        int i = 0;
        while (true) {
            while (i < source.length() && isSpace(source.charAt(i)))
                i++;
            if (i >= source.length())
                return;
            int nameStart = i;
            while (i < source.length() && source.charAt(i) != '=' && !isSpace(source.charAt(i)))
                i++;
            String name = source.substring(nameStart, i);
            while (i < source.length() && isSpace(source.charAt(i)))
                i++;
            if (name.length() == 0 || i >= source.length() || source.charAt(i) != '=')
                throw error("'" + name + "' is an unexpected token. The expected token is '='.");
            i++;
            while (i < source.length() && isSpace(source.charAt(i)))
                i++;
            char quote = i < source.length() ? source.charAt(i) : 0;
            if (quote != '"' && quote != '\'')
                throw error("'" + name + "' is missing its quoted value.");
            int valueEnd = source.indexOf(quote, i + 1);
            if (valueEnd < 0)
                throw error("There is no closing quote for the value of '" + name + "'.");
            // Tabs and newlines become spaces before entities are decoded, so a newline written as
            // &#10; stays a newline.
            String raw = source.substring(i + 1, valueEnd).replace('\t', ' ').replace('\n', ' ');
            int colon = name.indexOf(':');
            String attributePrefix = colon < 0 ? "" : name.substring(0, colon);
            String attributeName = colon < 0 ? name : name.substring(colon + 1);
            for (String[] other : attributes)
                if (other[0].equals(attributePrefix) && other[1].equals(attributeName))
                    throw error("'" + name + "' is a duplicate attribute name.");
            attributes.add(new String[]{attributePrefix, attributeName, decodeEntities(raw)});
            i = valueEnd + 1;
        }
    }

    private void setName(String name) {
        int colon = name.indexOf(':');
        prefix = colon < 0 ? "" : name.substring(0, colon);
        localName = colon < 0 ? name : name.substring(colon + 1);
    }

    /**
     * Prefixes resolve from the innermost scope outward. An undeclared empty prefix means no
     * namespace (""), and any other undeclared prefix gives null.
     */
    private String namespaceOf(String namespacePrefix) {
        if ("xml".equals(namespacePrefix))
            return XML_NAMESPACE;
        if ("xmlns".equals(namespacePrefix))
            return XMLNS_NAMESPACE;
        for (int i = scopes.size() - 1; i >= 0; i--) {
            String ns = scopes.get(i).get(namespacePrefix);
            if (ns != null)
                return ns;
        }
        return namespacePrefix.length() == 0 ? "" : null;
    }

    private String decodeEntities(String raw) {
        int amp = raw.indexOf('&');
        if (amp < 0)
            return raw;
        StringBuilder result = new StringBuilder(raw.length());
        int i = 0;
        // Each reference must end with ';'. Predefined names and numeric references are replaced,
        // and any other name is an error. E.g. "a&lt;&#x42;" gives "a<B".
        while (amp >= 0) {
            result.append(raw, i, amp);
            int semicolon = raw.indexOf(';', amp);
            if (semicolon < 0)
                throw error("An error occurred while parsing EntityName.");
            String entity = raw.substring(amp + 1, semicolon);
            if (entity.equals("lt"))
                result.append('<');
            else if (entity.equals("gt"))
                result.append('>');
            else if (entity.equals("amp"))
                result.append('&');
            else if (entity.equals("quot"))
                result.append('"');
            else if (entity.equals("apos"))
                result.append('\'');
            else if (entity.startsWith("#")) {
                try {
                    // The hex form needs a lowercase x. A bad number raises NumberFormatException
                    // and a bad code point raises IllegalArgumentException; both become an
                    // XmlException here.
                    int codePoint = entity.startsWith("#x")
                            ? Integer.parseInt(entity.substring(2), 16)
                            : Integer.parseInt(entity.substring(1));
                    result.appendCodePoint(codePoint);
                } catch (IllegalArgumentException e) {
                    throw error("Invalid syntax for a character reference '&" + entity + ";'.");
                }
            } else {
                throw error("Reference to undeclared entity '" + entity + "'.");
            }
            i = semicolon + 1;
            amp = raw.indexOf('&', i);
        }
        result.append(raw, i, raw.length());
        return result.toString();
    }

    private int find(String token, int from) {
        int at = text.indexOf(token, from);
        if (at < 0)
            throw error("Unexpected end of file has occurred.");
        return at;
    }

    private int nameEnd(int at) {
        int i = at;
        while (i < text.length()) {
            char c = text.charAt(i);
            // A name ends at whitespace or at any of > / = [ <, so a colon stays inside the name
            // for setName to split.
            if (isSpace(c) || c == '>' || c == '/' || c == '=' || c == '[' || c == '<')
                break;
            i++;
        }
        return i;
    }

    private int skipSpace(int at) {
        while (at < text.length() && isSpace(text.charAt(at)))
            at++;
        return at;
    }

    private void advanceTo(int end) {
        // Counts the newlines passed over, so line and lineStart keep describing pos.
        for (int i = pos; i < end; i++) {
            if (text.charAt(i) == '\n') {
                line++;
                lineStart = i + 1;
            }
        }
        pos = end;
    }

    private XmlException error(String message) {
        // Every read method throws before calling advanceTo, so the line and column point at the
        // start of the failing token. The exception is stored for later reads and also returned,
        // so callers can write throw error(...).
        readState = 2;
        failure = new XmlException(message, (RuntimeException) null, line, pos - lineStart + 1);
        return failure;
    }

    private static boolean isSpace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    private static boolean isWhitespace(String s) {
        for (int i = 0; i < s.length(); i++)
            if (!isSpace(s.charAt(i)))
                return false;
        return true;
    }

    private static String decode(ColorProfile input) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads until the input returns zero or less, then chooses the charset from the collected
        // bytes.
        while ((n = input.read(buffer, 0, buffer.length)) > 0)
            bytes.write(buffer, 0, n);
        byte[] data = bytes.toByteArray();
        Charset charset;
        int skip = 0;
        // A UTF-8, UTF-16LE or UTF-16BE byte order mark selects the charset, and the mark's bytes
        // are skipped so they never appear in the text.
        if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
            charset = Charset.forName("UTF-8");
            skip = 3;
        } else if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
            charset = Charset.forName("UTF-16LE");
            skip = 2;
        } else if (data.length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
            charset = Charset.forName("UTF-16BE");
            skip = 2;
        } else {
            charset = declaredCharset(data);
        }
        String decoded = new String(data, skip, data.length - skip, charset);
        return decoded.replace("\r\n", "\n").replace('\r', '\n');
    }

    private static Charset declaredCharset(byte[] data) {
        // The first 200 bytes are decoded as ISO-8859-1, one char per byte, so an ASCII
        // declaration can be read before the real encoding is known.
        String head = new String(data, 0, Math.min(data.length, 200), Charset.forName("ISO-8859-1"));
        if (head.startsWith("<?xml")) {
            // Only the part before the first "?>" is searched; if there is none, the range is
            // empty and UTF-8 is used.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("encoding\\s*=\\s*[\"']([A-Za-z0-9._:-]+)[\"']").matcher(head.substring(0, Math.max(head.indexOf("?>"), 0)));
            if (m.find()) {
                try {
                    return Charset.forName(m.group(1));
                } catch (IllegalArgumentException e) {
                    throw new XmlException("System does not support '" + m.group(1) + "' encoding.");
                }
            }
        }
        return Charset.forName("UTF-8");
    }
}
