package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.configuration.ReaderSection;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.TextReader;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.Nullable;
import com.aspose.nodejs.barcode.internal.math.ObjectHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.Uri;
import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.schema.SchemaSet;
import com.aspose.nodejs.barcode.internal.schema.ValidationEventHandler;

/**
 * Specifies a set of features to support on the XmlReader object created by
 * this settings object.  This class cannot be inherited.
 */
public final class XmlReaderSettings implements Cloneable {
    /**
     * Gets or sets the XmlNameTable used for atomized string comparisons.
     *
     */
    private StringCodec nameTable;
    /**
     * Gets or sets the XmlResolver to use for resolving external resources.
     *
     */
    private TextToken xmlResolver;
    /**
     * Gets or sets the line number offset of the XmlReader object.
     *
     */
    private int lineNumberOffset;
    /**
     * Gets or sets the line position indicator of the XmlReader object.
     *
     */
    private int linePositionOffset;
    /**
     * Gets or sets the XML conformance level of the reader.
     *
     */
    private int conformanceLevel;
    /**
     * Gets or sets a value indicating whether to do character checking.
     *
     */
    private boolean checkCharacters;
    /**
     * Gets or sets the maximum size of the entire document.
     *
     */
    private long maxCharactersInDocument;
    /**
     * Gets or sets the maximum allowable number of characters from entities.
     *
     */
    private long maxCharactersFromEntities;
    /**
     * Gets or sets a value indicating whether to ignore white space between
     * elements.
     *
     */
    private boolean ignoreWhitespace;
    /**
     * Gets or sets a value indicating whether to ignore processing instructions.
     *
     */
    private boolean ignoreProcessingInstructions;
    /**
     * Gets or sets a value indicating whether to ignore comments.
     *
     */
    private boolean ignoreComments;
    /**
     * Gets or sets how DTDs are processed.
     *
     */
    private int dtdProcessing;
    /**
     * Gets or sets a value indicating whether to perform validation or type
     * assignment when reading.
     *
     */
    private int validationType;
    /**
     * Gets or sets a value indicating the validation settings of the XmlReader.
     *
     */
    private int validationFlags;
    /**
     * Gets or sets the {@code XmlSchemaSet} used for the validation settings.
     *
     */
    private SchemaSet schemas;
    /**
     * Specifies the validation settings.
     *
     */
    ValidationEventHandler validationHandler;
    /**
     * Gets or sets a value indicating whether to close the input Stream, TextReader
     * , or XmlReader when the Close method is called on the XmlReader.
     *
     */
    private boolean closeInput;
    /**
     * Default validation event handler
     *
     */
    ValidationEventHandler defaultValidationHandler;

    /** Adds and removes validation event handlers; read-only settings reject changes. */
    public final SyncItemList<ValidationEventHandler> validationEvent = new SyncItemList<ValidationEventHandler>() {
        {
            // This runs while the field is being initialized, before any constructor body. The
            // default multicaster therefore exists before initialize runs.
            defaultValidationHandler = new ValidationEventMulticaster(this);
        }

        // Null handlers are ignored. The first real handler installs the shared multicaster as the
        // active handler.
        public void add(ValidationEventHandler handler) {
            checkNotReadOnly("ValidationEventHandler");
            if (handler != null) {
                if (validationHandler == null) {
                    validationHandler = defaultValidationHandler;
                }
                validationHandler.addDelegate(handler);
            }
        }

        // Relies on add having run first, because validationHandler starts out null.
        public void remove(ValidationEventHandler handler) {
            checkNotReadOnly("ValidationEventHandler");
            if (validationHandler != null) {
                validationHandler.removeDelegate(handler);
            }
        }

        @Override
        public void removeHandler(AbstractType handler) {
            remove((ValidationEventHandler) handler);
        }

        @Override
        public void addHandler(AbstractType handler) {
            add((ValidationEventHandler) handler);
        }
    };

    // Constructor initializes default values.
    public XmlReaderSettings() {
        resetSettings();
    }

    /**
     * Applies the same defaults as the public constructor, but with the given resolver in place of
     * null.
     */
    @Deprecated
    public XmlReaderSettings(TextToken resolver) {
        initialize(resolver);
    }

