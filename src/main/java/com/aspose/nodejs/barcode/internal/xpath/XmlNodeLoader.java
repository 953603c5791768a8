package com.aspose.nodejs.barcode.internal.xpath;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.DataStream;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.DocumentType;
import com.aspose.nodejs.barcode.internal.xml.TextCore;
import com.aspose.nodejs.barcode.internal.xml.TextPosition;
import com.aspose.nodejs.barcode.internal.xml.SimpleStringCodec;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;
import com.aspose.nodejs.barcode.internal.xml.XmlWriterBase;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.document.DocumentNavigator;

/**
 Holds the nodes read from an XML reader and creates navigators over them.
 */
public class XmlNodeLoader implements Navigable {

    /**
     * Backing arrays can be replaced by the set methods below; the matching count field holds how
     * many entries are in use.
     */
    private com.aspose.nodejs.barcode.internal.document.DocumentNode[] nodes;

    private com.aspose.nodejs.barcode.internal.document.DocumentNode[] entities;

    private com.aspose.nodejs.barcode.internal.document.DocumentNode[] namespaces;

    private int nodeCount;

    private int entityCount;

    private int namespaceCount;

    private StringCodec nameTable;

    private boolean fromBinaryReader;

    private ActiveSet<com.aspose.nodejs.barcode.internal.document.NodeRef, com.aspose.nodejs.barcode.internal.document.NodeRef> pairMap;

    private ActiveSet<String, com.aspose.nodejs.barcode.internal.document.NodeRef> nameMap;

    /**
     * This default name table is replaced by the reader's own table whenever read runs.
     */
    public XmlNodeLoader() {
        nameTable = new SimpleStringCodec();
    }

    /**
     Initializes a new instance of the XmlNodeLoader class with the specified name table.

     @param nameTable The StringCodec to use when reading the node.
     */
    public XmlNodeLoader(StringCodec nameTable) {
        if (nameTable == null) {
            throw new ArgumentNullException("nameTable");
        }
        this.nameTable = nameTable;
    }

    /**
     Initializes a new instance of the XmlNodeLoader class with the specified XmlReader.

     @param reader The XmlReader used for loading the node.
     */
    public XmlNodeLoader(XmlReader reader) {
        // Defaults to option 1, ATOMIZE_NAMES.
        this(reader, 1);
    }

