package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionaryEnumerator;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;
import com.aspose.nodejs.barcode.internal.schemaerrors.SchemaException;
import com.aspose.nodejs.barcode.internal.settings.TextTokenFactory;
import com.aspose.nodejs.barcode.internal.threading.TimeoutConstants;
import com.aspose.nodejs.barcode.internal.xml.DefaultStringCodec;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;
import com.aspose.nodejs.barcode.internal.xml.TextStream;
import com.aspose.nodejs.barcode.internal.xml.TextToken;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Represents a cache of XML schemas
 */

@Deprecated
public final class SchemaCollection implements ObjectCollection {
    /**
     * Maps target namespace to SchemaEntry. A null namespace is always looked up under the empty
     * string.
     */
    private Hashtable2 entries;
    private StringCodec nameTable;
    private SchemaResolver resolverCache;
    private ReentrantLock lock;
    /**
     * Maximum wait for the lock in putEntry, in milliseconds.
     */
    private int lockTimeout = TimeoutConstants.INFINITE;
    private boolean useLock = true;
    /**
     * Package-visible so SchemaCollectionItemList can install handlerChain here when the first
     * handler is registered.
     */
    ValidationHandler errorHandler = null;
    private TextToken settings = null;
    /**
     * Dispatching handler created by SchemaCollectionItemList. It becomes errorHandler once a
     * non-null handler is added.
     */
    ValidationHandler handlerChain;

    /**
     * Registered validation handlers; adding the first one installs the collection's dispatching handler.
     */
    public final SyncItemList<ValidationHandler> validationEventHandlers = new SchemaCollectionItemList(this);

    /**
     * Initializes a new instance of the SchemaCollection class.
     */
    public SchemaCollection() {
        this(new DefaultStringCodec());
    }

    /**
     * Initializes a new instance of the SchemaCollection class.
     *
     * @param nameTable the nameTable.
     */
    public SchemaCollection(StringCodec nameTable) {
        // Checked first, so no table, settings or lock is created for a null codec.
        if (nameTable == null) {
            throw new ArgumentNullException("nametable");
        }

        this.nameTable = nameTable;
        // The table is a synchronized wrapper. putEntry also holds the lock around its
        // remove-then-set.
        this.entries = Hashtable2.synchronizedTable(new Hashtable2());
        this.settings = TextTokenFactory.createDefault();

        useLock = true;
        if (useLock) {
            lock = new ReentrantLock();
        }
    }

    /**
     * Gets the number of unique target namespaces in the SchemaCollection.
     */
    public final int size() {
        return entries.size();
    }


    /**
     * Gets the XmlNameTable used to load and compile the schemas in the XmlSchemaCollection.
     */
    public final StringCodec getNameTable() {
        return nameTable;
    }

    /**
     * Sets the settings used when reading schemas.
     */

    public final void setSettings(TextToken value) {
        settings = value;
    }

    /**
     * Installs the schema from the specified URI into the schema collection. Raises a ValidationEventHandler if there is
     * trouble.
     */

    public final XmlSchema loadFromUri(final String ns, String uri) {
        // Both a null and an empty URI raise ArgumentNullException.
        if (uri == null || uri.length() == 0) {
            throw new ArgumentNullException("uri");
        }

        TextStream reader = new TextStream(uri, nameTable);
        // The same settings are applied to the reader and also passed to the parse.
        reader.apply(settings);
        XmlSchema sc;
        try {
            // This is null when parsing fails and an error handler absorbs the error.
            sc = loadFromReaderWith(ns, reader, settings);
            // read the rest of the document
            while (reader.read()) {
            }
        } finally {
            // Runs even when loading throws, so the reader is reset on every path.
            reader.reset();
        }
        return sc;
    }

    /**
     * Installs the schema from the specified reader into the schema collection.
     *
     * @return A schema.
     */

    public final XmlSchema loadFromReader(final String ns, XmlReader reader) {
        return loadFromReaderWith(ns, reader, settings);
    }


