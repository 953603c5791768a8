/*
 * Builds XML text in a StringBuilder through appendRaw, which is the only place the buffer and the
 * state counter grow. Element, attribute and text writes each append their markup directly.
 * writeString and writeElementString pass text through escape, whose rules depend on whether an
 * attribute value is open and on the newline setting. writeEndElement compares state with
 * lastState to pick a short or full end tag. flush writes the preamble check once, encodes and
 * writes the buffer, then clears it. close flushes and may close the stream.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

/**
 * Writes XML markup as text into a stream, in the settings' encoding. It checks nothing about the
 * order of the calls; XmlWriterImpl does that. The text is kept until flush or close.
 * <p>
 * Positions are counted in characters written: state is the current position, startState the
 * position just after the last text, lastState the position where the current element's content
 * began.
 */
public class XmlTextWriter extends XmlWriterBase {
    protected int state;
    protected int startState;
    protected int lastState;
    /**
     * Taken from getCheckCharacters. When true, escape rejects any character below 0x20 other than
     * tab, CR and LF.
     */
    protected final boolean trackSettings;
    protected final String newLineChars;
    /**
     * 0 replaces line breaks in text with newLineChars, 1 turns them into character references,
     * and any other value leaves them unchanged.
     */
    protected final int newLineHandling;

    private final ColorProfile stream;
    private final WriterSettings settings;
    private final TextEncoding encoding;
    private final StringBuilder buffer = new StringBuilder();
    private boolean inAttribute;
    private boolean closed;
    /**
     * Makes the preamble decision happen only on the first flush.
     */
    private boolean preambleChecked;

    public XmlTextWriter(ColorProfile stream, WriterSettings settings) {
        this.stream = stream;
        // The writer keeps the object returned by copy() and marks it read-only. The encoding and
        // newline fields below are read from the settings argument.
        this.settings = settings.copy();
        this.settings.setReadOnly(true);
        this.encoding = settings.getEncoding();
        this.trackSettings = settings.getCheckCharacters();
        this.newLineChars = settings.getNewLineChars();
        this.newLineHandling = settings.getNewLineHandling();
    }

    @Override
    public WriterSettings getSettings() {
        return settings.copy();
    }

    /**
     * Checks that a setting's text holds only characters that XML allows, and only whitespace
     * when onlyWhitespace is set.
     */
    protected void recordSetting(String chars, String propertyName, boolean onlyWhitespace) {
        for (int i = 0; i < chars.length(); i++) {
            char c = chars.charAt(i);
            boolean allowed = onlyWhitespace
                    ? c == ' ' || c == '\t' || c == '\r' || c == '\n'
                    : c == '\t' || c == '\r' || c == '\n' || (c >= 0x20 && c <= 0xFFFD);
            if (!allowed)
                throw new ArgumentException("WriterSettings." + propertyName + " can contain only valid XML "
                        + (onlyWhitespace ? "whitespace" : "text") + " characters.");
        }
    }

    /**
     * Sets how the root element is treated (2: document); the indenting writer uses it.
     */
    public void setLineMode(int lineMode) {
    }

    @Override
    public void onRootElement(int conformanceLevel) {
        // The conformance level is passed on as the line mode. In this class setLineMode does
        // nothing.
        setLineMode(conformanceLevel);
    }

    protected void appendRaw(String text) {
        buffer.append(text);
        // state counts characters appended, not encoded bytes.
        state += text.length();
    }

    @Override
    public void writeXmlDeclaration(int standalone) {
        if (settings.getOmitXmlDeclaration())
            return;
        appendRaw("<?xml version=\"1.0\" encoding=\"" + encoding.getWebName() + "\"");
        // 0 omits the standalone attribute, 1 writes "yes", and any other value writes "no".
        if (standalone != 0)
            appendRaw(standalone == 1 ? " standalone=\"yes\"" : " standalone=\"no\"");
        appendRaw("?>");
    }

    @Override
    public void writeXmlDeclaration(String xmldecl) {
        // The text becomes the body of a processing instruction named xml. For example,
        // "version=\"1.0\"" gives <?xml version="1.0"?>.
        if (!settings.getOmitXmlDeclaration())
            writeProcessingInstruction("xml", xmldecl);
    }

    public void writeDocType(String name, String pubid, String sysid) {
        writeDocType(name, pubid, sysid, null, true);
    }