    /** Gets or sets the XmlNameTable used for atomized string comparisons. */
    public final StringCodec getNameTable() {
        return nameTable;
    }

    public final void setNameTable(StringCodec value) {
        checkNotReadOnly("NameTable");
        this.nameTable = value;
    }

    /**
     * Whether the XmlResolver has been set.
     *
     */
    private boolean xmlResolverSet;

    /**
     * Returns true if XmlResolver has been set.
     *
     */
    public final boolean isXmlResolverSet() {
        return xmlResolverSet;
    }

    /** Sets whether the XmlResolver has been set. */
    public final void setXmlResolverSet(boolean value) {
        xmlResolverSet = value;
    }

    public final void setXmlResolver(TextToken value) {
        checkNotReadOnly("XmlResolver");
        xmlResolver = value;
        // Marks the resolver as set even when the value is null. That flag is read by
        // getEffectiveXmlResolver and applyValidation.
        setXmlResolverSet(true);
    }

    public final TextToken getXmlResolver() {
        return xmlResolver;
    }

    public final TextToken getEffectiveXmlResolver() {
        // When the default resolver is prohibited, an unset resolver yields null. An explicitly
        // set one, including null, is returned as is.
        if (ReaderSection.isDefaultResolverProhibited() && !isXmlResolverSet()) {
            return null;
        }
        return xmlResolver;
    }


    /**
     * Gets or sets the line number offset of the XmlReader object.
     *
     */
    public final int getLineNumberOffset() {
        return lineNumberOffset;
    }

    ;

    public final void setLineNumberOffset(int value) {
        checkNotReadOnly("LineNumberOffset");
        this.lineNumberOffset = value;
    }

    /**
     * Gets or sets the line position indicator of the XmlReader object.
     *
     */
    public final int getLinePositionOffset() {
        return linePositionOffset;
    }

    ;

    public final void setLinePositionOffset(int value) {
        checkNotReadOnly("LinePositionOffset");
        this.linePositionOffset = value;
    }

    /**
     * Gets or sets the XML conformance level of the reader.
     *
     */
    public final int getConformanceLevel() {
        return conformanceLevel;
    }

    ;

    public final void setConformanceLevel(int value) {
        checkNotReadOnly("ConformanceLevel");
        // The int is read as unsigned, so negative values fail too: -1 becomes 4294967295, which
        // is above the limit of 2.
        if ((value & 0xffffffffL) > 2L) {
            throw new ArgumentOutOfRangeException("value");
        }

        this.conformanceLevel = value;
    }

    /**
     * Gets or sets a value indicating whether to do character checking.
     *
     */
    public final boolean getCheckCharacters() {
        return checkCharacters;
    }

    ;

    public final void setCheckCharacters(boolean value) {
        checkNotReadOnly("CheckCharacters");
        this.checkCharacters = value;
    }

    /**
     * Gets or sets the maximum size of the entire document.
     *
     */
    public final long getMaxCharactersInDocument() {
        return maxCharactersInDocument;
    }

    ;

    public final void setMaxCharactersInDocument(long value) {
        checkNotReadOnly("MaxCharactersInDocument");
        // Zero is allowed and is also the default.
        if (value < 0L) {
            throw new ArgumentOutOfRangeException("value");
        }

        this.maxCharactersInDocument = value;
    }

    /**
     * Gets or sets the maximum allowable number of characters from entities.
     *
     */
    public final long getMaxCharactersFromEntities() {
        return maxCharactersFromEntities;
    }

    ;

    public final void setMaxCharactersFromEntities(long value) {
        checkNotReadOnly("MaxCharactersFromEntities");
        if (value < 0L) {
            throw new ArgumentOutOfRangeException("value");
        }

        this.maxCharactersFromEntities = value;
    }

    /**
     * Gets or sets a value indicating whether to ignore white space between
     * elements.
     *
     */
    public final boolean getIgnoreWhitespace() {
        return ignoreWhitespace;
    }

    ;

    public final void setIgnoreWhitespace(boolean value) {
        checkNotReadOnly("IgnoreWhitespace");
        this.ignoreWhitespace = value;
    }

    /**
     * Gets or sets a value indicating whether to ignore processing instructions.
     *
     */
    public final boolean getIgnoreProcessingInstructions() {
        return ignoreProcessingInstructions;
    }