    public final XmlSchema loadFromReaderWith(final String ns, XmlReader reader, TextToken settings) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }

        StringCodec readerNameTable = reader.getNameTable();
        SchemaInfo info = new SchemaInfo();
        // The reader's own name table chooses the resolver. Only the collection's table gets the
        // cached one.
        SchemaParser compiler = new SchemaParser(0, readerNameTable, getResolver(readerNameTable), errorHandler);
        compiler.setSettings(settings);
        int result = 0;
        try {
            // A SchemaException goes to handleError. With a handler set, null is returned; with
            // none, the exception is rethrown.
            result = compiler.parse(reader, ns);
        } catch (SchemaException error) {
            handleError(error);
            return null;
        }

        // When parse returns 3, the parsed schema is passed on with info marked type 3. Otherwise
        // only the parser's info is added, with no schema.
        if (result == 3) {
            info.setSchemaType(3);
            return addInternal(ns, info, compiler.getSchema(), true, settings);
        } else {
            compiler.getInfo();
            return addInternal(ns, compiler.getInfo(), null, true, settings);
        }
    }

    /**
     * Adds the given XmlSchema to the XmlSchemaCollection.
     */

    public final XmlSchema add(XmlSchema schema) {
        return addWithSettings(schema, settings);
    }

    /**
     * Adds the given XmlSchema to the XmlSchemaCollection with validator settings.
     *
     * @param schema   The Schema being added.
     * @param settings the settings of xml document.
     */

    public final XmlSchema addWithSettings(XmlSchema schema, TextToken settings) {
        if (schema == null) {
            throw new ArgumentNullException("Schema");
        }

        // Fresh info is marked type 3, the same as a parsed schema in loadFromReaderWith.
        SchemaInfo info = new SchemaInfo();
        info.setSchemaType(3);
        // Keyed by the schema's target namespace. addInternal replaces a null namespace with the
        // empty string after compiling.
        return addInternal(schema.getTargetNamespace(), info, schema, true, settings);

    }

    /**
     * Adds the XmlSchemaCollection to XmlSchemaCollection object.
     */
    public final void addAll(SchemaCollection schemas) {
        if (schemas == null) {
            throw new ArgumentNullException("Schema");
        }

        // Every entry is already present, so adding a collection to itself returns without
        // touching the table.
        if (this == schemas) {
            return;
        }

        // Entries are shared with the source collection, not copied. An existing entry under the
        // same name is replaced.
        ObjectDictionaryEnumerator e = schemas.entries.getDictionaryEnumerator();
        while (e.hasNext()) {
            SchemaEntry entry = (SchemaEntry) e.getValue3();
            putEntry(entry.getName(), entry);
        }
    }

    /**
     * Gets the schema with the given targetNamespace URI.
     *
     * @param ns The name of the XmlSchema.
     */

    public final XmlSchema getSchema(String ns) {
        SchemaEntry entry;
        // A null namespace is stored and looked up as the empty string.
        if (ns == null) {
            ns = StringUtil.EMPTY;
        }

        entry = (SchemaEntry) entries.getItem(ns);
        return entry != null ? entry.getSchema() : null;
    }

    /**
     * Checks whether the given XmlSchema is in the XmlSchemaCollection.
     *
     * @param schema the schema with the specified targetNamespace to look for.
     */

    public final boolean containsSchema(XmlSchema schema) {
        if (schema == null) {
            throw new ArgumentNullException("Schema");
        }

        return getSchema(schema.getTargetNamespace()) != null;
    }

    /**
     * Checks whether the schema with the given targetNamespace is in the XmlSchemaCollection.
     */

    public final boolean containsNamespace(String ns) {
        if (ns == null) {
            ns = StringUtil.EMPTY;
        }

        return entries.getItem(ns) != null;
    }

    /**
     * Returns an enumerator over the schemas in the collection.
     */

    public final ObjectEnumerator getEnumerator4() {
        return new SchemaIterator(entries);
    }

    /**
     * Returns an enumerator over the schemas in the collection.
     */

    public final SchemaIterator getSchemaIterator() {
        return new SchemaIterator(entries);
    }


    /*
     * * Copies all XmlSchema objects from the XmlSchemaCollection object to an array.
     *
     * @param array The XmlSchema array to copy to.
     * @param index The index in array where the copying begins.
     */

    public final void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }

        // Writes one schema per entry, starting at index. Running out of slots raises only for a
        // fixed-size array.
        for (SchemaIterator e = getSchemaIterator(); e.hasNext(); ) {
            if (index == array.getLength() && array.isFixedSize()) {
                throw new ArgumentOutOfRangeException("index");
            }

            array.setValueAt(e.next(), index++);
        }
    }

    /**
     * Copies all XmlSchema objects from the XmlSchemaCollection object to an array.
     *
     * @param schemas The XmlSchema array to copy to.
     * @param index   The index in array where the copying begins.
     */

    public final void copyToArray(XmlSchema[] schemas, int index) {
        if (schemas == null) {
            throw new ArgumentNullException("array");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }

        for (SchemaIterator e = getSchemaIterator(); e.hasNext(); ) {
            XmlSchema schema = (XmlSchema) e.next();
            if (schema != null) {
                if (index == schemas.length) {
                    throw new ArgumentOutOfRangeException("index");
                }

                schemas[index++] = schema;
            }
        }
    }

    /**
     * Getting a value indicating whether synchronized access to the collection. (Thread safe).
     */
    public final boolean isSynchronized() {
        // Always true, matching the synchronized table created in the constructor.
        return true;
    }

    /**
     * Gets the current instance
     */
    public final Object syncRoot() {
        return this;
    }

    /**
     * Gets the number of unique target namespaces in the XmlSchemaCollection.
     *
     * @return number of schema entries
     */

    public final int getCount() {
        return entries.size();
    }

    /**
     * Returns the XmlSchemaInfo associated with an object in the XmlSchemaCollection.
     *
     * @param e the XmlSchemaInfo with the specified targetNamespace to look for
     */

    public final SchemaInfo getSchemaInfo(String e) {
        SchemaEntry entry;
        if (e == null) {
            e = StringUtil.EMPTY;
        }

        entry = (SchemaEntry) entries.getItem(e);
        return entry != null ? entry.getInfo() : null;
    }

    /**
     * Returns a resolver for the given name table; the one for the collection's own table is cached.
     */
    public final SchemaResolver getResolver(StringCodec nt) {
        // A foreign name table gets a new resolver on every call. Only the collection's own table
        // is cached.
        if (this.nameTable != nt) {
            return new SchemaResolver(nt);
        }

        if (this.resolverCache == null) {
            this.resolverCache = new SchemaResolver(this.nameTable);
        }

        return this.resolverCache;
    }

    /**
     * Adds a schema with the given info.
     */

    public final XmlSchema addWithInfo(String ns, SchemaInfo info, XmlSchema schema, boolean extCallerFlag) {
        // Uses the collection's current settings, not per-call ones.
        return addInternal(ns, info, schema, extCallerFlag, settings);
    }

    /**
     * Adds a Schema Private interface
     */
    private XmlSchema addInternal(String ns, SchemaInfo info, XmlSchema schema, boolean extCallerFlag,
                              TextToken settings) {
        int errorCount = 0;

        if (schema != null) {
            // Compiles only when the schema has no prior errors and extCallerFlag is set. A failed
            // compile counts as one error.
            if (schema.getErrorCount() == 0 && extCallerFlag) {
                if (!schema.compile(this, settings, info, ns, errorHandler, nameTable, true)) {
                    errorCount++;
                }

                // After compiling, the key becomes the schema's target namespace (empty if null),
                // overriding the ns argument.
                ns = schema.getTargetNamespace() == null ? StringUtil.EMPTY : schema.getTargetNamespace();
            }

            errorCount += schema.getErrorCount();
        } else {
            errorCount += info.getErrorCount();
            // Without a schema, ns is passed through the name table's encode before it is used as
            // the key.
            ns = getNameTable().encode(ns);
        }

        // Any error leaves the table unchanged and returns null. On success the given schema is
        // returned, which is null for info-only entries.
        if (errorCount == 0) {
            // Add to the Hashtable
            SchemaEntry entry = new SchemaEntry();
            entry.setName(ns);
            entry.setInfo(info);
            entry.setSchema(schema);
            putEntry(ns, entry);
            return schema;
        } else {
            return null;
        }
    }

    /**
     * Adds a schema to the internal cache
     */
    private void putEntry(String ns, SchemaEntry entry) {
        boolean locked = false;
        try {
            if (useLock) {
                if (lockTimeout < 0) {
                    lock.lock();
                    locked = true;
                } else {
                    locked = lock.tryLock(lockTimeout, TimeUnit.MILLISECONDS);
                    if (!locked) {
                        throw new IllegalStateException("Timed out waiting for the schema collection lock.");
                    }
                }
            }

            // Removes first, so an existing namespace ends up holding only the new entry.
            SchemaEntry oldEntry = (SchemaEntry) entries.getItem(ns);
            if (oldEntry != null) {
                entries.removeItem(ns);
            }

            entries.setItem(ns, entry);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for the schema collection lock.", e);
        } finally {
            if (locked) {
                lock.unlock();
            }
        }
    }

    /**
     * Passes the error to the error handler, or throws it if there is none.
     */

    private void handleError(SchemaException exception) {
        // With a handler set, the error is reported and the caller continues. Without one, the
        // exception propagates.
        if (errorHandler != null) {
            errorHandler.dispatch(this, new ValidationEventArgs(exception));
        } else {
            throw exception;
        }
    }

    /**
     * Used for validation while building|validating item
     */
    public final ValidationHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * Used for validation while building|validating item
     */

    public final void setErrorHandler(ValidationHandler value) {
        errorHandler = value;
    }

    @Override
    public ObjectEnumerator getEnumerator() {
        return getSchemaIterator();
    }

    @Override
    public Iterator iterator() {
        return getSchemaIterator();
    }
}
