/*
 * Exposes decoded image options through the javax.imageio metadata interface, with no tree format
 * of its own. Callers reach the data through getDelegate.
 */
package com.aspose.nodejs.barcode.internal.imageio2;

import com.aspose.nodejs.barcode.internal.options.ImageOptions;
import com.aspose.nodejs.barcode.internal.options.MultiPageOptions;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

/**
* Read-only metadata that holds a copy of the decoded image options.
*/
public class JpegMetadata extends IIOMetadata
{
	private final ImageOptions delegate;

	public JpegMetadata(ImageOptions delegate)
	{
		// A MultiPageOptions source is rebuilt as MultiPageOptions and any other as ImageOptions,
		// so the subclass is kept. A null argument fails the instanceof test and goes to the
		// ImageOptions constructor.
		this.delegate = delegate instanceof MultiPageOptions ? new MultiPageOptions(delegate) : new ImageOptions(delegate);
	}
	
	@Override
	public boolean isReadOnly()
	{	
		return true;
	}

	@Override
	public Node getAsTree(String formatName)
	{
		// Returns null for every format name, and mergeTree and reset do nothing.
		return null;
	}

	@Override
	public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException
	{		
	}

	@Override
	public void reset() 
	{		
	}
	
	public ImageOptions getDelegate() {
		return delegate;
	}
}
