/*
 * Base validator holding what every validation mode shares: the reader, schema collection, error
 * sink, name table and position source. It also checks an element's character content against that
 * element's current state. createValidator picks the concrete validator from an integer mode. The
 * copy constructor lets a new validator reuse another's reader, sink and name table. The two
 * content checks read elementState, which must already be set, report violations, and pass the
 * reader's current value to appendText when collectingText is on. Every reportError overload
 * stamps a ValidationException with the reader's base URI, line and column, then either sends it
 * to the sink or throws it.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.xml.ValidatingReader;

public class ContentValidator
{
    /**
     * May be null; getContentModel then builds its own SchemaNames from the name table instead of
     * asking a resolver.
     */
    private SchemaCollection scopeResolver;
    /**
     * When null, errors of severity 0 are thrown instead of sent, and getErrorContext cannot be
     * used.
     */
    private com.aspose.nodejs.barcode.internal.xml.ValidationEventSink errorSink;
    private com.aspose.nodejs.barcode.internal.xml.StringCodec namespaces;
    /**
     * Built on the first call to getContentModel and reused afterwards; the copy constructor
     * shares the cached instance.
     */
    private SchemaNames contentModel;
    /**
     * Supplies the line and column stamped on every error this class reports.
     */
    private com.aspose.nodejs.barcode.internal.xml.PositionInfo positionInfo;
    private com.aspose.nodejs.barcode.internal.xml.TextToken entityDeclarations;
    private com.aspose.nodejs.barcode.internal.math.Uri declaredTypes;
    protected SchemaInfo schemaDocument;
    protected ValidatingReader schemaNode;
    protected com.aspose.nodejs.barcode.internal.xml.QualifiedName currentName;
    /**
     * Per-element state read by the content checks: needValidateChildren gates every check, isNill
     * forbids content, and elementDecl supplies the content model. It must be set before either
     * check runs.
     */
    protected ValidationState elementState;
    /**
     * Receives the joined text once more than one chunk has been collected; see appendText.
     */
    protected com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder textSink;
    /**
     * First collected chunk. It must be non-null, empty when nothing has been collected yet,
     * because appendText reads its length.
     */
    protected String textBuffer;
    /**
     * True once textBuffer has been copied into textSink, so that chunk is appended only once.
     */
    protected boolean textFlushed;
    protected boolean collectingText;
    
    /**
     * Shares the other validator's reader, resolver, sink, name table, cached content model,
     * position source, entity and type settings and current name. schemaDocument, elementState and
     * the text-collection fields are not copied, so they start null or false.
     */
    public ContentValidator(ContentValidator other)
    {
        schemaNode = other.schemaNode;
        scopeResolver = other.scopeResolver;
        errorSink = other.errorSink;
        namespaces = other.namespaces;
        contentModel = other.contentModel;
        positionInfo = other.positionInfo;
        entityDeclarations = other.entityDeclarations;
        declaredTypes = other.declaredTypes;
        currentName = other.currentName;
    }
    
    /**
     * The name table and position source both come from the reader, so errors report the reader's
     * position. The content model is left for getContentModel to build on demand.
     */
    public ContentValidator(ValidatingReader node, SchemaCollection resolver, com.aspose.nodejs.barcode.internal.xml.ValidationEventSink sink)
    {
        this.schemaNode = node;
        this.scopeResolver = resolver;
        this.errorSink = sink;
        this.namespaces = node.getNameTable();
        positionInfo = com.aspose.nodejs.barcode.internal.xml.PositionInfo.getPositionInfo(node);
        currentName = new com.aspose.nodejs.barcode.internal.xml.QualifiedName();
    }
    
    public final ValidatingReader getSchemaNode()
    {
        return schemaNode;
    }
    
    public final SchemaCollection getScopeResolver()
    {
        return scopeResolver;
    }
    
    public final com.aspose.nodejs.barcode.internal.xml.StringCodec getNamespaces()
    {
        return namespaces;
    }
    
    /**
     * Returns the cached model if there is one. Otherwise it asks the resolver for a model keyed
     * on the name table, or builds a fresh SchemaNames when there is no resolver, and caches
     * whichever it got.
     */
    public final SchemaNames getContentModel()
    {
        if (contentModel != null)
        {
            return contentModel;
        }
        
        if (scopeResolver != null)
        {
            contentModel = scopeResolver.getResolver(namespaces);
        }
        else
        {
            contentModel = new SchemaNames(namespaces);
        }
        
        return contentModel;
    }
    
    public final com.aspose.nodejs.barcode.internal.xml.PositionInfo getPositionInfo()
    {
        return positionInfo;
    }
    
    public final com.aspose.nodejs.barcode.internal.xml.TextToken getEntityDeclarations()
    {
        return entityDeclarations;
    }
    
    public final void setEntityDeclarations(com.aspose.nodejs.barcode.internal.xml.TextToken value)
    {
        entityDeclarations = value;
    }
    
    public final com.aspose.nodejs.barcode.internal.math.Uri getDeclaredTypes()
    {
        return declaredTypes;
    }
    
    public final void setDeclaredTypes(com.aspose.nodejs.barcode.internal.math.Uri value)
    {
        declaredTypes = value;
    }
    
    /**
     * Casts the sink's handler to ValidationEventHandler; errorSink must be non-null here.
     */
    public final ValidationEventHandler getErrorContext()
    {
        return (ValidationEventHandler)(errorSink.getEventHandler());
    }
    
    public final SchemaInfo getSchemaDocument()
    {
        return schemaDocument;
    }
    
    public final void setSchemaDocument(SchemaInfo value)
    {
        schemaDocument = value;
    }
    
    /**
     * Exposes schemaDocument under its TextRange type; both accessor pairs read and write the one
     * field.
     */
    public final com.aspose.nodejs.barcode.internal.xml.TextRange getDocumentNode()
    {
        return schemaDocument;
    }
    
    public final void setDocumentNode(com.aspose.nodejs.barcode.internal.xml.TextRange value)
    {
        // Only a SchemaInfo is accepted. If TypeUtil.as yields null, an XmlException is thrown and
        // schemaDocument keeps its old value.
        SchemaInfo doc = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.as(value, SchemaInfo.class);
        if (doc == null)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.XmlException("An internal error has occurred.",
                                                          com.aspose.nodejs.barcode.internal.math.StringUtil.Empty);
        }
        
        schemaDocument = doc;
    }
    
    /**
     * Defaults for this base mode: content is never complete, begin and end do nothing, and
     * lookups find nothing. The methods are not final, so subclasses can replace them.
     */
    public boolean isComplete()
    {
        return false;
    }
    
    public void beginContent()
    { }
    
    public void endContent()
    { }
    
    public Object lookupValue(String name)
    {
        return null;
    }
    
    public final void checkTextContent()
    {
        // Elements whose children need no validation skip both the error checks and text
        // collection.
        if (!elementState.needValidateChildren)
        {
            return;
        }
        
        // A nil element may hold no text at all. The method returns after this error, so the text
        // is not collected.
        if (elementState.isNill)
        {
            reportError(
                "Element '{0}' must have no character or element children.",
                com.aspose.nodejs.barcode.internal.schema.Symbols2.qualifiedNameString(
                    elementState.localName,
                    elementState.namespaceUri));
            return;
        }
        
        ContentModel model = elementState.elementDecl.getContentModel();
        // Content types 2 and 1 produce the errors below; any other content type accepts text
        // without a report.
        int contentType = model.getContentType();
        
        if (contentType == 2)
        {
            // When the model can list the elements it would accept at this point, that list goes
            // into the message; null gives the shorter message.
            com.aspose.nodejs.barcode.internal.collections.ListStorage particles = model.expectedElements(elementState, false);
            if (particles == null)
            {
                reportError(
                    "The element {0} cannot contain text.",
                    com.aspose.nodejs.barcode.internal.schema.Symbols2.buildElementName(
                        elementState.localName,
                        elementState.namespaceUri));
            }
            else
            {
                reportError(
                    "The element {0} cannot contain text. List of possible elements expected: {1}.",
                    new String[]
                    {
                        com.aspose.nodejs.barcode.internal.schema.Symbols2.buildElementName(
                            elementState.localName,
                            elementState.namespaceUri),
                        com.aspose.nodejs.barcode.internal.schema.Symbols2.printExpectedElements(
                            particles,
                            false)
                    });
            }
        }
        else if (contentType == 1)
        {
            reportError(
                "The element cannot contain text. Content model is empty.",
                com.aspose.nodejs.barcode.internal.math.StringUtil.Empty);
        }
        
        // Text is still collected after an error for content types 1 and 2; only the nil case
        // returns early.
        if (collectingText)
        {
            appendText(schemaNode.getValue());
        }
    }
    
    public final void checkWhitespaceContent()
    {
        if (!elementState.needValidateChildren)
        {
            return;
        }
        
        int contentType = elementState.elementDecl.getContentModel().getContentType();
        // Unlike checkTextContent, the nil case does not return. A nil element with content type 1
        // therefore gets two errors, and its whitespace is still collected. Content type 2 raises
        // no error for whitespace.
        if (elementState.isNill)
        {
            reportError(
                "Element '{0}' must have no character or element children.",
                com.aspose.nodejs.barcode.internal.schema.Symbols2.qualifiedNameString(
                    elementState.localName,
                    elementState.namespaceUri));
        }
        
        if (contentType == 1)
        {
            reportError(
                "The element cannot contain white space. Content model is empty.",
                com.aspose.nodejs.barcode.internal.math.StringUtil.Empty);
        }
        
        if (collectingText)
        {
            appendText(schemaNode.getValue());
        }
    }
    
    /**
     * Avoids building a joined string while only one chunk exists. Example: "ab" goes into
     * textBuffer. Then "cd" moves "ab" into textSink, sets textFlushed and appends "cd". Then "ef"
     * is only appended, so textSink holds "abcdef". An empty first chunk leaves textBuffer empty,
     * so the next chunk takes its place.
     */
    private void appendText(String text)
    {
        if (textBuffer.length() == 0)
        {
            textBuffer = text;
        }
        else
        {
            if (!textFlushed)
            {
                textSink.append(textBuffer);
                textFlushed = true;
            }
            
            textSink.append(text);
        }
    }
    
    /**
     * No message arguments: the empty string is passed as the single argument.
     */
    protected final void reportError(String res)
    {
        reportError(res, com.aspose.nodejs.barcode.internal.math.StringUtil.Empty);
    }
    
    protected final void reportError(String res, String[] args)
    {
        reportError(new com.aspose.nodejs.barcode.internal.validation.ValidationException(
            res,
            args,
            schemaNode.getBaseUri(),
            positionInfo.getLineNumber(),
            positionInfo.getLinePosition()));
    }
    
    protected final void reportError(String res, String arg)
    {
        reportError(new com.aspose.nodejs.barcode.internal.validation.ValidationException(
            res,
            arg,
            schemaNode.getBaseUri(),
            positionInfo.getLineNumber(),
            positionInfo.getLinePosition()));
    }
    
    protected final void reportError(String res, String arg0, String arg1)
    {
        reportError(new com.aspose.nodejs.barcode.internal.validation.ValidationException(
            res,
            new String[]
            {
                    arg0,
                    arg1
            },
            schemaNode.getBaseUri(),
            positionInfo.getLineNumber(),
            positionInfo.getLinePosition()));
    }
    
    /**
     * Severity 0 is used by every overload that does not take a severity; it is the level that
     * gets thrown when there is no sink.
     */
    protected final void reportError(com.aspose.nodejs.barcode.internal.validation.ValidationException error)
    {
        reportError(error, 0);
    }
    
    protected final void reportError(
        String res,
        String arg,
        int severity)
    {
        reportError(new com.aspose.nodejs.barcode.internal.validation.ValidationException(
            res,
            arg,
            schemaNode.getBaseUri(),
            positionInfo.getLineNumber(),
            positionInfo.getLinePosition()), severity);
    }
    
    protected final void reportError(String res, String[] args, int severity)
    {
        reportError(new com.aspose.nodejs.barcode.internal.validation.ValidationException(
            res,
            args,
            schemaNode.getBaseUri(),
            positionInfo.getLineNumber(),
            positionInfo.getLinePosition()), severity);
    }
    
    /**
     * With a sink, every error is sent at its severity and nothing is thrown. Without one,
     * severity 0 is thrown and any other severity is dropped.
     */
    protected final void reportError(com.aspose.nodejs.barcode.internal.validation.ValidationException error, int severity)
    {
        if (errorSink != null)
        {
            errorSink.sendEvent(error, severity);
        }
        else if (severity == 0)
        {
            throw error;
        }
    }
    
    /**
     * Looks the name up among the schema document's general entities and builds an error if the
     * entity is missing or its notation name is empty. With no errorContext the error is thrown;
     * otherwise the handler is invoked with errorSink as the sender. A declared entity with a
     * non-empty notation name passes without a report.
     */
    protected static void checkEntityReference(
        SchemaInfo schemaDocument,
        String entityName,
        Object errorSink,
        ValidationEventHandler errorContext,
        String sourceUri,
        int sourceLine,
        int sourceColumn)
    {
        SchemaEntity entity = null;
        com.aspose.nodejs.barcode.internal.validation.ValidationException error = null;
        {
        	// A one-element array serves as the out parameter of tryGetValue; the found entity is
        	// read back from slot 0.
        	SchemaEntity[] tempRef_entity = new SchemaEntity[]
            {
                entity
            };
        	if (!schemaDocument.getGeneralEntities().tryGetValue(
            new com.aspose.nodejs.barcode.internal.xml.QualifiedName(entityName),
            tempRef_entity))
        	{
        		entity = tempRef_entity[0];
                error = new com.aspose.nodejs.barcode.internal.validation.ValidationException(
            		"Reference to an undeclared entity, '{0}'.",
            		entityName,
            		sourceUri,
            		sourceLine,
            		sourceColumn);
        	}
        	else
        	{
        		entity = tempRef_entity[0];
                if (entity.getNotationName().isEmpty())
                {
                    error = new com.aspose.nodejs.barcode.internal.validation.ValidationException(
                        "Reference to an unparsed entity, '{0}'.",
                        entityName,
                        sourceUri,
                        sourceLine,
                        sourceColumn);
                }
        	}
        }
        
        if (error != null)
        {
            if (errorContext == null)
            {
                throw error;
            }
            
            errorContext.invoke(errorSink, new ValidationEventArgs(error));
        }
    }
    
    /**
     * Same lookup and checks as the handler variant, but the branches only choose the message and
     * the exception is built once afterwards. A null sink throws it; otherwise it is sent at
     * severity 0.
     */
    protected static void checkEntityReference(
        SchemaInfo schemaDocument,
        String entityName,
        com.aspose.nodejs.barcode.internal.xml.ValidationEventSink errorSink,
        String sourceUri,
        int sourceLine,
        int sourceColumn)
    {
        SchemaEntity entity = null;
        String res = null;
        {
            SchemaEntity[] tempRef_entity = new SchemaEntity[]
            {
            	entity
            };
        	if (!schemaDocument.getGeneralEntities().tryGetValue(
                    new com.aspose.nodejs.barcode.internal.xml.QualifiedName(entityName),
                    tempRef_entity))
        	{
        		entity = tempRef_entity[0];
                res = "Reference to an undeclared entity, '{0}'.";
        	}
        	else
        	{
        		entity = tempRef_entity[0];
                if (entity.getNotationName().isEmpty())
                {
                    res = "Reference to an unparsed entity, '{0}'.";
                }
        	}
        }
        
        if (res != null)
        {
            com.aspose.nodejs.barcode.internal.validation.ValidationException error = new com.aspose.nodejs.barcode.internal.validation.ValidationException(
                res,
                entityName,
                sourceUri,
                sourceLine,
                sourceColumn);
            
            if (errorSink == null)
            {
                throw error;
            }
            
            errorSink.sendEvent(
                error,
                0);
        }
    }
    
    /**
     * Maps mode 0 to this base class, 1 to AutoValidator, 2 to DtdValidator, 3 to XdrValidator and
     * 4 to XsdValidator. Any other value returns null, so callers must check for it.
     * manageNamespaces reaches only the DTD validator, which also receives no schema collection.
     */
    public static ContentValidator createValidator(
        int validationType,
        ValidatingReader schemaNode,
        SchemaCollection schemas,
        com.aspose.nodejs.barcode.internal.xml.ValidationEventSink errorSink,
        boolean manageNamespaces)
    {
        switch (validationType)
        {
            case 0:
                return new ContentValidator(schemaNode, schemas, errorSink);
            case 1:
                return new AutoValidator(schemaNode, schemas, errorSink);
            case 2:
                return new DtdValidator(schemaNode, errorSink, manageNamespaces);
            case 3:
                return new XdrValidator(schemaNode, schemas, errorSink);
            case 4:
                return new XsdValidator(schemaNode, schemas, errorSink);
            default: return null;
        }
    }
}
