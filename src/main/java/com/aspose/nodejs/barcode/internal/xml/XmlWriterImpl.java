/*
 * Checks the order of XML writer calls with a small state machine and passes each accepted piece
 * of markup to the raw writer, which produces the output. Open elements sit on a stack, and each
 * one records how many namespace bindings existed when it opened, so closing it drops exactly the
 * bindings it added. Prefixes and namespaces are resolved against those bindings, and declarations
 * go to the raw writer while the start tag is still open. Outside attributes, content calls first
 * close any pending base64 run, attribute or start tag through beginContent. An XML declaration is
 * written automatically before the first element, doctype, comment or processing instruction if
 * none was written.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the calls of an XmlWriter in a well-formed order and resolves namespace prefixes, then
 * hands the markup to a raw writer. Write states are those of XmlWriter.
 */
public class XmlWriterImpl extends XmlWriter {
    /**
     * The write states: START before anything is written (and again after writeEndDocument),
     * PROLOG after a top-level declaration, doctype, comment or processing instruction, ELEMENT
     * while a start tag is open for attributes, ATTRIBUTE inside an attribute value, CONTENT once
     * a start tag is closed or after text or an end tag, and CLOSED after close.
     */
    private static final int START = 0;
    private static final int PROLOG = 1;
    private static final int ELEMENT = 2;
    private static final int ATTRIBUTE = 3;
    private static final int CONTENT = 4;
    private static final int CLOSED = 5;
    /**
     * Passed to the raw writer's onRootElement each time an element opens while no other element
     * is open.
     */
    private static final int DOCUMENT_CONFORMANCE = 2;
    /**
     * An attribute in this namespace is taken as a namespace declaration rather than an ordinary
     * attribute.
     */
    private static final String XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";
    /**
     * The lookups always bind this namespace to the xml prefix, without an entry in bindings.
     */
    private static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";

    private final XmlWriterBase rawWriter;
    /**
     * A private read-only copy; getSettings hands out further copies, so callers cannot change the
     * settings in use.
     */
    private final WriterSettings settings;
    /**
     * Stack of open elements as {prefix, localName, namespace}; end tags are written from the
     * popped entry, so they match their start tags.
     */
    private final List<String[]> elements = new ArrayList<String[]>();
    /**
     * Stack of in-scope {prefix, namespace} bindings; lookups scan from the top, so an inner
     * declaration shadows an outer one for the same prefix.
     */
    private final List<String[]> bindings = new ArrayList<String[]>();
    /**
     * One entry per open element: the size of bindings when it opened. Closing the element
     * truncates bindings back to this size, and declaredHere treats the bindings above the top
     * mark as the current element's own.
     */
    private final List<Integer> bindingMarks = new ArrayList<Integer>();
    private int writeState = START;
    /**
     * Set once any XML declaration has been written, so autoDeclaration does not add another.
     */
    private boolean declarationWritten;
    /**
     * Set while the current attribute is a namespace declaration. Its text is gathered in
     * pendingDeclarationValue instead of going to the raw writer, and writeEndAttribute turns the
     * prefix and the value into a binding; a non-null value marks this case.
     */
    private String pendingDeclarationPrefix;
    private StringBuilder pendingDeclarationValue;
    /**
     * True from a writeBase64 call until a later call ends the run; endBase64 then tells the raw
     * writer the run is over, so consecutive chunks stay in one run.
     */
    private boolean inBase64;

    /**
     * The settings are copied before being frozen, so later changes to the caller's object do not
     * reach this writer.
     */
    public XmlWriterImpl(XmlWriterBase rawWriter, WriterSettings settings) {
        this.rawWriter = rawWriter;
        this.settings = settings.copy();
        this.settings.setReadOnly(true);
    }

    public XmlWriterBase getRawWriter() {
        return rawWriter;
    }

    @Override
    public WriterSettings getSettings() {
        return settings.copy();
    }

    @Override
    public int getWriteState() {
        return writeState;
    }

