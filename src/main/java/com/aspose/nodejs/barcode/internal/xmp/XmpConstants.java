/*
 * String and character constants for building an XMP packet: the parts of the xpacket processing
 * instruction, the x:xmpmeta wrapper, and rdf element and attribute names.
 */
package com.aspose.nodejs.barcode.internal.xmp;

public class XmpConstants
{
	public static final char NEWLINE = '\n';
	public static final String PI_NAME = "xpacket";
	public static final String ATTR_BEGIN = "begin";
	public static final String BOM = "\ufeff";
	public static final String ATTR_ID = "id";
	public static final String ATTR_END = "end";
	public static final String MODE_READ = "r";
	public static final String MODE_WRITE = "w";
	public static final String ADOBE_META_NS = "adobe:ns:meta/";
	public static final String XMPTK_ATTR = "x:xmptk";
	public static final String RDF_TAG = "rdf:RDF";
	public static final String XMLNS_RDF = "xmlns:rdf";
	/**
	 * Same value as XmpNamespaces.RDF_NS.
	 */
	public static final String RDF_NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	
	public static final String RDF_DESCRIPTION = "rdf:Description";
	public static final String RDF_BAG = "rdf:Bag";
	public static final String RDF_SEQ = "rdf:Seq";
	public static final String RDF_ALT = "rdf:Alt";
	public static final String RDF_LI = "rdf:li";
	public static final String RDF_RESOURCE = "rdf:resource";
	public static final String RDF_PARSE_TYPE = "rdf:parseType";
	

	
	public static final String XMPMETA_TAG = "x:xmpmeta";
	
	
	/**
	 * The header is an xpacket instruction whose begin attribute holds the U+FEFF byte-order mark,
	 * followed by a fixed id attribute and a newline.
	 */
	public static final String PACKET_HEADER = "<" + "?" + PI_NAME + " "
			+ ATTR_BEGIN + "=\"" + BOM + "\" " + ATTR_ID
			+ "=\"W5M0MpCehiHzreSzNTczkc9d\"?>" + NEWLINE;
			
	/**
	 * The end attribute is "w", which makes this string identical to PACKET_TRAILER_WRITE.
	 * PACKET_TRAILER_READ uses "r" instead.
	 */
	public static final String PACKET_TRAILER = "<"+"?"+PI_NAME+" "+ATTR_END+"=\""+MODE_WRITE+"\"?>";
	public static final String PACKET_TRAILER_READ = "<"+"?"+PI_NAME+" "+ATTR_END+"=\""+MODE_READ+"\"?>";
	public static final String PACKET_TRAILER_WRITE = "<"+"?"+PI_NAME+" "+ATTR_END+"=\""+MODE_WRITE+"\"?>";
}
