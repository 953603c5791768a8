/*
 * Builds an in-memory XML tree from XmlWriterBase calls, storing nodes in paged TreeNode arrays
 * and passing roots, namespaces and ID elements to an XmlNodeLoader. Each node is addressed by a
 * page array plus an index, often returned through one-element holder arrays, and the checks here
 * treat index 0 as no node. outputNodes/outputIndex track the open element, lastNodes/lastIndex
 * its latest child, and currentNodes/currentCount the head of the in-scope namespace chain; start
 * calls move down and end calls move back to the parent. Text is held in pendingState and becomes
 * a node, or is folded into its element, only when the next node or end tag arrives.
 */
package com.aspose.nodejs.barcode.internal.xmltree;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections2.ArrayList2;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.AttributeInfo;
import com.aspose.nodejs.barcode.internal.xml.ElementLike;
import com.aspose.nodejs.barcode.internal.xml.QualifiedName;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;
import com.aspose.nodejs.barcode.internal.xml.TextPosition;
import com.aspose.nodejs.barcode.internal.xml.TextRange;
import com.aspose.nodejs.barcode.internal.xml.XmlWriterBase;
import com.aspose.nodejs.barcode.internal.xpath.NodeNavigator;
import com.aspose.nodejs.barcode.internal.xpath.XmlNodeLoader;

import java.util.Iterator;

public final class XmlTreeWriter extends XmlWriterBase {
    /**
     * Pages for every node made by addNode; namespace nodes live in attributeStack instead.
     */
    private NodeList elementStack = new NodeList();
    /**
     * Pages for the namespace nodes created by addElementNode.
     */
    private NodeList attributeStack = new NodeList();
    /**
     * Text written since the last node; startNode, flushNode and close turn it into tree content.
     */
    private WriterState pendingState = new WriterState();

    /**
     * Stack of namespace-chain heads saved when an element declares its first namespace; flushNode
     * pops one when that element ends.
     */
    private ArrayList2<NodeRef> contentQueue;

    private PointPair mapper;
    private XmlNodeLoader writer;
    /**
     * Source of current line numbers and positions; when null, offsets are stored as zero and the
     * text-folding line checks are skipped.
     */
    private TextPosition namespaceContext;
    private StringCodec nameTable;
    /**
     * Set from flags bit 1; names then go through nameTable.encode before use.
     */
    private boolean escapeNames;
    /**
     * Head of the in-scope namespace chain, walked through getSibling until index 0.
     */
    private TreeNode[] currentNodes;
    private int currentCount;
    /**
     * Page and index of the element currently open; new nodes get it as their parent.
     */
    private TreeNode[] outputNodes;
    private int outputIndex;
    /**
     * Page and index of the latest child of the open element, or of the element just closed;
     * lastIndex 0 means the next child has no previous sibling.
     */
    private TreeNode[] lastNodes;
    private int lastIndex;
    /**
     * Base line number and base line position that computeOffsets subtracts to get stored offsets;
     * each is reset when its offset leaves its range.
     */
    private int prefixCounter;
    private int sequenceCounter;

    /**
     * ID attribute name for the element just started, looked up in extras; writeEndAttribute
     * compares each attribute with it.
     */
    private QualifiedName pendingRef;
    /**
     * Map from element name and prefix to its ID attribute name and prefix, filled by
     * copyChildNodes.
     */
    private Hashtable2 extras;

    /**
     * 64 slots holding the last element seen for each local-name hash, so elements sharing a slot
     * form a chain through setSimilarElement.
     */
    private NodeRef[] nodeMeta;
    private static final int NODE_META_SIZE = 64;

    /**
     * The element stack starts with 256 slots per page and the namespace stack with 16; both add
     * pages as they fill.
     */
    public XmlTreeWriter(XmlNodeLoader writer, TextPosition namespaceContext, String errorText, int flags) {
        elementStack.allocate(256);
        attributeStack.allocate(16);
        contentQueue = new ArrayList2<NodeRef>();

        initialize(writer, namespaceContext, errorText, flags);
    }

