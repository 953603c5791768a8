/*
 * Declares an abstract contract for checking attributes and reporting attribute errors, reporting
 * validity, installing validators and entering or leaving named scopes; subclasses supply all of
 * the behavior.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.xml.NodeInfo;

public abstract class ContentSink {
	
	public abstract boolean checkAttribute(String string1, String string2, String string3);
	public abstract void reportAttributeError(String string1, String string2, String string3, String string4);
	public abstract boolean isValid();
	public abstract void setValidators(NodeInfo[] args);
	public abstract void enterScope(String string);
	public abstract void leaveScope();
	public abstract void reset();
}
