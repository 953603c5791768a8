package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.xml.QualifiedName;

// 
// Represents an entity declaration.
// 
public final class EntityDeclaration implements com.aspose.nodejs.barcode.internal.xml.EntityLike {
	private QualifiedName qname;
	private String literalValue;
	private String systemId;
	private QualifiedName scope = QualifiedName.EMPTY;
	private String publicId;
	private boolean parameter;
	private int lineNumber;
	private int columnNumber;
	private boolean literal;
	private boolean parsed;
	private boolean external;
	private String baseUri;
	private String notationName;
	
	

	
	/**
	 * Scope starts as QualifiedName.EMPTY, so isExpandable stays false until a non-empty scope is
	 * set.
	 */
	public EntityDeclaration(QualifiedName qname, boolean parameter) {
		this.qname = qname;
		this.parameter = parameter;
	}

	// 
	// returns the name of the entity
	// 
	public String getEntityName() {
		// Throws if the entity was constructed with a null qualified name.
		return getQName().getLocalName();
	}

	// 
	// returns true if the value is literal, false if otherwise
	// 
	public boolean hasLiteralValue() {
		return isLiteral();
	}

	// 
	// checks if an entity is declared outside the document (external declaration)
	// 
	public boolean isExternalDecl() {
		return isExternal();
	}

	// 
	// gets a value indicating whether the entity is expandable
	// 
	public boolean isExpandable() {
		return !getScope().isEmpty();
	}

	// 
	// gets a value indicating whether the entity is parameter entity.
	// 
	public boolean isParameterEntity() {
		return parameter;
	}

	// 
	// gets the base URI of the entity
	// 
	public String getBaseUriText() {
		return getBaseUri();
	}

	// 
	// gets the name of the notation for this unparsed external entity
	// 
	public String getNotationNameText() {
		return getNotationName();
	}

	// 
	// retrieves the replacement text of the entity
	// 
	public String getLiteralText() {
		return getLiteralValue();
	}

	// 
	// retrieves the system identifier for the external entity being referenced
	// 
	public String getSystemIdText() {
		return getSystemId();
	}

	// 
	// retrieves the public identifier for the external entity being referenced
	// 
	public String getPublicIdText() {
		return getPublicId();
	}

	// 
	// returns the line number of the entity declaration
	// 
	public int getLineNumberValue() {
		return getLineNumber();
	}

	// 
	// returns the column number of the entity declaration
	// 
	public int getColumnNumberValue() {
		return getColumnNumber();
	}

	// 
	// returns true if the entity name matches one of the predefined entities
	// 
	public static boolean isPredefinedName(String parsedEntityName) {
		// Covers exactly the five XML built-in entities. Comparison is case-sensitive, and null
		// gives false.
		return ("lt".equals(parsedEntityName) || "gt".equals(parsedEntityName)) || "amp".equals(parsedEntityName)
				|| "apos".equals(parsedEntityName) || "quot".equals(parsedEntityName);
	}

	public QualifiedName getQName() {
		return qname;
	}

	public String getLiteralValue() {
		return literalValue;
	}

	public void setLiteralValue(String value) {
		// Setting a literal value marks the entity literal, while setPublicId clears that flag, so
		// whichever of the two is called last decides isLiteral.
		literalValue = value;
		this.literal = true;
	}

	public String getSystemId() {
		// Unlike the base URI and notation name, this may return null.
		return systemId;
	}

	public void setSystemId(String value) {
		systemId = value;
	}

	public boolean isLiteral() {
		return literal;
	}

	public void setLiteral(boolean value) {
		literal = value;
	}

	public boolean isExternal() {
		return external;
	}

	public void setExternal(boolean value) {
		external = value;
	}

	public QualifiedName getScope() {
		return scope;
	}

	public void setScope(QualifiedName value) {
		scope = value;
	}

	public String getPublicId() {
		return publicId;
	}

	public void setPublicId(String value) {
		publicId = value;
		this.literal = false;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int value) {
		lineNumber = value;
	}

	public int getColumnNumber() {
		return columnNumber;
	}

	public void setColumnNumber(int value) {
		columnNumber = value;
	}

	public String getBaseUri() {
		// Returns the empty string rather than null, so callers cannot tell an unset base URI from
		// an empty one.
		return baseUri == null ? com.aspose.nodejs.barcode.internal.math.Strings.EMPTY : baseUri;
	}

	public void setBaseUri(String value) {
		baseUri = value;
	}

	public boolean isParsed() {
		return parsed;
	}

	public void setParsed(boolean value) {
		parsed = value;
	}

	public String getNotationName() {
		// Returns the empty string rather than null for an entity with no notation.
		return notationName == null ? com.aspose.nodejs.barcode.internal.math.Strings.EMPTY : notationName;
	}

	public void setNotationName(String value) {
		notationName = value;
	}
}
