package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.xml.QualifiedName;

// 
// Represents the abstract properties of element and attribute declarations.
// 
public abstract class SchemaDeclaration {
	protected QualifiedName QNAME_FIELD = QualifiedName.EMPTY;
	protected String name;
	protected boolean nillable = false;
	protected int use;
	protected SchemaOwner owner;
	protected TypeDefinition typeDef;
	protected long startPos;
	protected long endPos;
	protected String defaultValue;
	protected Object cachedValue;
	protected com.aspose.nodejs.barcode.internal.collections2.ObjectList<String> enumValues;
	

	// 
	// initializes an instance of SchemaDeclaration
	// 
	protected SchemaDeclaration(QualifiedName name, String value) {
		QNAME_FIELD = name;
		this.name = value;
		// -1 marks a position not yet recorded; the no-argument constructor leaves both positions
		// at 0 instead.
		this.startPos = -1L;
		this.endPos = -1L;
	}

	// 
	// initializes an instance of SchemaDeclaration
	// 
	protected SchemaDeclaration() {
	}

	// 
	// returns the QualifiedName of the attribute or the element
	// 
	public final QualifiedName getQName() {
		return QNAME_FIELD;
	}

	public final void setQName(QualifiedName value) {
		QNAME_FIELD = value;
	}

	public final String getName() {
		// An unset name reads as the empty string, never as null.
		return name == null ? com.aspose.nodejs.barcode.internal.math.Strings.EMPTY : name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final boolean isNillable() {
		return nillable;
	}

	public final void setNillable(boolean value) {
		nillable = value;
	}

	// 
	// indicates if an attribute is optional or mandatory
	// 
	public final int getUse() {
		return use;
	}

	public final void setUse(int value) {
		use = value;
	}

	// 
	// start position
	// 
	public final long getStartPos() {
		return startPos;
	}

	public final void setStartPos(long value) {
		startPos = value;
	}

	// 
	// end position
	// 
	public final long getEndPos() {
		return endPos;
	}

	public final void setEndPos(long value) {
		endPos = value;
	}

	// 
	// 
	// Returns the schema owner.
	// 
	public final SchemaOwner getOwner() {
		return owner;
	}

	public final void setOwner(SchemaOwner value) {
		owner = value;
	}

	public final TypeDefinition getTypeDef() {
		return typeDef;
	}

	public final void setTypeDef(TypeDefinition value) {
		typeDef = value;
	}

	// 
	// 
	// Returns the list of enumerations.
	// 
	public final com.aspose.nodejs.barcode.internal.collections2.ObjectList<String> getEnumValues() {
		return enumValues;
	}

	public final void setEnumValues(com.aspose.nodejs.barcode.internal.collections2.ObjectList<String> value) {
		enumValues = value;
	}

	public final void addEnumValue(String value) {
		// The list is created lazily, so getEnumValues returns null until the first value is
		// added.
		if (enumValues == null) {
			enumValues = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<String>();
		}

		enumValues.addItem(value);
	}

	public final String getDefaultValue() {
		// An unset default and an empty default read the same here.
		return defaultValue != null ? defaultValue : com.aspose.nodejs.barcode.internal.math.Strings.EMPTY;
	}

	public final void setDefaultValue(String value) {
		defaultValue = value;
	}

	public final Object getCachedValue() {
		return cachedValue;
	}

	public final void setCachedValue(Object value) {
		cachedValue = value;
	}

 	// 
	// 
	// Checks the value against the list of enumerations for enumerated type kinds.
	// 
	// <returns>true if the value is in the list of enumerations, otherwise false.</returns>
	// <param name="value">An object specifying the enumeration value.</param>
	public final boolean allowsValue(Object value) {
		// Only kinds 8 and 9 are checked, and for them enumValues must be non-null. Other kinds
		// accept any value. Matching is by toString, so the value must be non-null.
		return typeDef.getKind() == 8 || typeDef.getKind() == 9
				? enumValues.containsItem(value.toString()) : true;
	}

	// 
	// 
	// Indicates whether the fixed value matches the value of the attribute.
	// 
	// <returns>true if it is fixed, otherwise false.</returns>
	// <param name="value">A value of the attribute.</param>
	public final boolean matchesFixed(Object value) {
		// Uses other than FIXED and REQUIRED_FIXED always match. For those two, a missing
		// cachedValue fails even if the text default would be equal.
		return use != AttributeUse.FIXED && use != AttributeUse.REQUIRED_FIXED ? true
				: cachedValue != null && typeDef.matches(value, cachedValue);
	}

	// 
	// Specifies the status of the attribute.
	// 
	public static final class AttributeUse extends com.aspose.nodejs.barcode.internal.math.EnumBase {
		private AttributeUse() {
		}

		static {
			// The registered numbers must equal the int constants below, which are compared
			// directly with the use field.
			register(new SimpleEnumInfo(AttributeUse.class, Integer.class) {
				{
					addValue("Default", 0L);
					addValue("Required", 1L);
					addValue("Implied", 2L);
					addValue("Fixed", 3L);
					addValue("RequiredFixed", 4L);
				}
			});
		}

		public static final int DEFAULT = 0;
		public static final int REQUIRED = 1;
		public static final int IMPLIED = 2;
		public static final int FIXED = 3;
		public static final int REQUIRED_FIXED = 4;
	}

}