    /**
     * Flags bit 1 turns on name encoding and bit 2 skips creating a root node. The first nodes
     * made are an empty text node registered through setCollapsedTextNode and the predefined xml
     * namespace node, which starts the namespace chain.
     */
    public final void initialize(XmlNodeLoader writer, TextPosition namespaceContext, String errorText, int flags) {
        TreeNode[] workArray = null;
        this.writer = writer;
        nameTable = writer.getNameTable();
        escapeNames = (flags & 1) != 0;
        lastIndex = 0;
        outputIndex = 0;

        Object obj = SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(NodeRef.class), 64));

        nodeMeta = (NodeRef[])obj;

        pendingState.setContext(namespaceContext);
        this.namespaceContext = namespaceContext;
        this.prefixCounter = 0;
        this.sequenceCounter = 0;
        this.mapper = new PointPair();

        TreeNode[][] workHolder = {workArray};
        // outputIndex is still 0 here, so this node gets no parent.
        int workIndex = addNode(workHolder, 4, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY);
        workArray = workHolder[0];
        this.writer.setCollapsedTextNode(workArray, workIndex);

        TreeNode[][] namespaceHolder = {currentNodes};
        // The xml prefix is bound to the fixed XML namespace URI with no parent, and the chain
        // head is set to it.
        currentCount = addElementNode(namespaceHolder, nameTable.encode("xml"), nameTable.encode("http://www.w3.org/XML/1998/namespace"), null, 0);
        currentNodes = namespaceHolder[0];
        this.writer.setXmlNamespaceNode(currentNodes, currentCount);

        if ((flags & 2) == 0) {
            TreeNode[][] outputHolder = {outputNodes};
            // The root node gets errorText as its fourth string and becomes the open element, so
            // later nodes are its children.
            outputIndex = addNode(outputHolder, 0, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY, errorText);
            outputNodes = outputHolder[0];
            this.writer.setRootNode(outputNodes, outputIndex);
        } else {
            // Without a root node, the loader's root is the slot the next element-stack node will
            // take, since grow hands out the current count; close checks for this.
            this.writer.setRootNode(elementStack.getArray(), elementStack.getCount());
        }
    }

    /**
     * Document type, flush, standalone, XML declaration and startElementContent calls record
     * nothing in the tree.
     */
    @Override
    public void writeDocType(String prefix, String localName, String namespaceUri, String value) {
    }

    @Override
    public void writeStartElement(String prefix, String localName, String ns) {
        emitElement(prefix, localName, ns, StringUtil.EMPTY);
    }

    /**
     * Adds an element node, makes it the open element and clears lastIndex so its first child is
     * not linked to a previous sibling. The value string is stored with the node;
     * writeStartElement passes an empty one.
     */
    public final void emitElement(String prefix, String localName, String ns, String value) {
        if (escapeNames) {
            prefix = nameTable.encode(prefix);
            localName = nameTable.encode(localName);
            ns = nameTable.encode(ns);
        }

        startNode(1, localName, ns, prefix, value);

        outputNodes = lastNodes;
        outputIndex = lastIndex;
        lastIndex = 0;

        // Link the element to the previous element in the same name hash slot
        int slot = outputNodes[outputIndex].getLocalNameHash() & 0x3f;
        // attachChild links the slot's previous element to this one only when the slot already
        // holds a page, then the slot is overwritten with this element. For example a hash of
        // 0x1234 gives slot 0x34, which is 52.
        attachChild(nodeMeta[slot].getPage(), nodeMeta[slot].getIndex(), outputNodes, outputIndex).copyTo(nodeMeta[slot]);

		// Only consulted once copyChildNodes has created extras.
		if (extras != null) {
			pendingRef = (QualifiedName)extras.get(new QualifiedName(localName, prefix));
		}
    }

    @Override
    public void writeEndElement() {
        flushNode(true);
    }

    @Override
    public void writeFullEndElement() {
        flushNode(false);
    }

    @Override
    public void writeNamedEndElement(String prefix, String name, String ns) {
        flushNode(true);
    }

    @Override
    public void writeNamedFullEndElement(String prefix, String name, String ns) {
        flushNode(false);
    }

    /**
     * Closes the open element: pending text is folded into it or added as its last child, its
     * namespace scope is undone, and control returns to the parent with the closed element as the
     * last child. w reaches setEmptyValue only when the element has no content child and no
     * pending text; writeEndElement passes true and writeFullEndElement false.
     */
    public final void flushNode(boolean w) {
        NodeRef workNodeMeta = new NodeRef();

        if (!outputNodes[outputIndex].hasContentChild()) {
            switch (pendingState.getDepth()) {
                case XmlNodeType.TEXT:
                    if (namespaceContext != null) {
                        // Text that starts on a different line from the element is not folded; it
                        // becomes a child node and its value is also copied onto the element.
                        if (pendingState.getStartX() != (outputNodes[outputIndex].getLineNumber())) {
                            flushPending();
                            outputNodes[outputIndex].setValue(lastNodes[lastIndex].getValue());
                            break;
                        }
                        // The column offset must fit 0 to 255. For example an element at position
                        // 10 with text at 15 gives 5 and is folded, while text at 300 gives 290
                        // and becomes a child node.
                        int y = pendingState.getStartY() - (outputNodes[outputIndex].getLinePosition());
                        if (y < 0 || y > 255) {
                            flushPending();
                            outputNodes[outputIndex].setValue(lastNodes[lastIndex].getValue());
                            break;
                        }
                        outputNodes[outputIndex].setCollapsedLineOffset(y);
                    }
                    // Folding empties pendingState; with namespaceContext null the line checks
                    // above are skipped and text is always folded.
                    outputNodes[outputIndex].setCollapsedValue(pendingState.takeText());
                    break;
                case XmlNodeType.SIGNIFICANT_WHITESPACE:
                // Whitespace-only runs are always kept as a child node, never folded.
                case XmlNodeType.WHITESPACE:
                    flushPending();
                    outputNodes[outputIndex].setValue(lastNodes[lastIndex].getValue());
                    break;
                default:
                    // No pending text, so the element is only marked empty according to w.
                    outputNodes[outputIndex].setEmptyValue(w);
                    break;
            }
        } else if (pendingState.hasPending()) {
            // Elements that already have content children get trailing text as their last child.
            flushPending();
        }

        // An element that declared namespaces passes its chain to the loader, then the chain head
        // saved by writeNamespaceDeclaration is popped back.
        if (outputNodes[outputIndex].hasNamespaceDecls()) {
            writer.addNamespace(outputNodes, outputIndex, currentNodes, currentCount);
            contentQueue.removeLast().copyTo(workNodeMeta);
            currentNodes = workNodeMeta.getPage();
            currentCount = workNodeMeta.getIndex();
        }

        // The closed element becomes the last child so the parent's next child links after it.
        lastNodes = outputNodes;
        lastIndex = outputIndex;
        TreeNode[][] parentHolder = {outputNodes};
		// getParent returns the parent's index and stores the parent's page in the holder, since
		// the parent can sit on another page.
		outputIndex = parentHolder[0][outputIndex].getParent(parentHolder);
        outputNodes = parentHolder[0];
    }

    @Override
    public void writeStartAttribute(String name, String ns, String r1) {
        if (escapeNames) {
            name = nameTable.encode(name);
            ns = nameTable.encode(ns);
            r1 = nameTable.encode(r1);
        }
        // Attributes pass ns, r1 and name to startNode in that order, not the order received.
        startNode(2, ns, r1, name, StringUtil.EMPTY);
    }

    @Override
    public void writeEndAttribute() {
        // The buffered text becomes the attribute's value and pendingState is cleared; with
        // nothing buffered the value is empty.
        lastNodes[lastIndex].setValue(pendingState.takeText());

		// An attribute whose local name and prefix equal pendingRef's name and namespace registers
		// its value as an ID for the open element.
		if (pendingRef != null && StringUtil.areEqual(lastNodes[lastIndex].getLocalName(), pendingRef.getName()) &&
			StringUtil.areEqual(lastNodes[lastIndex].getPrefix(), pendingRef.getNamespace())) {
			writer.addIdElement(lastNodes[lastIndex].getValue(), outputNodes, outputIndex);
		}
    }

    @Override
    public void writeCData(String r1) {
        // CDATA, strings, raw text and character entities all buffer as TEXT and merge with
        // neighbouring text into one run.
        appendText(r1, XmlNodeType.TEXT);
    }

    @Override
    public void writeComment(String r1) {
        startNode(8, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY);
        lastNodes[lastIndex].setValue(r1);
    }

    @Override
    public void writeProcessingInstruction(String name, String value) {
        writeAttribute(name, value, StringUtil.EMPTY);
    }

    /**
     * Adds a type-7 node named name (encoded when escapeNames is set), with value as its value and
     * r1 as its fourth string.
     */
    public final void writeAttribute(String name, String value, String r1) {
        if (escapeNames) {
            name = nameTable.encode(name);
        }
        startNode(7, name, StringUtil.EMPTY, StringUtil.EMPTY, r1);
        lastNodes[lastIndex].setValue(value);
    }

    @Override
    public void writeWhitespace(String r1) {
        // Whitespace buffers as WHITESPACE; if TEXT is appended to the same run, the merged run
        // becomes TEXT.
        appendText(r1, XmlNodeType.WHITESPACE);
    }

    @Override
    public void writeString(String r1) {
        appendText(r1, XmlNodeType.TEXT);
    }

    @Override
    public void writeChars(char[] buffer, int index, int count) {
        appendText(StringUtil.fromCharRange(buffer, index, count), XmlNodeType.TEXT);
    }

    @Override
    public void writeRaw(String r1) {
        appendText(r1, XmlNodeType.TEXT);
    }

    @Override
    public void writeRawChars(char[] buffer, int index, int count) {
        appendText(StringUtil.fromCharRange(buffer, index, count), XmlNodeType.TEXT);
    }

    public final void appendText(String text, int nodeType) {
        pendingState.appendText(text, nodeType);
    }

    @Override
    public void writeEntityRef(String r1) {
        throw new NotImplementedException();
    }

    @Override
    public void writeCharEntity(char ch) {
        appendText(StringUtil.fromCharArray(new char[] { ch }), XmlNodeType.TEXT);
    }

    @Override
    public void writeSurrogateCharEntity(char low, char high) {
        // The high surrogate is placed first, so the string holds high then low.
        appendText(StringUtil.fromCharArray(new char[] { high, low }), XmlNodeType.TEXT);
    }

    @Override
    public void close() {
        TreeNode[] workArray = null;

        if (pendingState.hasPending()) {
            flushPending();
        }

        TreeNode[][] rootHolder = {workArray};
        // getRootNode returns the root's index and puts its page in the holder; a match with the
        // element stack's next free slot happens when initialize ran with flags bit 2 and no node
        // was added since.
        int workIndex = writer.getRootNode(rootHolder);
        workArray = rootHolder[0];
        // The root slot was never filled, so an empty text node is added there
        if (workIndex == elementStack.getCount() && workArray == elementStack.getArray()) {
            startNode(4, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY);
            lastNodes[lastIndex].setValue(StringUtil.EMPTY);
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public void writeStandalone(int scopeCount) {
    }

    @Override
    public void writeXmlDeclaration(String r1) {
    }

    @Override
    public void startElementContent() {
    }

    /**
     * Adds a namespace node for prefix name bound to value (value is always encoded) as the new
     * head of the open element's scope, leaving any earlier declaration of the same prefix out of
     * the new chain.
     */
    @Override
    public void writeNamespaceDeclaration(String name, String value) {
        TreeNode[] shared = null;

        if (escapeNames) {
            name = nameTable.encode(name);
        }

        value = nameTable.encode(value);

        // Look for an earlier declaration of the same prefix in the namespace chain
        TreeNode[] tracker = currentNodes;
        int trackerIndex = currentCount;
        // Prefixes are compared by reference with !=, so a match needs the very same string
        // instance.
        while (trackerIndex != 0 && tracker[trackerIndex].getLocalName() != name) {
            TreeNode[][] trackerHolder = {tracker};
            trackerIndex = trackerHolder[0][trackerIndex].getSibling(trackerHolder);
            tracker = trackerHolder[0];
        }

        TreeNode[][] workHolder = {null};
        // The new node's parent is the open element.
        int scope = addElementNode(workHolder, name, value, outputNodes, outputIndex);
        TreeNode[] workArray = workHolder[0];
        if (trackerIndex != 0) {
            // Copy the namespace nodes in front of the earlier declaration and skip that declaration
            TreeNode[] sharedArray = currentNodes;
            int sharedIndex = currentCount;
            TreeNode[] descArray = workArray;
            int descIndex = scope;
            // Page and index are compared together because indexes repeat on every page. For
            // example chain a, p, b with p declared again becomes new p, copy of a, then b.
            while (sharedIndex != trackerIndex || sharedArray != tracker) {
                TreeNode[][] copyHolder = {shared};
                // getParent puts the parent's page in copyHolder, which addElementNode takes as
                // the copy's parent before overwriting the holder with the copy's own page.
                int startLayer = sharedArray[sharedIndex].getParent(copyHolder);
                int copyIndex = addElementNode(copyHolder, sharedArray[sharedIndex].getLocalName(), sharedArray[sharedIndex].getValue(), copyHolder[0], startLayer);
                shared = copyHolder[0];
                descArray[descIndex].setSibling(mapper, shared, copyIndex);
                descArray = shared;
                descIndex = copyIndex;
                TreeNode[][] sharedHolder = {sharedArray};
                sharedIndex = sharedHolder[0][sharedIndex].getSibling(sharedHolder);
                sharedArray = sharedHolder[0];
            }
            TreeNode[][] siblingHolder = {tracker};
            int siblingIndex = siblingHolder[0][trackerIndex].getSibling(siblingHolder);
            // When the earlier declaration was the last in the chain, the copied chain simply
            // ends.
            if (siblingIndex != 0) {
                descArray[descIndex].setSibling(mapper, siblingHolder[0], siblingIndex);
            }
        } else if (outputIndex != 0) {
            // No earlier declaration: the new node is linked in front of the current chain.
            workArray[scope].setSibling(mapper, currentNodes, currentCount);
        } else {
            // Outside any element the namespace node becomes the loader's root and the chain head
            // is left unchanged.
            writer.setRootNode(workArray, scope);
        }

        if (outputIndex != 0) {
            // Only the first declaration on an element saves the old head, so flushNode's single
            // pop restores it however many prefixes the element declares.
            if (!outputNodes[outputIndex].hasNamespaceDecls()) {
                contentQueue.add(new NodeRef(currentNodes, currentCount));
                outputNodes[outputIndex].setHasNamespaceDecls(true);
            }
            currentNodes = workArray;
            currentCount = scope;
        }
    }

    /**
     * For each element-like entry in the range's attribute lists that has an ID attribute, maps
     * its local name and prefix to the ID attribute's local name and prefix. emitElement reads
     * this map, so it must be filled before the matching elements are written.
     */
    public final void copyChildNodes(TextRange existingRange) {
        Iterator iterator = existingRange.getAttributeLists().iterator();
        try {
            while (iterator.hasNext()) {
                ElementLike elementLikeNode = (ElementLike) iterator.next();
                AttributeInfo contentNode = elementLikeNode.getIdAttribute();

                if (contentNode != null) {
                    if (extras == null) {
                        extras = new Hashtable2();
                    }
                    extras.add(new QualifiedName(elementLikeNode.getLocalName(), elementLikeNode.getPrefix()), new QualifiedName(contentNode.getLocalName(), contentNode.getPrefix()));
                }
            }
        } finally {
            // The iterator is disposed even when a cast or add throws.
            if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }
    }

    /**
     * Links the node at tracker/currentIndex to the new element when tracker is non-null, and
     * returns a reference to the new element.
     */
    private NodeRef attachChild(TreeNode[] tracker, int currentIndex, TreeNode[] elementDescriptor, int mapperIndex) {
        if (tracker != null) {
            tracker[currentIndex].setSimilarElement(mapper, elementDescriptor, mapperIndex);
        }
        return new NodeRef(elementDescriptor, mapperIndex);
    }


    /**
     * Allocates a type-3 node on the namespace stack with prefix as its first string, namespaceUri
     * as its value, destArray/destIndex as its parent, and offsets from the current reader
     * position. The page goes out through parentArray[0] and the index is returned.
     */
    private int addElementNode(TreeNode[][] parentArray, String prefix, String namespaceUri, TreeNode[] destArray, int destIndex) {
        TreeNode[] results = null;
        TreeNode[][] resultHolder = {results};
        int[] indexHolder = {0};
        attributeStack.grow(resultHolder, indexHolder);
        results = resultHolder[0];
        int resultIndex = indexHolder[0];

        int[] offset1 = {0};
        int[] offset2 = {0};
        // Offsets are computed before createInfo because computeOffsets can reset the bases passed
        // to it.
        computeOffsets(false, offset1, offset2);

        NodeInfo r0_5 = mapper.createInfo(prefix, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY,
                destArray, results, null,
                writer, prefixCounter, sequenceCounter);

        results[resultIndex].create(r0_5, 3, destIndex);
        results[resultIndex].setValue(namespaceUri);
        results[resultIndex].setLineInfoOffsets(offset1[0], offset2[0]);

        parentArray[0] = results;
        return resultIndex;
    }

    /**
     * Allocates a node of type typeBytes on the element stack under the open element, storing the
     * four strings through createInfo; text types take their offsets from where the pending text
     * started.
     */
    private int addNode(TreeNode[][] workArray, int typeBytes, String str1, String str2, String str3, String str4) {
        TreeNode[] buffer = null;
        TreeNode[][] bufferHolder = { buffer };
        int[] indexHolder = {0};
        elementStack.grow(bufferHolder, indexHolder);
        buffer = bufferHolder[0];
        int resultIndex = indexHolder[0];

        int[] offset1 = {0};
        int[] offset2 = {0};
        computeOffsets(NodeNavigator.isText(typeBytes), offset1, offset2);

        NodeInfo r0_21 = mapper.createInfo(str1, str2, str3, str4,
                outputNodes, buffer, buffer,
                writer, prefixCounter, sequenceCounter);

        buffer[resultIndex].create(r0_21, typeBytes, outputIndex);
        buffer[resultIndex].setLineInfoOffsets(offset1[0], offset2[0]);

        workArray[0] = buffer;
        return resultIndex;
    }

    /**
     * Fills the two out-parameters with line and position offsets from the current bases, or zeros
     * without namespaceContext. isPending picks the buffered text's start instead of the current
     * reader position.
     */
    private void computeOffsets(boolean isPending, int[] spaceOffset, int[] timeOffset) {
        if (namespaceContext == null) {
            spaceOffset[0] = 0;
            timeOffset[0] = 0;
            return;
        }

        int spaceValue;
        int timeValue;
        if (isPending) {
            spaceValue = pendingState.getStartX();
            timeValue = pendingState.getStartY();
        }
        else {
            spaceValue = namespaceContext.getLineNumber();
            timeValue = namespaceContext.getLinePosition();
        }

        // Offsets out of range start a new base
        spaceOffset[0] = spaceValue - this.prefixCounter;
        if (spaceOffset[0] < 0 || spaceOffset[0] > 16383) {
            this.prefixCounter = spaceValue;
            spaceOffset[0] = 0;
        }

        timeOffset[0] = timeValue - this.sequenceCounter;
        // Position offsets may span 0 to 65535 before the base is reset the same way.
        if (timeOffset[0] < 0 || timeOffset[0] > 65535) {
            this.sequenceCounter = timeValue;
            timeOffset[0] = 0;
        }
    }

    /**
     * Flushes pending text first so it keeps its place before the new node. Inside an element the
     * parent's properties are updated with nodeType and the node is linked after the previous
     * child; the new node then becomes the last child.
     */
    private void startNode(int nodeType, String arg0, String arg1, String arg2, String arg3) {
        TreeNode[] workArray = null;

        if (pendingState.hasPending()) {
            flushPending();
        }

        TreeNode[][] workHolder = {workArray};
        int workIndex = addNode(workHolder, nodeType, arg0, arg1, arg2, arg3);
        workArray = workHolder[0];
        if (outputIndex != 0) {
            outputNodes[outputIndex].setParentProperties(nodeType);
            if (lastIndex != 0) {
                lastNodes[lastIndex].setSibling(mapper, workArray, workIndex);
            }
        }

        lastNodes = workArray;
        lastIndex = workIndex;
    }

    private void flushPending() {
        // The type is read before takeText, which resets it to 0; that reset also keeps startNode
        // from flushing a second time.
        int nodeType = pendingState.getDepth();
        String text = pendingState.takeText();
        startNode(nodeType, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY, StringUtil.EMPTY);
        lastNodes[lastIndex].setValue(text);
    }

    /**
     * Buffer for consecutive text writes: depth holds the XmlNodeType of the run (0 when empty)
     * and startX/startY the line and position where it began.
     */
    private static class WriterState extends AnnotatedBase {
        private TextPosition context;
        private int depth;
        private String text;
        private int startX;
        private int startY;

        public WriterState() {}

        /**
         * Setting the context also discards any buffered run by zeroing depth.
         */
        public final void setContext(TextPosition r1) {
            this.context = r1;
            this.depth = 0;
        }

        public final int getDepth() {
            return this.depth;
        }

        public final boolean hasPending() {
            return this.depth != 0;
        }

        public final int getStartX() {
            return this.startX;
        }

        public final int getStartY() {
            return this.startY;
        }

        /**
         * Empty strings are ignored. The first chunk fixes the text, the type from the second
         * argument and the start position; later chunks are concatenated and the smaller type
         * kept, so WHITESPACE (6) followed by TEXT (4) becomes TEXT.
         */
        public final void appendText(String str, int strLength) {
            if (str.length() == 0) {
                return;
            }

            if (this.depth == 0) {
                this.text = str;
                this.depth = strLength;
                if (this.context != null) {
                    this.startX = this.context.getLineNumber();
                    this.startY = this.context.getLinePosition();
                }
            } else {
                this.text = StringUtil.concatAll(new String[]{this.text, str});
                if (strLength < this.depth) {
                    this.depth = strLength;
                }
            }
        }

        /**
         * Returns the run and marks the buffer empty; when already empty it returns an empty
         * string.
         */
        public final String takeText() {
            if (this.depth == 0) {
                return StringUtil.EMPTY;
            }

            this.depth = 0;
            return this.text;
        }

        public void copyTo(WriterState target) {
            WriterState state = target == null ? new WriterState() : target;
            state.context = context;
            state.depth = depth;
            state.text = text;
            state.startX = startX;
            state.startY = startY;
        }

        public WriterState duplicate() {
            WriterState _tmp = new WriterState();
            copyTo(_tmp);
            return _tmp;
        }

        @Override
        public Object clone() {
            return (Object) duplicate();
        }

        private boolean equalsState(WriterState other) {
            return TypeUtils.areEqual(other.context, context)
                    && other.depth == depth
                    && TypeUtils.areEqual(other.text, text)
                    && other.startX == startX
                    && other.startY == startY;
        }

        @Override
        public boolean equals(Object obj) {
            if (TypeUtils.areSame(null, obj)) {
                return false;
            }

            if (TypeUtils.areSame(this, obj)) {
                return true;
            }

            if (!(obj instanceof WriterState)) {
                return false;
            }

            return equalsState((WriterState) obj);
        }

        public static boolean equalStates(WriterState state1, WriterState state2) {
            return state1.equals(state2);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((WriterState) target);
        }
    }

    /**
     * Paged storage of TreeNode arrays: slot 0 of each page is set up by initPage with that page's
     * SegmentPair, and the counter's node count is the next index grow hands out.
     */
    private static class NodeList extends AnnotatedBase {
        private TreeNode[] nodes;
        private SegmentPair counter;
        private int capacity;

        public NodeList() {}

        public final void allocate(int size) {
            this.capacity = size;
            this.nodes = (TreeNode[])SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(TreeNode.class), this.capacity));
            this.counter = new SegmentPair(null, 1);
            this.nodes[0].initPage(this.counter);
        }

        public final TreeNode[] getArray() {
            return nodes;
        }

        public final int getCount() {
            return counter.getNodeCount();
        }

        /**
         * Returns the current page and next free index through the holders, then advances the
         * count. When the count reaches the page length a new page is chained, doubling capacity
         * up to 65536; for example the node at index 255 of a 256-slot page triggers a 512-slot
         * page.
         */
        public final void grow(TreeNode[][] destA, int[] offset) {
            destA[0] = nodes;
            offset[0] = counter.getNodeCount();
            int size = counter.getNodeCount() + 1;
            counter.setNodeCount(size);
            // A full page is followed by a new, larger one
            if (size >= nodes.length) {
                if (capacity < 65536) {
                    capacity *= 2;
                }

                Object obj = SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(TreeNode.class), capacity));
                nodes = (TreeNode[])obj;
                counter.setNextPage(nodes);
                // The new SegmentPair keeps the previous page and the next page number.
                this.counter = new SegmentPair(destA[0], counter.getPageNumber() + 1);
                nodes[0].initPage(counter);
            }
        }

        /**
         * Shares the arrays and counter with target rather than copying them.
         */
        public void copyTo(NodeList target) {
            NodeList state = target == null ? new NodeList() : target;
            state.nodes = nodes;
            state.counter = counter;
            state.capacity = capacity;
        }

        public NodeList duplicate() {
            NodeList _tmp = new NodeList();
            copyTo(_tmp);
            return _tmp;
        }

        @Override
        public Object clone() {
            return (Object) duplicate();
        }

        private boolean equalsState(NodeList other) {
            return TypeUtils.areEqual(other.nodes, nodes)
                    && TypeUtils.areEqual(other.counter, counter)
                    && other.capacity == capacity;
        }

        @Override
        public boolean equals(Object obj) {
            if (TypeUtils.areSame(null, obj)) {
                return false;
            }

            if (TypeUtils.areSame(this, obj)) {
                return true;
            }

            if (!(obj instanceof NodeList)) {
                return false;
            }

            return equalsState((NodeList) obj);
        }

        public static boolean equalStates(NodeList state1, NodeList state2) {
            return state1.equals(state2);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((NodeList) target);
        }
    }
}
