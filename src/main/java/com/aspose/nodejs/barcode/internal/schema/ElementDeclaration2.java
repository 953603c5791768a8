/*
 * Represents one element declaration as a particle. Its properties are mapped by annotation to the
 * declaration's attributes and child definitions, and values such as the resolved type, original
 * name, occurrence bounds and parent are set afterwards. The abstract and nillable setters also
 * record that a value was given, so callers can tell an explicit false from the default. The ref,
 * substitution group and type setters turn null into QualifiedName.Empty, so their getters never
 * return null. createValidator wraps a reader in an XSD-validating reader for this declaration,
 * and the copy methods build on cloneObject.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class ElementDeclaration2 extends Particle implements Cloneable
{
    /**
     * The *Set fields record that a setter ran, whatever value it stored.
     */
    private boolean abstractFlag;
    private boolean abstractSet;
    private boolean nillableFlag;
    private boolean nillableSet;
    private boolean anonymous;
    /**
     * 256 is DerivationFlags.None, the declared default for block and final; it lies outside the
     * 255 mask of All.
     */
    private int blockFlags = 256;
    private int finalFlags = 256;
    /**
     * 0 matches the SchemaForm default declared on the form accessors.
     */
    private int formQualification = 0;
    private String defaultValue;
    private String fixedValue;
    private String name;
    /**
     * Qualified names start as QualifiedName.Empty rather than null. setOriginalName stores its
     * value unchanged, whereas the ref, substitutionGroup and type setters replace null with
     * Empty.
     */
    private com.aspose.nodejs.barcode.internal.xml.QualifiedName ref = com.aspose.nodejs.barcode.internal.xml.QualifiedName.Empty;
    private com.aspose.nodejs.barcode.internal.xml.QualifiedName substitutionGroup = com.aspose.nodejs.barcode.internal.xml.QualifiedName.Empty;
    private com.aspose.nodejs.barcode.internal.xml.QualifiedName typeName = com.aspose.nodejs.barcode.internal.xml.QualifiedName.Empty;
    private SchemaType typeDefinition = null;
    private com.aspose.nodejs.barcode.internal.xml.QualifiedName originalName = com.aspose.nodejs.barcode.internal.xml.QualifiedName.Empty;
    /**
     * Null until setResolvedType runs; getResolvedValue returns null in that case too.
     */
    private SchemaType resolvedType;
    /**
     * Both bounds stay 0 until their setters run.
     */
    private int minOccurs;
    private int maxOccurs;
    /**
     * Created on the first call to getConstraints, so reading through the getter always leaves a
     * collection in place.
     */
    private SchemaObjectCollection constraints;
    private ElementDeclaration parentSchema;
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "abstract")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(required = false, kind = boolean.class)
    public final boolean isAbstract()
    {
        return abstractFlag;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "abstract")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(required = false, kind = boolean.class)
    public final void setAbstract(boolean value)
    {
        // Marks the flag as given even when the value equals the default false.
        abstractFlag = value;
        abstractSet = true;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "block")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(count = 256, kind = DerivationFlags.class)
    public final int getBlock()
    {
        return blockFlags;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "block")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(count = 256, kind = DerivationFlags.class)
    public final void setBlock(int value)
    {
        blockFlags = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "default")
    public final String getDefault()
    {
        return defaultValue;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "default")
    public final void setDefault(String value)
    {
        defaultValue = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "final")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(count = 256, kind = DerivationFlags.class)
    public final int getFinal()
    {
        return finalFlags;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "final")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(count = 256, kind = DerivationFlags.class)
    public final void setFinal(int value)
    {
        finalFlags = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "fixed")
    public final String getFixed()
    {
        return fixedValue;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "fixed")
    public final void setFixed(String value)
    {
        fixedValue = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "form")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(count = 0, kind = SchemaForm.class)
    public final int getForm()
    {
        return formQualification;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "form")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(count = 0, kind = SchemaForm.class)
    public final void setForm(int value)
    {
        formQualification = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "name")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(label = "", kind = String.class)
    public final String getName()
    {
        return name;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "name")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(label = "", kind = String.class)
    public final void setName(String value)
    {
        name = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "nillable")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(required = false, kind = boolean.class)
    public final boolean isNillable()
    {
        return nillableFlag;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "nillable")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(required = false, kind = boolean.class)
    public final void setNillable(boolean value)
    {
        nillableFlag = value;
        nillableSet = true;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final boolean isNillableSet()
    {
        return nillableSet;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final boolean isAbstractSet()
    {
        return abstractSet;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "ref")
    public final com.aspose.nodejs.barcode.internal.xml.QualifiedName getRef()
    {
        return ref;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "ref")
    public final void setRef(com.aspose.nodejs.barcode.internal.xml.QualifiedName value)
    {
        // Null becomes QualifiedName.Empty, so getRef never returns null.
        ref = value == null ? com.aspose.nodejs.barcode.internal.xml.QualifiedName.Empty : value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "substitutionGroup")
    public final com.aspose.nodejs.barcode.internal.xml.QualifiedName getSubstitutionGroup()
    {
        return substitutionGroup;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "substitutionGroup")
    public final void setSubstitutionGroup(com.aspose.nodejs.barcode.internal.xml.QualifiedName value)
    {
        substitutionGroup = value == null ? com.aspose.nodejs.barcode.internal.xml.QualifiedName.Empty : value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "type")
    public final com.aspose.nodejs.barcode.internal.xml.QualifiedName getType()
    {
        return typeName;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "type")
    public final void setType(com.aspose.nodejs.barcode.internal.xml.QualifiedName value)
    {
        typeName = value == null ? com.aspose.nodejs.barcode.internal.xml.QualifiedName.Empty : value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Attribute.List(value = { @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "complexType", type = ComplexType.class),
                                      @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "simpleType", type = SimpleType.class) })
    public final SchemaType getTypeDefinition()
    {
        return typeDefinition;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.Attribute.List(value = { @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "complexType", type = ComplexType.class),
                                      @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "simpleType", type = SimpleType.class) })
    public final void setTypeDefinition(SchemaType value)
    {
        typeDefinition = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Attribute.List(value = { @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "key", type = KeyConstraint.class),
                                      @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "keyref", type = KeyRefConstraint.class),
                                      @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "unique", type = UniqueConstraint.class) })
    public final SchemaObjectCollection getConstraints()
    {
        if (constraints == null)
        {
            constraints = new SchemaObjectCollection();
        }
        
        return constraints;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final com.aspose.nodejs.barcode.internal.xml.QualifiedName getOriginalName()
    {
        return originalName;
    }
    
    /**
     * Returns the datatype of a built-in XML Schema type, otherwise the resolved type itself.
     */
    @Deprecated
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final Object getResolvedValue()
    {
        if (resolvedType == null)
        {
            return null;
        }
        
        // The namespace is compared exactly: types in the XML Schema namespace yield their
        // datatype, and types in any other namespace are returned unchanged.
        if ("http://www.w3.org/2001/XMLSchema".equals(resolvedType.getQualifiedName()
                                                            .getNamespace()))
        {
            return resolvedType.getDatatype();
        }
        else
        {
            return resolvedType;
        }
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final SchemaType getResolvedType()
    {
        return resolvedType;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final int getMinOccurs()
    {
        return minOccurs;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final int getMaxOccurs()
    {
        return maxOccurs;
    }
    
    public final com.aspose.nodejs.barcode.internal.xml.XmlReader createValidator(com.aspose.nodejs.barcode.internal.xml.XmlReader innerReader, com.aspose.nodejs.barcode.internal.xml.TextToken resolver, SchemaSet schemas, ValidationEventHandler validationHandler)
    {
        // Without a schema set no reader is built and null is returned, so callers must handle
        // null.
        if (schemas != null)
        {
            com.aspose.nodejs.barcode.internal.xml.XmlReaderSettings settings = new com.aspose.nodejs.barcode.internal.xml.XmlReaderSettings();
            // 4 is the value that ContentValidator.createValidator maps to XsdValidator. The
            // settings carry the schema set and handler, and this declaration is passed to the
            // validating reader together with the inner reader and resolver.
            settings.setValidationType(4);
            settings.setSchemas(schemas);
            settings.validationEventHandlers.add(validationHandler);
            return new com.aspose.nodejs.barcode.internal.xml.XsdValidatingReader(innerReader, resolver, settings, this);
        }
        
        return null;
    }
    
    public final void setOriginalName(com.aspose.nodejs.barcode.internal.xml.QualifiedName value)
    {
        originalName = value;
    }
    
    public final void setResolvedType(SchemaType value)
    {
        resolvedType = value;
    }
    
    public final void setMinOccurs(int value)
    {
        minOccurs = value;
    }
    
    public final void setMaxOccurs(int value)
    {
        maxOccurs = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final boolean hasDefault()
    {
        // An empty default string counts as no default; fixedValue is not considered.
        return defaultValue != null && defaultValue.length() > 0;
    }
    
    public final boolean hasConstraints()
    {
        // Reads the field without creating the collection, so a declaration whose getConstraints
        // was never called reports false.
        return this.constraints != null && this.constraints.size() > 0;
    }
    
    public final boolean isAnonymous()
    {
        return anonymous;
    }
    public final void setAnonymous(boolean value)
    {
        anonymous = value;
    }
    
    public final ElementDeclaration getParentSchema()
    {
        return this.parentSchema;
    }
    public final void setParentSchema(ElementDeclaration value)
    {
        this.parentSchema = value;
    }
    
    @Override
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public String getLocalName()
    {
        // The particle's local name is the declaration's name attribute; setLocalName writes the
        // same field.
        return getName();
    }
    
    @Override
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public void setLocalName(String value)
    {
        setName(value);
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    @Override
    public String getOriginalNameText()
    {
        // Text form of originalName; the field must be non-null when this is called.
        return originalName.toString();
    }
    
    @Override
    public SchemaComponent copy()
    {
        // Copies without a schema context, which is used only when copying the anonymous complex
        // type.
        return this.copyWithContext(null);
    }
    
    /**
     * Copies this element; an unnamed complex type definition is copied as well and constraints are dropped.
     */
    public final SchemaComponent copyWithContext(Schema context)
    {
        // Starts from clone(). The four qualified names are then replaced with their copy()
        // results, and the type definition and constraints are handled below. Every other field
        // keeps the value clone() gave it.
        ElementDeclaration2 result = (ElementDeclaration2)this.cloneObject();
        result.ref = this.ref.copy();
        result.substitutionGroup = this.substitutionGroup.copy();
        result.typeName = this.typeName.copy();
        result.originalName = this.originalName.copy();
        
        ComplexType complexSimple = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.as(this.typeDefinition,
                                      ComplexType.class);
        // Only a complex type with an empty qualified name is copied with the context. A named
        // complex type or any simple type stays the same object as in the original.
        if (complexSimple != null && complexSimple.getQualifiedName().isEmpty())
        {
            result.typeDefinition = (SchemaType)complexSimple.copyWithContext(context);
        }
        
        // The copy starts without constraints; calling getConstraints on it creates a new empty
        // collection.
        result.constraints = null;
        
        return result;
    }
    
    @Override
    protected Object cloneObject()
    {
        // The class implements Cloneable, so clone() is not expected to throw. The checked
        // exception is rethrown unchecked because this method declares none.
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // Should never happen
            throw new IllegalStateException(e);
        }
    }
}