    @Override
    public void writeStartDocument() {
        // 0 here, 1 for standalone true and 2 for false are passed unchanged to the raw writer's
        // declaration.
        writeStartDocument(0);
    }

    @Override
    public void writeStartDocument(boolean standalone) {
        writeStartDocument(standalone ? 1 : 2);
    }

    private void writeStartDocument(int standalone) {
        // Only the first token may be the declaration; after writeEndDocument the state is START
        // again, so a new document may begin.
        if (writeState != START)
            throw new InvalidOperationException("WriteStartDocument cannot be called on writers created with ConformanceLevel.Fragment, or after content was written.");
        rawWriter.writeXmlDeclaration(standalone);
        declarationWritten = true;
        writeState = PROLOG;
    }

    @Override
    public void writeEndDocument() {
        // With no element open, the state must be CONTENT, meaning a root was written and closed;
        // an empty document, or one holding only prolog items, is refused. Elements still open are
        // closed innermost first, and then the state returns to START.
        if (elements.isEmpty() && writeState != CONTENT)
            throw new ArgumentException("Document does not have a root element.");
        while (!elements.isEmpty())
            writeEndElement();
        writeState = START;
    }

    @Override
    public void writeDocType(String name, String pubid, String sysid, String subset) {
        if (name == null || name.length() == 0)
            throw new ArgumentException("The empty string '' is not a valid name.");
        // A doctype is accepted only before any element.
        if (writeState != START && writeState != PROLOG)
            throw new InvalidOperationException("Token DocType in state " + writeState + " would result in an invalid XML document.");
        autoDeclaration();
        rawWriter.writeDocType(name, pubid, sysid, subset);
        writeState = PROLOG;
    }

    @Override
    public void writeStartElement(String prefix, String localName, String ns) {
        if (localName == null || localName.length() == 0)
            throw new ArgumentException("The empty string '' is not a valid local name.");
        checkOpen();
        // Order matters: the automatic declaration comes first, then beginContent closes the
        // parent's open attribute or start tag, so this element becomes its content.
        autoDeclaration();
        beginContent();
        if (elements.isEmpty())
            rawWriter.onRootElement(DOCUMENT_CONFORMANCE);
        // Marked before any declaration, so a binding made for this element is dropped when the
        // element closes.
        bindingMarks.add(Integer.valueOf(bindings.size()));
        boolean declare = false;
        // With neither prefix nor namespace, the element takes the default namespace in scope and
        // no prefix. With only a namespace, a bound prefix is reused; otherwise the default prefix
        // is used and redeclared. E.g. namespace urn:a with nothing bound gives prefix "", whose
        // namespace "" differs, so xmlns="urn:a" is declared.
        if (prefix == null) {
            if (ns == null) {
                ns = lookupNamespace("");
                prefix = "";
            } else {
                String found = lookupPrefix(ns);
                prefix = found == null ? "" : found;
                declare = !ns.equals(lookupNamespace(prefix));
            }
        } else if (ns == null) {
            ns = lookupNamespace(prefix);
            if (ns == null) {
                if (prefix.length() != 0)
                    throw new ArgumentException("Cannot use a prefix with an empty namespace.");
                ns = "";
            }
        } else {
            declare = !ns.equals(lookupNamespace(prefix));
        }
        if (ns == null)
            ns = "";
        // The start tag goes out before declare, so the declaration lands inside this open start
        // tag.
        rawWriter.writeStartElement(prefix, localName, ns);
        elements.add(new String[]{prefix, localName, ns});
        if (declare)
            declare(prefix, ns);
        writeState = ELEMENT;
    }

