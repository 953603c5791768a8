/*
 * Models one attribute declaration in a schema. It adds attribute-specific state (type code,
 * occurrence, scope, value, usage, fixed flag and type reference) to the name, use, type
 * definition and enumeration list shared through SchemaDeclaration. Many public getters just
 * forward to other accessors. The variety is read live from the type definition, so a type
 * definition must be set, directly or through setValueFromCode, before getVariety, hasVariety or
 * validateXmlSpace runs.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.xml.QualifiedName;

// 
// Represents the definition of an attribute in the schema.
// 
public final class AttributeDeclaration extends SchemaDeclaration implements com.aspose.nodejs.barcode.internal.xml.AttributeLike, Cloneable {
	private int defaultFlag;
	private int typeCode;
	private int occurrence;
	private int scope;
	private String value;
	/**
	 * usage is a separate field from the inherited use; hasUsage tests this one, while
	 * ElementDeclaration.addAttribute and matchesFixed read getUse.
	 */
	private int usage = AttributeUse.DEFAULT;
	private boolean hasDefaultValue;
	private boolean fixed;
	private TypeRef typeRef;

	public AttributeDeclaration(QualifiedName qname, String name) {
		super(qname, name);
	}

	public AttributeDeclaration(QualifiedName qname) {
		super(qname, null);
	}


	private AttributeDeclaration() {
	}

	/**
	 * Built by the no-argument constructor, so its qualified name stays QualifiedName.EMPTY, its
	 * type definition stays null, and its start and end positions stay 0 rather than the -1 the
	 * named constructors set.
	 */
	public static final AttributeDeclaration EMPTY = new AttributeDeclaration();

	public final String getAttrName() {
		return super.getName();
	}

	public final String getLocalName() {
		return super.getQName().getLocalName();
	}

	public final int getTypeId() {
		return getTypeCode();
	}

	public final int getDefaultFlagValue() {
		return getDefaultFlag();
	}

	public final boolean hasVariety() {
		return (getVariety() != 0);
	}

	public final boolean isNillableDecl() {
		return isNillable();
	}

	public final boolean hasUsage() {
		return (getUsage() != 0);
	}

	public final String getValueText() {
		return getValue();
	}

	public final Object getCachedObject() {
		return getCachedValue();
	}

	public final int getScopeValue() {
		return getScope();
	}

	public final int getOccurrenceValue() {
		return getOccurrence();
	}

	public final int getDefaultFlag() {
		return defaultFlag;
	}

	public final void setDefaultFlag(int value) {
		defaultFlag = value;
	}

	// 
	// gets the type code for the attribute declaration
	// 
	public final int getTypeCode() {
		return typeCode;
	}

	public final void setTypeCode(int value) {
		typeCode = value;
	}

	public final int getOccurrence() {
		return occurrence;
	}

	public final void setOccurrence(int value) {
		occurrence = value;
	}

	public final int getScope() {
		return scope;
	}

	public final void setScope(int value) {
		scope = value;
	}

	// 
	// <value> gets the value (if any specified) for the attribute declaration </value>
	// 
	public final String getValue() {
		// A null value is reported as the empty string, so this getter cannot tell an unset value
		// from an empty one.
		return value != null ? value : com.aspose.nodejs.barcode.internal.math.Strings.EMPTY;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final int getVariety() {
		// Reads the kind from the current type definition on every call, so it reflects later
		// setTypeDef or setValueFromCode calls.
		return getTypeDef().getKind();
	}

	// sets the type definition that belongs to the given type code
	public final void setValueFromCode(int tc) {
		setTypeDef(TypeDefinition.fromCode(tc));
	}

	public final int getUsage() {
		return usage;
	}

	public final void setUsage(int value) {
		usage = value;
	}

	public final boolean hasDefault() {
		return hasDefaultValue;
	}

	public final boolean isFixed() {
		return fixed;
	}

	public final void setFixed(boolean value) {
		fixed = value;
	}

	public final TypeRef getTypeRef() {
		return typeRef;
	}

	public final void setTypeRef(TypeRef value) {
		typeRef = value;
	}

	// an xml:space declaration must enumerate only "default" and/or "preserve"
	public final void validateXmlSpace(com.aspose.nodejs.barcode.internal.xml.ErrorSink reporter) {
		boolean correct = false;
		// Only kind 9 with one or two enumerated values can pass. A single value must be "default"
		// or "preserve"; two values must include both, so ["preserve","default"] passes while
		// ["default","default"] fails. A null list or any other kind leaves correct false.
		if (typeDef.getKind() == 9 && enumValues != null && enumValues.size() <= 2) {
			String s1 = enumValues.getItem(0).toString();
			if (enumValues.size() == 2) {
				String s2 = enumValues.getItem(1).toString();
				correct = "default".equals(s1) || "default".equals(s2);
				correct = correct && ("preserve".equals(s1) || "preserve".equals(s2));
			}
			else {
				correct = "default".equals(s1) || "preserve".equals(s1);
			}
		}

		if (!correct) {
			// The error goes to the sink with code 0 instead of being thrown from here.
			reporter.report(new com.aspose.nodejs.barcode.internal.exceptions.SchemaException("Invalid xml:space syntax.",
					com.aspose.nodejs.barcode.internal.math.Strings.EMPTY), 0);
		}
	}

	// 
	// creates a shallow copy
	// 
	public final AttributeDeclaration copyDecl() {
		return (AttributeDeclaration)shallowCopy();
	}

	protected Object shallowCopy() {
		try {
			// Object.clone copies fields only, so the copy shares the enumeration list, type
			// definition and type reference with the original. The caught exception cannot arise
			// because the class implements Cloneable.
			return clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}

	}

	public static final class SpecialAttributeKind extends com.aspose.nodejs.barcode.internal.math.EnumBase {
		private SpecialAttributeKind() {
		}

		static {
			register(new SimpleEnumInfo(SpecialAttributeKind.class, Integer.class) {
				{
					addValue("None", 0L);
					addValue("XmlSpace", 1L);
					addValue("XmlLang", 2L);
				}
			});
		}

		public static final int NONE = 0;
		public static final int XML_SPACE = 1;
		public static final int XML_LANG = 2;
	}

}
