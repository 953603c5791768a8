/*
 * Holds an element declaration: its content model, validator, flags and the attribute declarations
 * it owns. addAttribute stores each attribute in a map keyed by qualified name. Attributes with
 * default or fixed use also go into a list that is created on demand and stays null until such an
 * attribute arrives. A required or required-fixed attribute marks the declaration sealed. Lookups
 * go through the map, while hasAttributes, getAttributeDecls and getAttributeItems reflect only
 * the list, and validateAttributes checks the map against the attributes actually present.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.xml.QualifiedName;

import java.util.Iterator;

public final class ElementDeclaration extends SchemaDeclaration implements com.aspose.nodejs.barcode.internal.xml.AttributeListLike, Cloneable {
	private ContentModel contentModel;

	public ContentModel getContentModel() {
		return contentModel;
	}

	public void setContentModel(ContentModel value) {
		contentModel = value;
	}

	private Validator validator;

	public Validator getValidator() {
		return validator;
	}

	public void setValidator(Validator value) {
		validator = value;
	}

	private boolean any;

	public boolean isAny() {
		return any;
	}

	public void setAny(boolean value) {
		any = value;
	}

	// attribute declarations by qualified name
	private com.aspose.nodejs.barcode.internal.collections2.ActiveSet<QualifiedName, AttributeDeclaration> attributes = new com.aspose.nodejs.barcode.internal.collections2.ActiveSet<QualifiedName, AttributeDeclaration>();

	private com.aspose.nodejs.barcode.internal.collections2.ActiveSet<QualifiedName, QualifiedName> namespaceMap = new com.aspose.nodejs.barcode.internal.collections2.ActiveSet<QualifiedName, QualifiedName>();

	private SchemaElementType schemaType;

	public com.aspose.nodejs.barcode.internal.xml.AttributeNode findAttribute(String namespace, String name) {
		// Arguments are passed as (name, namespace), the reverse of this method's parameter order.
		QualifiedName qname = new QualifiedName(name, namespace);
		// tryGet fills the one-element array as an out parameter; for a missing key it returns
		// false and the method returns null.
		AttributeDeclaration[] attv = new AttributeDeclaration[]{null};
		boolean exists = attributes.tryGet(qname, attv);
		AttributeDeclaration att = attv[0];
		if (exists) {
			return att;
		}

		return null;
	}

	public com.aspose.nodejs.barcode.internal.collections2.IEnumerable<com.aspose.nodejs.barcode.internal.xml.AttributeLike> getAttributeDecls() {
		// Returns null, not an empty sequence, until addAttribute has stored a default or fixed
		// attribute.
		return attributeList;
	}

	// returns the first attribute whose type variety is 1, or null
	public com.aspose.nodejs.barcode.internal.xml.AttributeNode findIdAttribute() {
		// Walks the map's values in the order ActiveSet yields them, so when several attributes
		// have variety 1 the first one met wins. Every declaration visited needs a type
		// definition, or getVariety throws.
		Iterator iterator = attributes.values().iterator();
		try {
			while (iterator.hasNext()) {
				AttributeDeclaration attDef = (AttributeDeclaration) iterator.next();
				if (attDef.getVariety() == 1) {
					return attDef;
				}
			}
		}
		finally {
			// The iterator is disposed only if it implements Disposable, and this finally block
			// also runs on the early return above.
			if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(iterator, com.aspose.nodejs.barcode.internal.math.Disposable.class)) {
				((com.aspose.nodejs.barcode.internal.math.Disposable) iterator).dispose();
			}
		}
		return null;
	}

	private boolean mixed = false;

	public boolean isMixed() {
		return mixed;
	}

	public static final ElementDeclaration EMPTY = new ElementDeclaration();

	// <summary>
	// Initializes a new instance of the ElementDeclaration class.
	// </summary>
	public ElementDeclaration() {
	}

	// <summary>
	// Initializes a new instance of the ElementDeclaration class.
	// </summary>
	public ElementDeclaration(TypeDefinition typeDef) {
		super.setTypeDef(typeDef);
		// Only this constructor sets a non-null content model; the other constructors and
		// createDefault leave it null.
		this.contentModel = ContentModel.EMPTY;
	}

	// <summary>
	// Initializes a new instance of the ElementDeclaration class.
	// </summary>
	public ElementDeclaration(QualifiedName qname, String name) {
		super(qname, name);
	}

	public final String getElementName() {
		return super.getName();
	}

	public final String getLocalName() {
		return super.getQName().getLocalName();
	}

	// <summary>
	// Returns the default ElementDeclaration object.
	// </summary>
	public static ElementDeclaration createDefault() {
		ElementDeclaration elemDecl = new ElementDeclaration();
		elemDecl.setTypeDef((Geometry.getDefault().getDefaultTypeDefinition()));
		return elemDecl;
	}

	public boolean hasMixedContent() {
		return mixed;
	}

	public void setMixed(boolean value) {
		mixed = value;
	}

	// copy of the element declaration
	public ElementDeclaration copyElement() {
		// The clone shares the attribute map, namespace map, default-attribute list and particle
		// array with the original, so addAttribute on the copy also changes the original's
		// collections.
		return (ElementDeclaration)shallowCopy();
	}

	protected Object shallowCopy() {
		try {
			return clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}

	}

	private boolean ordered = false;

	public boolean isOrdered() {
		return ordered;
	}

	public void setOrdered(boolean value) {
		ordered = value;
	}

	private boolean strict = false;

	public boolean isStrict() {
		return strict;
	}

	public void setStrict(boolean value) {
		strict = value;
	}

	private int contentKind;

	public int getContentKind() {
		return contentKind;
	}

	public void setContentKind(int value) {
		contentKind = value;
	}

	private boolean open;

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean value) {
		open = value;
	}

	private com.aspose.nodejs.barcode.internal.collections2.ObjectList<com.aspose.nodejs.barcode.internal.xml.AttributeLike> attributeList;

	public boolean hasAttributes() {
		// True only after a default or fixed attribute has been added; a declaration with only
		// required or implied attributes reports false.
		return null != attributeList;
	}

	private boolean sealed = false;

	public boolean isSealed() {
		return sealed;
	}

	public void setSealed(boolean value) {
		sealed = value;
	}

	private Particle particles[];

	public Particle [] getParticles() {
		return particles;
	}

	public void setParticles(Particle[] value) {
		particles = value;
	}

	public SchemaElementType getSchemaType() {
		return schemaType;
	}

	public void setSchemaType(SchemaElementType value) {
		schemaType = value;
	}

	// adds an attribute to the element declaration
	public void addAttribute(AttributeDeclaration attdef) {
		// A second declaration with the same qualified name replaces the map entry, but a default
		// or fixed one is appended to the list again, so the list can then hold both.
		this.attributes.put(attdef.getQName(), attdef);
		// Sealing is only ever switched on here; nothing in this class clears it except setSealed.
		if (attdef.getUse() == AttributeUse.REQUIRED || attdef.getUse() == AttributeUse.REQUIRED_FIXED)
			sealed = true;
		if (attdef.getUse() == AttributeUse.DEFAULT || attdef.getUse() == AttributeUse.FIXED) {
			if (this.attributeList == null)
				this.attributeList = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<com.aspose.nodejs.barcode.internal.xml.AttributeLike>();
			this.attributeList.addItem(attdef);
		}
	}

	
	// returns the attribute by its qualified name
	public AttributeDeclaration getAttribute(QualifiedName qname) {
		AttributeDeclaration[] attv = new AttributeDeclaration[]{null};
		boolean exists = attributes.tryGet(qname, attv);
		AttributeDeclaration att = attv[0];
		if (exists) {
			return att;
		}

		return null;
	}

	
	// returns the attributes that have a default or fixed value
	public com.aspose.nodejs.barcode.internal.collections2.IList<com.aspose.nodejs.barcode.internal.xml.AttributeLike> getAttributeItems() {
		return attributeList;
	}

	
	// returns the attributes by mapping QualifiedName to the attributeDecl object
	public com.aspose.nodejs.barcode.internal.collections2.ActiveSet<QualifiedName, AttributeDeclaration> getAttributeMap() {
		return attributes;
	}

	public com.aspose.nodejs.barcode.internal.collections2.ActiveSet<QualifiedName, QualifiedName> getNamespaceMap() {
		return namespaceMap;
	}

	/**
	 * Looks each declared attribute up by qualified name, and a null result counts as missing. For
	 * a missing attribute, only REQUIRED use throws outright. A missing nillable DEFAULT or FIXED
	 * attribute throws only when standalone is true, and missing IMPLIED or REQUIRED_FIXED ones
	 * pass. Example: with declared a (REQUIRED) and b (FIXED, nillable), an empty table and
	 * standalone false, b passes and a throws naming a.
	 */
	public void validateAttributes(com.aspose.nodejs.barcode.internal.collections.LookupTable allAttributes, boolean standalone) {
		Iterator iterator = this.attributes.values().iterator();
		try {
			while (iterator.hasNext()) {
				AttributeDeclaration attDecl = (AttributeDeclaration) iterator.next();
				if (allAttributes.get(attDecl.getQName()) == null) {
					if (attDecl.getUse() == AttributeUse.REQUIRED) {
						throw new com.aspose.nodejs.barcode.internal.exceptions.SchemaException("The required attribute '{0}' is missing.",
								attDecl.getQName().toString());
					}

					if (standalone && attDecl.isNillable() && (attDecl.getUse() == AttributeUse.DEFAULT
							|| attDecl.getUse() == AttributeUse.FIXED)) {
						throw new com.aspose.nodejs.barcode.internal.exceptions.SchemaException(
								"The standalone document declaration must have a value of 'no'.",
								com.aspose.nodejs.barcode.internal.math.Strings.EMPTY);
					}
				}
			}
		}
		finally {
			// Disposes the iterator only when it implements Disposable, including when a
			// SchemaException leaves the loop.
			if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(iterator, com.aspose.nodejs.barcode.internal.math.Disposable.class)) {
				((com.aspose.nodejs.barcode.internal.math.Disposable) iterator).dispose();
			}
		}
	}
}