    /**
     * An element in no namespace goes to the raw writer in one piece.
     */
    @Override
    public void writeElementString(String prefix, String localName, String ns, String value) {
        // The fast path needs an empty prefix and namespace, an empty default namespace in scope
        // and a non-empty local name; anything else goes to the inherited method.
        if ((prefix != null && prefix.length() != 0) || (ns != null && ns.length() != 0) || lookupNamespace("").length() != 0
                || localName == null || localName.length() == 0) {
            super.writeElementString(prefix, localName, ns, value);
            return;
        }
        // The raw writer writes the element whole and it is never pushed on the stack, so no end
        // call follows and the state moves straight to CONTENT.
        checkOpen();
        autoDeclaration();
        beginContent();
        if (elements.isEmpty())
            rawWriter.onRootElement(DOCUMENT_CONFORMANCE);
        rawWriter.writeElementString("", localName, "", value);
        writeState = CONTENT;
    }

    @Override
    public void writeEndElement() {
        endElement(false);
    }

    @Override
    public void writeFullEndElement() {
        endElement(true);
    }

    /**
     * Used by both end calls: a base64 run and an open attribute are closed first, and a start tag
     * that is still open is finished with startElementContent before the end tag is written.
     */
    private void endElement(boolean full) {
        if (elements.isEmpty())
            throw new InvalidOperationException("There was no XML start tag open.");
        endBase64();
        if (writeState == ATTRIBUTE)
            writeEndAttribute();
        if (writeState == ELEMENT)
            rawWriter.startElementContent();
        String[] element = elements.remove(elements.size() - 1);
        if (full)
            rawWriter.writeFullEndElement(element[0], element[1], element[2]);
        else
            rawWriter.writeEndElement(element[0], element[1], element[2]);
        // Drops the bindings made by this element. E.g. with 2 bindings when it opened and one
        // declared on it, bindings shrinks from 3 back to 2.
        int mark = bindingMarks.remove(bindingMarks.size() - 1).intValue();
        while (bindings.size() > mark)
            bindings.remove(bindings.size() - 1);
        writeState = CONTENT;
    }

    @Override
    public void writeStartAttribute(String prefix, String localName, String ns) {
        // A new attribute ends the previous one; attributes are allowed only while the start tag
        // is open.
        if (writeState == ATTRIBUTE)
            writeEndAttribute();
        if (writeState != ELEMENT)
            throw new InvalidOperationException("Token StartAttribute in state " + writeState + " would result in an invalid XML document.");
        if (localName == null || localName.length() == 0)
            throw new ArgumentException("The empty string '' is not a valid local name.");
        // A namespace declaration is recognized by the bare name xmlns, the xmlns prefix or the
        // xmlns namespace. Nothing is written yet: the value is collected and bound in
        // writeEndAttribute. The bare xmlns declares the default prefix "", the other forms
        // declare the local name.
        if ((prefix == null || prefix.length() == 0) && "xmlns".equals(localName) || "xmlns".equals(prefix) || XMLNS_NAMESPACE.equals(ns)) {
            pendingDeclarationPrefix = "xmlns".equals(localName) && (prefix == null || prefix.length() == 0) ? "" : localName;
            pendingDeclarationValue = new StringBuilder();
            writeState = ATTRIBUTE;
            return;
        }
        // Unprefixed attributes are in no namespace, so an attribute with a namespace needs a
        // non-empty prefix: a bound one is reused, or else one is built from the binding count and
        // declared. E.g. with 3 bindings in scope the new prefix is p3.
        if (prefix == null) {
            prefix = ns == null || ns.length() == 0 ? "" : lookupPrefix(ns);
            if (prefix == null || prefix.length() == 0 && ns != null && ns.length() != 0) {
                prefix = "p" + bindings.size();
                declare(prefix, ns);
            }
        } else if (prefix.length() != 0 && !"xml".equals(prefix)) {
            if (ns == null)
                ns = lookupNamespace(prefix);
            if (ns == null || ns.length() == 0)
                throw new ArgumentException("Cannot use a prefix with an empty namespace.");
            if (!ns.equals(lookupNamespace(prefix)))
                declare(prefix, ns);
        }
        rawWriter.writeStartAttribute(prefix, localName, ns == null ? "" : ns);
        writeState = ATTRIBUTE;
    }