    @Override
    public void writeDocType(String name, String pubid, String sysid, String subset) {
        if (subset == null)
            writeDocType(name, pubid, sysid);
        else
            writeDocType(name, pubid, sysid, subset, true);
    }

    private void writeDocType(String name, String pubid, String sysid, String subset, boolean unused) {
        appendRaw("<!DOCTYPE " + name);
        // A public id with no system id still writes both literals, as PUBLIC "p" "".
        if (pubid != null)
            appendRaw(" PUBLIC \"" + pubid + "\" \"" + (sysid == null ? "" : sysid) + "\"");
        else if (sysid != null)
            appendRaw(" SYSTEM \"" + sysid + "\"");
        if (subset != null)
            appendRaw(" [" + subset + "]");
        appendRaw(">");
    }

    @Override
    public void writeStartElement(String prefix, String localName, String ns) {
        // Only the qualified name is written, and the tag stays open. Attributes are appended
        // after it until writeEndTag adds '>'. Namespace declarations come through
        // writeNamespaceDeclaration.
        appendRaw("<" + qualify(prefix, localName));
    }

    /**
     * Closes the open start tag; what follows is the element's content.
     */
    public void writeEndTag() {
        appendRaw(">");
        // Records the position just after '>', so writeEndElement can tell whether anything was
        // written since.
        lastState = state;
    }

    @Override
    public void startElementContent() {
        writeEndTag();
    }

    /**
     * An element without content is closed as an empty-element tag.
     */
    @Override
    public void writeEndElement(String prefix, String localName, String ns) {
        // Trace: "<a" plus ">" leaves state and lastState at 3. With nothing written after that,
        // the '>' is dropped (state 2) and " />" is appended, giving "<a />" with state 5. If "x"
        // was written, state is 4, so "</a>" follows. After a flush the buffer is empty and the
        // '>' is already in the stream, so the full end tag is written.
        if (lastState != state || buffer.length() == 0) {
            appendRaw("</" + qualify(prefix, localName) + ">");
        } else {
            buffer.setLength(buffer.length() - 1);
            state--;
            appendRaw(" />");
        }
    }

    @Override
    public void writeFullEndElement(String prefix, String localName, String ns) {
        // Always a full end tag, even for an element with no content.
        appendRaw("</" + qualify(prefix, localName) + ">");
    }

    @Override
    public void writeElementString(String prefix, String localName, String ns, String value) {
        appendRaw("<" + qualify(prefix, localName));
        // A null or empty value gives "<a />".
        if (value == null || value.length() == 0) {
            appendRaw(" />");
        } else {
            appendRaw(">" + escape(value) + "</" + qualify(prefix, localName) + ">");
        }
    }

    @Override
    public void writeStartAttribute(String prefix, String localName, String ns) {
        // Opens the quoted value. inAttribute switches escape to attribute rules until
        // writeEndAttribute.
        appendRaw(" " + qualify(prefix, localName) + "=\"");
        inAttribute = true;
    }

    @Override
    public void writeEndAttribute() {
        appendRaw("\"");
        inAttribute = false;
    }

    @Override
    public void writeNamespaceDeclaration(String prefix, String ns) {
        // An empty prefix gives xmlns="ns", and a prefix p gives xmlns:p="ns".
        writeStartAttribute(prefix.length() == 0 ? null : "xmlns", prefix.length() == 0 ? "xmlns" : prefix, null);
        writeString(ns);
        writeEndAttribute();
    }

    @Override
    public void writeString(String text) {
        // Null text writes nothing and leaves startState unchanged.
        if (text == null)
            return;
        appendRaw(escape(text));
        // Attribute values do not move startState. Only text in element content does.
        if (!inAttribute)
            startState = state;
    }