    ;

    public final void setIgnoreProcessingInstructions(boolean value) {
        checkNotReadOnly("IgnoreProcessingInstructions");
        this.ignoreProcessingInstructions = value;
    }

    /**
     * Gets or sets a value indicating whether to ignore comments.
     *
     */
    public final boolean getIgnoreComments() {
        return ignoreComments;
    }

    ;

    public final void setIgnoreComments(boolean value) {
        checkNotReadOnly("IgnoreComments");
        this.ignoreComments = value;
    }

    /**
     * Gets a value indicating whether DTD processing is prohibited.
     *
     */
    // Obsolete
    @Deprecated
    public final boolean getProhibitDtd() {
        // Only 0 counts as prohibited. setProhibitDtd stores 0 for true and 2 for false.
        return dtdProcessing == 0;
    }

    /**
     * Sets a value indicating whether DTD processing is prohibited.
     *
     * @param value
     */
    // Obsolete
    @Deprecated
    public final void setProhibitDtd(boolean value) {
        checkNotReadOnly("ProhibitDtd");
        dtdProcessing = value ? 0 : 2;
    }

    /**
     * Gets how DTDs are processed.
     *
     */
    public final int getDtdProcessing() {
        return dtdProcessing;
    }

    ;

    public final void setDtdProcessing(int value) {
        checkNotReadOnly("DtdProcessing");
        if ((value & 0xffffffffL) > 2L) {
            throw new ArgumentOutOfRangeException("value");
        }

        dtdProcessing = value;
    }

    /**
     * Gets or sets a value indicating whether to close the input Stream, TextReader
     * , or XmlReader when the Close method is called on the XmlReader.
     *
     */
    public final boolean getCloseInput() {
        return closeInput;
    }

    ;

    public final void setCloseInput(boolean value) {
        checkNotReadOnly("CloseInput");
        this.closeInput = value;
    }

    /** Gets or sets a value indicating the validation type of the XmlReader. */
    public final int getValidationType() {
        return validationType;
    }

    ;

    public final void setValidationType(int value) {
        checkNotReadOnly("ValidationType");
        // Accepts 0 to 4, read as unsigned in the same way as setConformanceLevel.
        if ((value & 0xffffffffL) > 4L) {
            throw new ArgumentOutOfRangeException("value");
        }

        this.validationType = value;
    }

    /**
     * Gets or sets a value indicating the validation settings of the XmlReader.
     *
     */
    public final int getValidationFlags() {
        return validationFlags;
    }

    ;

    public final void setValidationFlags(int value) {
        checkNotReadOnly("ValidationFlags");
        // Accepts 0 to 31. The default set by resetSettings is 24.
        if ((value & 0xffffffffL) > 31L) {
            throw new ArgumentOutOfRangeException("value");
        }

        this.validationFlags = value;
    }

    /**
     * Gets or sets the {@code XmlSchemaSet} used for the validation settings.
     *
     */
    public final SchemaSet getSchemas() {
        // The set is created on first read even when the settings are read-only, because this
        // getter skips checkNotReadOnly.
        if (schemas == null) {
            schemas = new SchemaSet();
        }

        return schemas;
    }

    public final void setSchemas(SchemaSet value) {
        checkNotReadOnly("Schemas");
        this.schemas = value;
    }

    /**
     * Resets all property values to the default values.
     *
     */
    public final void reset() {
        checkNotReadOnly("Reset");
        resetSettings();
    }

    /**
     * Creates a writable copy of the XmlReaderSettings instance.
     *
     * @return A copy of the {@code XmlReaderSettings} instance.
     */

    public final XmlReaderSettings copySettings() {
        // Object.clone makes a shallow copy, so schemas, name table, resolver and handlers are
        // shared with the source. Only the read-only flag is cleared on the copy.
        XmlReaderSettings newSettings = TypeUtil.safeCast(cloneObject(), XmlReaderSettings.class);
        newSettings.setReadOnly(false);
        return newSettings;
    }

    /** Gets the validation event handler of the XmlReader. */
    public final ValidationEventHandler getValidationEventHandler() {
        return validationHandler;
    }

