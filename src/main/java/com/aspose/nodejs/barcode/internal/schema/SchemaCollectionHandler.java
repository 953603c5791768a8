/*
 * Forwards each validation event to every handler in the inherited handlers collection, in
 * iteration order, passing the original sender and arguments unchanged.
 */
package com.aspose.nodejs.barcode.internal.schema;

class SchemaCollectionHandler extends ValidationHandler
{
	final SchemaCollectionItemList owner;
	
	SchemaCollectionHandler(SchemaCollectionItemList list)
	{
		owner = list;
	}
	
	@Override
	public String getTypeName()
	{
		return "com.aspose.nodejs.barcode.internal.ms.System.Xml.Schema.XmlSchemaCollection";
	}
	
	@Override
	public void dispatch(java.lang.Object sender, ValidationEventArgs e)
	{
		for (ValidationHandler hndl : handlers)
		{
			hndl.dispatch(sender, e);
		}
	}
}