    private String escape(String text) {
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '&':
                    escaped.append("&amp;");
                    break;
                case '"':
                    // Values are delimited by double quotes, so a quote is escaped only inside an
                    // attribute.
                    escaped.append(inAttribute ? "&quot;" : "\"");
                    break;
                case '\t':
                    // Inside an attribute, a literal tab would be normalized to a space by an XML
                    // parser. The reference keeps it a tab.
                    escaped.append(inAttribute ? "&#x9;" : "\t");
                    break;
                case '\r':
                    // Trace with handling 0 and newLineChars "\n": "a\r\nb" becomes "a\nb",
                    // because the CR LF pair is consumed as one break. Inside an attribute, CR is
                    // always "&#xD;".
                    if (inAttribute || newLineHandling == 1)
                        escaped.append("&#xD;");
                    else if (newLineHandling == 0) {
                        escaped.append(newLineChars);
                        if (i + 1 < text.length() && text.charAt(i + 1) == '\n')
                            i++;
                    } else
                        escaped.append(c);
                    break;
                case '\n':
                    if (inAttribute || newLineHandling == 1)
                        escaped.append("&#xA;");
                    else if (newLineHandling == 0)
                        escaped.append(newLineChars);
                    else
                        escaped.append(c);
                    break;
                default:
                    if (trackSettings && c < 0x20)
                        throw new ArgumentException("'" + Integer.toHexString(c) + "', hexadecimal value, is an invalid character.");
                    escaped.append(c);
                    break;
            }
        }
        return escaped.toString();
    }

    @Override
    public void writeCData(String text) {
        // An embedded "]]>" is split across two sections. For example, "a]]>b" becomes
        // "<![CDATA[a]]]]><![CDATA[>b]]>", which reads back as "a]]>b".
        appendRaw("<![CDATA[" + (text == null ? "" : text.replace("]]>", "]]]]><![CDATA[>")) + "]]>");
        startState = state;
    }

    @Override
    public void writeComment(String text) {
        // The comment text is written as given, without escaping.
        appendRaw("<!--" + (text == null ? "" : text) + "-->");
    }

    @Override
    public void writeProcessingInstruction(String name, String text) {
        // Null or empty text gives "<?name?>".
        appendRaw("<?" + name + (text == null || text.length() == 0 ? "" : " " + text) + "?>");
    }

    @Override
    public void writeEntityRef(String name) {
        appendRaw("&" + name + ";");
        startState = state;
    }

    @Override
    public void writeCharEntity(char ch) {
        // For example, char 0xA0 gives "&#xA0;", with uppercase hex digits.
        appendRaw("&#x" + Integer.toHexString(ch).toUpperCase() + ";");
        startState = state;
    }

    @Override
    public void writeSurrogateCharEntity(char lowChar, char highChar) {
        // The low surrogate comes first in the parameters but second in toCodePoint. For example,
        // high 0xD83D and low 0xDE00 give "&#x1F600;".
        appendRaw("&#x" + Integer.toHexString(Character.toCodePoint(highChar, lowChar)).toUpperCase() + ";");
        startState = state;
    }

    @Override
    public void writeWhitespace(String ws) {
        // Written verbatim, with no check that it is whitespace.
        appendRaw(ws);
        startState = state;
    }

    @Override
    public void writeChars(char[] buffer, int index, int count) {
        // Goes through writeString, so it is escaped like other text.
        writeString(new String(buffer, index, count));
    }

    public void writeRawChars(char[] buffer, int index, int count) {
        writeRaw(new String(buffer, index, count));
    }

    @Override
    public void writeRaw(char[] buffer, int index, int count) {
        writeRawChars(buffer, index, count);
    }

    @Override
    public void writeRaw(String data) {
        // No escaping is done. The data still counts as text for startState.
        appendRaw(data);
        startState = state;
    }

    /**
     * The encoding's preamble (a byte order mark) goes first when the stream starts empty.
     */
    @Override
    public void flush() {
        if (!preambleChecked) {
            preambleChecked = true;
            byte[] preamble = encoding.getPreamble();
            // The preamble is written when the stream cannot seek or is still at position 0. A
            // seekable stream that already holds data gets none, and later flushes never write it.
            if (preamble != null && preamble.length != 0 && (!stream.canSeek() || stream.getPosition() == 0))
                stream.write(preamble, 0, preamble.length);
        }
        if (buffer.length() != 0) {
            // The whole buffer is encoded at once and then cleared. state keeps counting across
            // flushes, which is why writeEndElement also checks the buffer length.
            byte[] bytes = encoding.getBytes(buffer.toString());
            stream.write(bytes, 0, bytes.length);
            buffer.setLength(0);
        }
        stream.flush();
    }

    @Override
    public void close() {
        // A second close does nothing.
        if (closed)
            return;
        closed = true;
        try {
            flush();
        } finally {
            // Runs even when flush throws, so the stream is still closed when CloseOutput asks for
            // it.
            if (settings.getCloseOutput())
                stream.close();
        }
    }

    private static String qualify(String prefix, String localName) {
        // A null or empty prefix yields the bare local name. Otherwise the result is
        // "prefix:localName".
        return prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName;
    }
}