    @Override
    public void writeEndAttribute() {
        if (writeState != ATTRIBUTE)
            throw new InvalidOperationException("Token EndAttribute in state " + writeState + " would result in an invalid XML document.");
        endBase64();
        // Attribute mode ends before the pending declaration is bound, so declare runs while the
        // start tag is still open.
        writeState = ELEMENT;
        if (pendingDeclarationValue != null) {
            String prefix = pendingDeclarationPrefix;
            String ns = pendingDeclarationValue.toString();
            pendingDeclarationValue = null;
            // The binding is added unless this element already binds the prefix to the same
            // namespace, so a declaration made by writeStartElement is not repeated, while a
            // prefix inherited from a parent is declared again. No raw end is written, since no
            // raw attribute was started.
            if (!ns.equals(lookupNamespace(prefix)) || !declaredHere(prefix))
                declare(prefix, ns);
            return;
        }
        rawWriter.writeEndAttribute();
    }

    @Override
    public void writeString(String text) {
        // Inside an attribute the text belongs to the value: it is appended to a pending
        // declaration (null adds nothing) or passed on as it is.
        if (writeState == ATTRIBUTE) {
            if (pendingDeclarationValue != null) {
                if (text != null)
                    pendingDeclarationValue.append(text);
            } else {
                endBase64();
                rawWriter.writeString(text);
            }
            return;
        }
        // Outside attributes, null or empty text writes nothing and leaves an open start tag open.
        if (text == null || text.length() == 0)
            return;
        checkOpen();
        beginContent();
        rawWriter.writeString(text);
        writeState = CONTENT;
    }

    @Override
    public void writeCData(String text) {
        // beginText refuses character data when no element is open.
        beginText();
        rawWriter.writeCData(text);
    }

    @Override
    public void writeComment(String text) {
        checkOpen();
        autoDeclaration();
        beginContent();
        rawWriter.writeComment(text);
        if (writeState == START)
            writeState = PROLOG;
    }

    @Override
    public void writeProcessingInstruction(String name, String text) {
        checkOpen();
        // A processing instruction named xml, in any letter case, is taken as the XML declaration,
        // with its text passed as that declaration; it is allowed only as the first token.
        if ("xml".equalsIgnoreCase(name)) {
            if (writeState != START)
                throw new ArgumentException("Cannot write XML declaration. XML declaration can be only at the beginning of the document.");
            rawWriter.writeXmlDeclaration(text);
            declarationWritten = true;
            writeState = PROLOG;
            return;
        }
        autoDeclaration();
        beginContent();
        rawWriter.writeProcessingInstruction(name, text);
        if (writeState == START)
            writeState = PROLOG;
    }

    @Override
    public void writeEntityRef(String name) {
        beginText();
        rawWriter.writeEntityRef(name);
    }

    @Override
    public void writeCharEntity(char ch) {
        beginText();
        rawWriter.writeCharEntity(ch);
    }

    @Override
    public void writeSurrogateCharEntity(char lowChar, char highChar) {
        beginText();
        rawWriter.writeSurrogateCharEntity(lowChar, highChar);
    }

    @Override
    public void writeWhitespace(String ws) {
        // In an attribute, whitespace is handled as value text; elsewhere it may appear at top
        // level, so the open-element check of beginText is not used.
        if (writeState == ATTRIBUTE) {
            writeString(ws);
            return;
        }
        checkOpen();
        beginContent();
        rawWriter.writeWhitespace(ws);
    }

    @Override
    public void writeChars(char[] buffer, int index, int count) {
        // The String constructor copies count characters from index and throws
        // IndexOutOfBoundsException when the range runs past the array.
        writeString(new String(buffer, index, count));
    }

    @Override
    public void writeRaw(char[] buffer, int index, int count) {
        writeRaw(new String(buffer, index, count));
    }

    @Override
    public void writeRaw(String data) {
        // In an attribute, the raw data goes straight into the value; elsewhere it counts as text
        // and needs an open element.
        if (writeState == ATTRIBUTE) {
            endBase64();
            rawWriter.writeRaw(data);
            return;
        }
        beginText();
        rawWriter.writeRaw(data);
    }

