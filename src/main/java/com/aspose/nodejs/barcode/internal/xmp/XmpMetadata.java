/*
 * Holds one XMP packet and renders it to text in toXmpString. The packet has an optional header,
 * an optional wrapper, an RDF header and an ordered list of schemas. addPackage refuses a second
 * schema whose namespace URI matches an existing one ignoring case, and getPackage looks schemas
 * up by that URI. Rendering nests templates: the RDF header yields text with a {0} slot, the
 * wrapper's own serialized text wraps that when present, and the joined rdf:Description blocks
 * fill the innermost slot.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class XmpMetadata
{
	private XmpHeader header;
	private XmpMeta wrapper;
	private XmpPacketTrailer trailer;
	private XmpRdfHeader rdfHeader;
	private XmpSchemaCollection packages;
	
	public XmpMetadata(XmpHeader header, XmpPacketTrailer trailer, XmpMeta wrapper)
	{
		setHeader(header);
		setTrailer(trailer);
		setWrapper(wrapper);
	
		// Every instance starts with its own RDF header and an empty schema list. toXmpString
		// dereferences the RDF header without a null check, so it must stay non-null.
		setRdfHeader(new XmpRdfHeader());
		setPackageList(new XmpSchemaCollection());
	}
	
	public XmpMetadata()
	{
		// The defaults give a read-only packet trailer and no wrapper, so the RDF block is emitted
		// directly between the header and the trailer.
		this(new XmpHeader(), new XmpPacketTrailer(), null);
	}	
	
	public final XmpHeader getHeader()
	{
		return header;
	}

	public final void setHeader(XmpHeader value)
	{
		header = value;
	}
	
	public final XmpMeta getWrapper()
	{
		return wrapper;
	}
	
	public final void setWrapper(XmpMeta value)
	{
		wrapper = value;
	}
	
	public final XmpPacketTrailer getTrailer()
	{
		return trailer;
	}
	
	public final void setTrailer(XmpPacketTrailer value)
	{
		trailer = value;
	}
	
	public final XmpSchema[] getPackages()
	{
		return getPackageList().toArray();
	}
	
	public final int getPackageCount()
	{
		return getPackageList().size();
	}

	final XmpRdfHeader getRdfHeader()
	{
		return rdfHeader;
	}	
	
	public final void setRdfHeader(XmpRdfHeader value)
	{
		rdfHeader = value;
	}

	private XmpSchemaCollection getPackageList()
	{
		return packages;
	}
	
	private void setPackageList(XmpSchemaCollection value)
	{
		packages = value;
	}

	public final void addPackage(XmpSchema schema)
	{
		if (schema == null)
		{
			throw new ArgumentNullException("package");
		}
	
		// hasPackage throws ArgumentNullException when the schema's namespace URI is null or
		// empty, so such a schema can never be added.
		if (hasPackage(schema.getNamespaceUri()))
		{
			throw new ArgumentException("Package is already exist. Use GetPackage method before", "package");
		}

		getPackageList().add(schema);
	}
	
	public final XmpSchema getPackage(String namespaceUri)
	{
		if (StringUtil.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri");
		}

		// Returns null when no schema matches.
		return getPackageList().findByNamespaceUri(namespaceUri);
	}
	
	public final boolean hasPackage(String namespaceUri)
	{
		if (StringUtil.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("namespaceUri");
		}

		return getPackage(namespaceUri) != null;
	}
	
	public final void removePackage(XmpSchema item)
	{
		if (item == null)
		{
			throw new ArgumentNullException("package");
		}
	
		getPackageList().remove(item);
	}

	public final void clearPackages()
	{
		getPackageList().clear();
	}

	public final String toXmpString()
	{
		MutableStringBuilder str = new MutableStringBuilder();
	
		if (getHeader() != null)
		{
			str.append(getHeader().serialize());
			str.append('\n');
		}
	
		// The RDF header comes back as a format template whose {0} slot later receives the
		// description blocks.
		String frmt = getRdfHeader().serialize();
	
		if (getWrapper() != null)
		{
			// The wrapper's text must itself carry a {0} slot, and the RDF template is placed
			// there. The {0} inside the RDF template remains in the result as the slot that is
			// filled further down.
			frmt = StringUtil.format(getWrapper().serialize(), new Object[]{frmt});
		}
	
		MutableStringBuilder descriptionContentBuilder = new MutableStringBuilder();
	
		// Add each description block
		Iterator<XmpSchema> enumerator = getPackageList().getTypedEnumerator();
		try
		{
			while (enumerator.hasNext())
			{
				XmpSchema item = enumerator.next();
	
				// Each schema becomes one rdf:Description element. Its opening tag carries the
				// schema's own xmlns attribute followed by any extra type namespace declarations,
				// which already begin with a space.
				descriptionContentBuilder.appendFormat("<{0} {1}{2}>", new Object[]{"rdf:Description", item.toXmlnsAttribute(), item.getNamespaceDeclarations()});
				descriptionContentBuilder.append(item.serialize());
				descriptionContentBuilder.appendFormat("</{0}>", new Object[]{"rdf:Description"});
				descriptionContentBuilder.append('\n');
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}
	
		// Fills the innermost {0} with all description blocks; with no schemas it receives an
		// empty string.
		str.appendFormat(frmt, new Object[]{descriptionContentBuilder});
	
		if (getTrailer() != null)
		{
			str.append('\n');
			str.append(getTrailer().serialize());
		}
	
		return str.toString();
	}
}