    /**
     Initializes a new instance of the XmlNodeLoader class with the specified XmlReader.

     @param reader The XmlReader used for loading the node.
     @param options A combination of LoadOptions values.
     */
    public XmlNodeLoader(XmlReader reader, int options) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }
        read(reader, options);
    }

    public XmlNodeLoader(DataStream file) {
        // The reader is closed in the finally block even when reading throws.
        TextCore reader = configure(new TextCore(StringUtil.EMPTY, file));
        try {
            read(reader, 1);
        } finally {
            reader.close();
        }
    }

    public XmlNodeLoader(ColorProfile profile) {
        TextCore reader = configure(new TextCore(StringUtil.EMPTY, profile));
        try {
            read(reader, 1);
        } finally {
            reader.close();
        }
    }

    /**
     Initializes a new instance of the XmlNodeLoader class with the specified URL.

     @param url The URL for the file containing the XML data.
     */
    public XmlNodeLoader(String url) {
        this(url, 1);
    }

    /**
     Initializes a new instance of the XmlNodeLoader class with the specified URL.

     @param url The URL for the file containing the XML data.
     @param options A combination of LoadOptions values.
     */
    public XmlNodeLoader(String url, int options) {
        // Entity handling and compatibility mode are set by configure before any node is read.
        TextCore reader = configure(new TextCore(url));
        try {
            read(reader, options);
        } finally {
            reader.close();
        }
    }

    /**
     Creates a writer that builds a new node of the given type.

     @param type The node type
     @param name The base URI passed to the writer
     */
    public final XmlWriterBase createNode(int type, String name) {
        return new com.aspose.nodejs.barcode.internal.document.DocumentBuilder(this, null, name, type);
    }

    /**
     Loads the nodes from the specified XmlReader.

     @param reader The XmlReader used to feed the XML data.
     @param options A combination of LoadOptions values.
     */
    public final void read(XmlReader reader, int options) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }

        // Line information is kept only when the reader supports it and reports having it.
        // Otherwise isFromBinaryReader returns false.
        TextPosition binaryReader = TypeUtil.tryCast(reader, TextPosition.class);
        if (binaryReader == null || !binaryReader.hasLineInfo()) {
            binaryReader = null;
        }
        fromBinaryReader = binaryReader != null;

        // The reader's name table is taken over so the xmlns string below comes from the same
        // table as the reader's namespace URIs.
        nameTable = reader.getNameTable();

        com.aspose.nodejs.barcode.internal.document.DocumentBuilder parent = new com.aspose.nodejs.barcode.internal.document.DocumentBuilder(this, binaryReader, reader.getBaseUri(), 0);
        try {
            // Read state 0 means the reader has not started, so the first node is read here.
            // Otherwise the current node is loaded first, and loading stops when the reader leaves
            // the subtree it started in.
            boolean initial = reader.getReadState() == 0;
            int depth = reader.getDepth();
            // This string is compared by reference in the attribute loop, so it must come from the
            // reader's own name table.
            String xmlns = nameTable.decode("http://www.w3.org/2000/xmlns/");

            // An empty input writes no nodes. The builder is still closed by the finally block.
            if (initial && !reader.read()) {
                return;
            }

            do {
                // Stop once the reader has left the subtree it started in
                if (!initial && reader.getDepth() < depth) {
                    return;
                }

                switch (reader.getNodeType()) {
                    case 1:
                        // This must be read before the attribute loop moves the reader off the
                        // element.
                        boolean empty = reader.isEmptyElement();
                        parent.writeStartElement(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceUri(), reader.getBaseUri());
                        while (reader.moveToNextAttribute()) {
                            String ns = reader.getNamespaceUri();
                            // Attributes in the xmlns namespace become namespace declarations
                            if (ns == xmlns) {
                                // An empty prefix means a default declaration (xmlns="uri").
                                // Otherwise the local name is the prefix being declared
                                // (xmlns:p="uri").
                                if (reader.getPrefix().length() == 0) {
                                    parent.writeNamespaceDeclaration(StringUtil.EMPTY, reader.getValue());
                                } else {
                                    parent.writeNamespaceDeclaration(reader.getLocalName(), reader.getValue());
                                }
                                continue;
                            }

                            parent.writeStartAttribute(reader.getPrefix(), reader.getLocalName(), ns);
                            parent.writeString(reader.getValue(), 4);
                            parent.writeEndAttribute();
                        }
                        // The reader reports no end tag for an empty element, so it is closed
                        // here.
                        if (empty) {
                            parent.writeEndElement(true);
                        }
                        break;
                    case 7:
                        parent.writeProcessingInstruction(reader.getLocalName(), reader.getValue(), reader.getBaseUri());
                        break;
                    case 8:
                        parent.writeComment(reader.getValue());
                        break;
                    case 15:
                        parent.writeEndElement(false);
                        break;
                    case 13:
                        // Options are compared for equality, so a combined value such as 3 does
                        // not keep these nodes. On a fresh read, nodes at depth 0 are never kept.
                        if ((options == 2) && (!initial || reader.getDepth() != 0)) {
                            parent.writeString(reader.getValue(), 6);
                        }
                        break;
                    case 14:
                        // When the reader's xml space is 2, the whitespace is written as kind 5
                        // whatever the options.
                        if (reader.getXmlSpace() == 2) {
                            parent.writeString(reader.getValue(), 5);
                        } else if ((options == 2) && (!initial || reader.getDepth() != 0)) {
                            parent.writeString(reader.getValue(), 6);
                        }
                        break;
                    case 3:
                    case 4:
                        parent.writeString(reader.getValue(), 4);
                        break;
                    case 5:
                        // The entity's replacement content arrives through the following reads.
                        reader.resolveEntity();
                        break;
                    case 10:
                        DocumentType dt = reader.getDocumentType();
                        if (dt != null) {
                            parent.writeDocumentType(dt);
                        }
                        break;
                }
            } while (reader.read());
        }
        finally {
            // Closing in finally also covers the early returns and any exception from the reader.
            parent.close();
        }
    }

    /**
     Creates a navigator over the loaded nodes.

     @return A navigator.
     */
    public final Navigator createNavigator() {
        return new DocumentNavigator(this.entities, this.entityCount, null, 0);
    }

    /**
     Gets the StringCodec used for names.
     */
    public final StringCodec getNameTable() {
        return nameTable;
    }

    public final boolean isFromBinaryReader() {
        return fromBinaryReader;
    }

    /**
     * Returns the array through element 0 of the caller's array and gives back the count. The
     * caller must pass an array with at least one slot.
     */
    public final int getNodes(com.aspose.nodejs.barcode.internal.document.DocumentNode[][] nodes) {
        nodes[0] = this.nodes;
        return nodeCount;
    }

    public final void setNodes(com.aspose.nodejs.barcode.internal.document.DocumentNode[] nodes, int count) {
        this.nodes = nodes;
        this.nodeCount = count;
    }

    public final int getEntities(com.aspose.nodejs.barcode.internal.document.DocumentNode[][] entities) {
        entities[0] = this.entities;
        return entityCount;
    }

    public final void setEntities(com.aspose.nodejs.barcode.internal.document.DocumentNode[] et, int count) {
        this.entities = et;
        this.entityCount = count;
    }

    public final int getNamespaces(com.aspose.nodejs.barcode.internal.document.DocumentNode[][] namespaces) {
        namespaces[0] = this.namespaces;
        return namespaceCount;
    }

    public final void setNamespaces(com.aspose.nodejs.barcode.internal.document.DocumentNode[] namespaces, int count) {
        this.namespaces = namespaces;
        this.namespaceCount = count;
    }

    /**
     * The map is created on the first mapping.
     */
    public final void addMapping(com.aspose.nodejs.barcode.internal.document.DocumentNode[] s1, int s1Start, com.aspose.nodejs.barcode.internal.document.DocumentNode[] s2, int s2Start) {
        if (pairMap == null) {
            pairMap = new ActiveSet<com.aspose.nodejs.barcode.internal.document.NodeRef, com.aspose.nodejs.barcode.internal.document.NodeRef>();
        }
        pairMap.add(new com.aspose.nodejs.barcode.internal.document.NodeRef(s1, s1Start), new com.aspose.nodejs.barcode.internal.document.NodeRef(s2, s2Start));
    }

    /**
     * If nothing is mapped, value[0] is null and 0 is returned. Otherwise the stored reference is
     * copied over the lookup key and its page and index are returned.
     */
    public final int getMapping(com.aspose.nodejs.barcode.internal.document.DocumentNode[] s, int start, com.aspose.nodejs.barcode.internal.document.DocumentNode[][] value) {
        com.aspose.nodejs.barcode.internal.document.NodeRef key = new com.aspose.nodejs.barcode.internal.document.NodeRef(s, start);
        if (pairMap == null || !pairMap.containsKey(key.toKey())) {
            value[0] = null;
            return 0;
        }
        pairMap.get(key.toKey()).copyTo(key);
        value[0] = key.getPage();
        return key.getIndex();
    }

    /**
     * Only the first mapping for a name is kept; later calls with the same name are ignored.
     */
    public final void addNameMapping(String name, com.aspose.nodejs.barcode.internal.document.DocumentNode[] s, int start) {
        if (nameMap == null) {
            nameMap = new ActiveSet<String, com.aspose.nodejs.barcode.internal.document.NodeRef>();
        }
        if (!nameMap.containsKey(name)) {
            nameMap.add(name, new com.aspose.nodejs.barcode.internal.document.NodeRef(s, start));
        }
    }

    /**
     * An unknown name, or no mappings at all, gives null in s[0] and 0.
     */
    public final int getNameMapping(String name, com.aspose.nodejs.barcode.internal.document.DocumentNode[][] s) {
        com.aspose.nodejs.barcode.internal.document.NodeRef key = new com.aspose.nodejs.barcode.internal.document.NodeRef();
        if (nameMap == null || !nameMap.containsKey(name)) {
            s[0] = null;
            return 0;
        }
        nameMap.get(name).copyTo(key);
        s[0] = key.getPage();
        return key.getIndex();
    }

    /**
     * Used by every constructor that creates its own reader, before any reading starts.
     */
    private TextCore configure(TextCore reader) {
        reader.setEntityHandling(1);
        reader.setCompatibilityMode(true);
        return reader;
    }

    /**
     Specifies the options to use when loading nodes from a reader.
     */
    public static final class LoadOptions extends EnumBase {

        public static final int NONE = 0;

        public static final int ATOMIZE_NAMES = 1;

        /**
         Keep whitespace nodes below the starting depth.
         */
        public static final int FRAGMENT = 2;

        private LoadOptions() {
        }

        static {
            // The registered names must stay paired with the constant values declared above.
            register(new SimpleEnumInfo(LoadOptions.class, Integer.class) {{
                addValue("None", 0L);
                addValue("AtomizeNames", 1L);
                addValue("Fragment", 2L);
            }});
        }
    }

}