    @Override
    public void writeBase64(byte[] buffer, int index, int count) {
        // beginText runs only at the start of a run, so later chunks join the same base64 run
        // until a later content or end call closes it through endBase64.
        if (writeState != ATTRIBUTE && !inBase64)
            beginText();
        rawWriter.writeBase64(buffer, index, count);
        inBase64 = true;
    }

    @Override
    public void flush() {
        rawWriter.flush();
    }

    /**
     * Ends the open elements, then flushes and closes the raw writer.
     */
    @Override
    public void close() {
        // Repeated calls do nothing. An open attribute and all open elements are closed first, so
        // every start tag gets its end tag before the raw writer closes.
        if (writeState == CLOSED)
            return;
        if (writeState == ATTRIBUTE)
            writeEndAttribute();
        while (!elements.isEmpty())
            writeEndElement();
        rawWriter.close();
        writeState = CLOSED;
    }

    @Override
    public String lookupPrefix(String ns) {
        // Searches the newest binding first and accepts one only if its prefix still maps to ns.
        // E.g. after a→u1 and an inner a→u2, lookupPrefix(u1) finds a→u1, but a now means u2, so
        // the result is null. The empty namespace gives "" when no prefix is bound to it.
        if (ns == null)
            throw new ArgumentException("The namespace cannot be null.");
        if (XML_NAMESPACE.equals(ns))
            return "xml";
        for (int i = bindings.size() - 1; i >= 0; i--) {
            String[] binding = bindings.get(i);
            if (binding[1].equals(ns) && ns.equals(lookupNamespace(binding[0])))
                return binding[0];
        }
        return ns.length() == 0 ? "" : null;
    }

    /**
     * When unbound, the empty prefix means the empty namespace and any other prefix gives null.
     */
    private String lookupNamespace(String prefix) {
        if ("xml".equals(prefix))
            return XML_NAMESPACE;
        for (int i = bindings.size() - 1; i >= 0; i--) {
            String[] binding = bindings.get(i);
            if (binding[0].equals(prefix))
                return binding[1];
        }
        return prefix.length() == 0 ? "" : null;
    }

    private boolean declaredHere(String prefix) {
        // With no element open the mark is 0, so every binding counts.
        int mark = bindingMarks.isEmpty() ? 0 : bindingMarks.get(bindingMarks.size() - 1).intValue();
        for (int i = mark; i < bindings.size(); i++)
            if (bindings.get(i)[0].equals(prefix))
                return true;
        return false;
    }

    private void declare(String prefix, String ns) {
        // Must run while a start tag is open, since the raw writer emits the declaration as part
        // of it.
        bindings.add(new String[]{prefix, ns});
        rawWriter.writeNamespaceDeclaration(prefix, ns);
    }

    private void checkOpen() {
        if (writeState == CLOSED)
            throw new InvalidOperationException("The Writer is closed or in error state.");
    }

    private void autoDeclaration() {
        // Writes a declaration with 0 only when nothing has been written yet and no declaration
        // was written explicitly.
        if (!declarationWritten && writeState == START) {
            rawWriter.writeXmlDeclaration(0);
            declarationWritten = true;
        }
    }

    private void endBase64() {
        if (inBase64) {
            // The flag is cleared before the raw call, so the run is ended only once.
            inBase64 = false;
            rawWriter.writeEndBase64();
        }
    }

    private void beginContent() {
        // Closes what is pending in order: the base64 run, then the attribute, then an open start
        // tag, which moves the state to CONTENT.
        endBase64();
        if (writeState == ATTRIBUTE)
            writeEndAttribute();
        if (writeState == ELEMENT) {
            rawWriter.startElementContent();
            writeState = CONTENT;
        }
    }

    private void beginText() {
        checkOpen();
        autoDeclaration();
        beginContent();
        // Character data is valid only inside an element.
        if (elements.isEmpty())
            throw new InvalidOperationException("Token Text in state " + writeState + " would result in an invalid XML document.");
        writeState = CONTENT;
    }
}