    /**
     * Creates an instance of the {@code XmlReader} class using the specified
     * URI and these settings.
     *
     * @param inputUri
     *            URI to either a local file or a remote resource.
     * @param context
     *            The parser context.
     * @return An {@code XmlReader} object.
     */
    public final XmlReader createReader(String inputUri, ParserContext context) {
        if (inputUri == null) {
            throw new ArgumentNullException("inputUri");
        }

        // An empty URI is rejected separately from null.
        if (inputUri.length() == 0) {
            throw new ArgumentException(ResourceStrings.getString("The string was not recognized as a valid Uri."),
                    "inputUri");
        }

        TextToken resolver = getXmlResolver();
        // Falls back to a new default resolver whenever none is set, regardless of
        // isDefaultResolverAllowed.
        if (resolver == null) {
            resolver = createDefaultResolver();
        }

        XmlReader r = new TextCore(inputUri, this, context, resolver);
        // Only a non-zero validation type adds a validating wrapper.
        if (getValidationType() != 0) {
            r = applyValidation(r);
        }

        return r;
    }

    /**
     * Creates an instance of the {@code XmlReader} class using the specified
     * stream and these settings.
     *
     * @param input
     *            The data stream that contains the XML data.
     * @param baseUri
     *            The base URI, or null.
     * @param baseUriString
     *            The base URI string, or null to derive it from {@code baseUri}.
     * @param context
     *            The parser context.
     * @return An {@code XmlReader} object.
     */
    public final XmlReader createReader(ColorProfile input, Uri baseUri, String baseUriString, ParserContext context) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }

        // An explicit string wins. Otherwise the Uri's text is used, or the empty string when both
        // are null.
        if (baseUriString == null) {
            if (baseUri == null) {
                baseUriString = StringUtil.EMPTY;
            } else {
                baseUriString = baseUri.toString();
            }

        }

        // Only this overload passes closeInput to the reader.
        XmlReader r = new TextCore(input, null, 0, this, baseUri, baseUriString, context, this.closeInput);
        if (getValidationType() != 0) {
            r = applyValidation(r);
        }

        return r;
    }

    /**
     * Creates an instance of the {@code XmlReader} class using the specified
     * text reader and these settings.
     *
     * @param input
     *            The text reader that contains the XML data.
     * @param baseUriString
     *            The base URI string, or null.
     * @param context
     *            The parser context.
     * @return An {@code XmlReader} object.
     */
    public final XmlReader createReader(TextReader input, String baseUriString, ParserContext context) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }

        if (baseUriString == null) {
            baseUriString = StringUtil.EMPTY;
        }

        XmlReader r = new TextCore(input, this, baseUriString, context);
        if (getValidationType() != 0) {
            r = applyValidation(r);
        }

        return r;
    }


    /**
     * Creates a reader "around" an existing reader, applying these settings.
     *
     * @param reader
     *            The reader that is wrapped.
     * @return A reader that wraps the existing reader.
     */
    public final XmlReader wrapReader(XmlReader reader) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }
        // A checking wrapper is added only when these settings ask for more than the source reader
        // already does.
        return applyConformance(reader);
    }

    /**
     * Whether the XmlReaderSettings object is read-only.
     *
     */
    private boolean readOnly;

    public final boolean isReadOnly() {
        return readOnly;
    }

    public final void setReadOnly(boolean value) {
        readOnly = value;
    }

    /**
     * Verifies that the property is able to be set.
     *
     */
    private void checkNotReadOnly(String propertyName) {
        // The message names the full type and the property, joined by a dot.
        if (readOnly) {
            throw new XmlException("The '{0}' property is read only and cannot be set.",
                    StringUtil.concat(new Object[]{ObjectHelper.getType(this).getFullName(), Character.valueOf('.'), propertyName}));
        }

    }

    private void resetSettings() {
        initialize((TextToken) null);
    }

    /**
     * isDefaultResolverAllowed decides the resolver and the entity limit before the remaining
     * fields are set.
     */
    private void initialize(TextToken resolver) {
        nameTable = null;

        if (!isDefaultResolverAllowed()) {
            xmlResolver = resolver;
            // When the default resolver is not allowed, the given resolver is kept even if null,
            // and the entity limit is derived from 1e7. Otherwise a missing resolver gets a
            // default and the limit is 0.
            maxCharactersFromEntities = TypeUtil.castTo(1e7d, 14);
        } else {
            xmlResolver = resolver == null ? createDefaultResolver() : resolver;
            maxCharactersFromEntities = 0L;
        }

        lineNumberOffset = 0;
        linePositionOffset = 0;
        checkCharacters = true;
        conformanceLevel = 2;
        ignoreWhitespace = false;
        ignoreComments = false;
        ignoreProcessingInstructions = false;
        dtdProcessing = 0;
        maxCharactersInDocument = 0L;
        closeInput = false;
        schemas = null;
        validationType = 0;
        // 8 | 0x10 gives 24, which is inside the 0 to 31 range that setValidationFlags allows.
        validationFlags = 8;
        validationFlags |= 0x10;
        // Leaves the instance writable and the resolver marked unset, even when a resolver was
        // passed in.
        readOnly = false;
        setXmlResolverSet(false);
    }

    private static TextToken createDefaultResolver() {
        return new ObjectReadAdapter();
    }


    /**
     * Wraps the core reader in a validating reader according to the
     * validation type.
     */
    public final XmlReader applyValidation(XmlReader coreReader) {
        // Type 4 wraps the reader in a schema reader and type 2 in a DTD reader. Any other type
        // returns the reader unchanged.
        if (validationType == 4) {
            TextToken resolver = getEffectiveXmlResolver();
            // A fresh resolver is supplied only when none is effective, none was set explicitly,
            // and the default resolver is not allowed.
            if (resolver == null && !isXmlResolverSet() && !isDefaultResolverAllowed()) {
                resolver = new ObjectReadAdapter();
            }
            coreReader = new SchemaValidatingReader(coreReader, resolver, this);
        } else if (validationType == 2) {
            coreReader = createConformanceReader(coreReader);
        }

        return coreReader;
    }

    private XmlReader applyConformance(XmlReader coreReader) {
        // The DTD reader sits beneath the settings wrapper, and the schema reader sits above it.
        if (validationType == 2) {
            coreReader = createConformanceReader(coreReader);
        }
        XmlReader reader = applyReaderSettings(coreReader);
        if (validationType == 4) {
            reader = new SchemaValidatingReader(reader, getEffectiveXmlResolver(), this);
        }

        return reader;
    }


    private DtdValidatingReader createConformanceReader(XmlReader reader) {
        // The last argument is true when bit 8 of the flags is set, as it is in the default value
        // of 24.
        return new DtdValidatingReader(reader, getValidationEventHandler(),
                (getValidationFlags() & 8) != 0);
    }


    /**
     * Wraps the reader in a checking reader when these settings require
     * checks that the source reader does not already perform.
     */
    public final XmlReader applyReaderSettings(XmlReader reader) {
        XmlReaderSettings sourceReaderSettings = reader.getSettings();
        boolean checkCharactersNeeded = false;
        boolean ignoreWhitespaceNeeded = false;
        boolean ignoreCommentsNeeded = false;
        boolean ignoreProcessingInstructionsNeeded = false;
        int dtdProcessingNeeded = -1;
        boolean wrappingNeeded = false;

        if (sourceReaderSettings == null) {
            // Without source settings, the level must be 0 or equal to the reader's own
            // conformance.
            if (conformanceLevel != 0 && conformanceLevel != XmlReader.getReaderConformance(reader)) {
                throw new InvalidOperationException(ResourceStrings.getString("Cannot change conformance checking to {0}. Make sure the ConformanceLevel in XmlReaderSettings is set to Auto for wrapping scenarios.",
                        EnumFormatter.toName(ConformanceLevel.class, conformanceLevel)));
            }

            XmlTextReader textReader = TypeUtil.safeCast(reader, XmlTextReader.class);
            if (textReader == null) {
                ValidatingReader validatingReader = TypeUtil.safeCast(reader, ValidatingReader.class);
                if (validatingReader != null) {
                    // A validating reader is looked through to its inner reader, which is cast
                    // directly to XmlTextReader.
                    textReader = (XmlTextReader) validatingReader.getReader();
                }
            }

            if (ignoreWhitespace) {
                // A reader with no text reader beneath it counts as handling value 0. Such a
                // reader is always wrapped when whitespace is to be ignored.
                int whitespaceHandling = 0;
                if (textReader != null) {
                    whitespaceHandling = textReader.getWhitespaceHandling();
                }
                if (whitespaceHandling == 0) {
                    ignoreWhitespaceNeeded = true;
                    wrappingNeeded = true;
                }
            }

            if (ignoreComments) {
                ignoreCommentsNeeded = true;
                wrappingNeeded = true;
            }

            if (ignoreProcessingInstructions) {
                ignoreProcessingInstructionsNeeded = true;
                wrappingNeeded = true;
            }

            // A reader with no text reader beneath it is treated as having DTD processing 2.
            int sourceDtdProcessing = 2;
            if (textReader != null) {
                sourceDtdProcessing = textReader.getDtdProcessing();
            }

            // Wraps only when this value is 0 and the source's is not, or when this value is 1 and
            // the source's is 2. A value of 2 over a source of 0, for example, keeps the source
            // behavior.
            if ((dtdProcessing == 0 && sourceDtdProcessing != 0) || (dtdProcessing == 1 && sourceDtdProcessing == 2)) {
                dtdProcessingNeeded = dtdProcessing;
                wrappingNeeded = true;
            }
        } else {
            // With source settings, the conformance must match theirs unless this level is 0.
            // Character checking is added only in this branch.
            if (conformanceLevel != sourceReaderSettings.getConformanceLevel() && conformanceLevel != 0) {
                throw new InvalidOperationException(ResourceStrings.getString("Cannot change conformance checking to {0}. Make sure the ConformanceLevel in XmlReaderSettings is set to Auto for wrapping scenarios.", EnumFormatter.toName(ConformanceLevel.class, conformanceLevel)));
            }

            if (checkCharacters && !sourceReaderSettings.getCheckCharacters()) {
                checkCharactersNeeded = true;
                wrappingNeeded = true;
            }

            if (ignoreWhitespace && !sourceReaderSettings.getIgnoreWhitespace()) {
                ignoreWhitespaceNeeded = true;
                wrappingNeeded = true;
            }

            if (ignoreComments && !sourceReaderSettings.getIgnoreComments()) {
                ignoreCommentsNeeded = true;
                wrappingNeeded = true;
            }

            if (ignoreProcessingInstructions && !sourceReaderSettings.getIgnoreProcessingInstructions()) {
                ignoreProcessingInstructionsNeeded = true;
                wrappingNeeded = true;
            }

            if ((dtdProcessing == 0 && sourceReaderSettings.getDtdProcessing() != 0) || (dtdProcessing == 1 && sourceReaderSettings.getDtdProcessing() == 2)) {
                dtdProcessingNeeded = dtdProcessing;
                wrappingNeeded = true;
            }
        }

        if (wrappingNeeded) {
            // Readers that also resolve namespaces keep that ability through the namespace-aware
            // wrapper.
            OutputState resolver = TypeUtil.safeCast(reader, OutputState.class);
            if (resolver != null) {
                return new NamespaceAwareCheckingReader(reader, resolver, checkCharactersNeeded, ignoreWhitespaceNeeded, ignoreCommentsNeeded, ignoreProcessingInstructionsNeeded, dtdProcessingNeeded);
            } else {
                return new CharCheckingReader(reader, checkCharactersNeeded, ignoreWhitespaceNeeded, ignoreCommentsNeeded, ignoreProcessingInstructionsNeeded, dtdProcessingNeeded);
            }
        }

        return reader;
    }

    // Computed once and cached for the lifetime of the process.
    private static Nullable<Boolean> defaultResolverAllowedCache = new Nullable<Boolean>();

    public static boolean isDefaultResolverAllowed() {
        // The result is true only when PointPair.isEnabled() returns false. After the first call
        // it is never recomputed, so later changes are not seen.
        if (defaultResolverAllowedCache.hasValueFlag()) {
            return defaultResolverAllowedCache.getValue().booleanValue();
        }

        if (!PointPair.isEnabled()) {
            defaultResolverAllowedCache = new Nullable<Boolean>(Boolean.valueOf(true));
            return defaultResolverAllowedCache.getValue().booleanValue();
        }

        defaultResolverAllowedCache = new Nullable<Boolean>(Boolean.valueOf(false));
        return defaultResolverAllowedCache.getValue().booleanValue();
    }

    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
