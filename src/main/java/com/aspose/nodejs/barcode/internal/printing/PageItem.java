/*
 * Pairs a page image with a size; the constructor writes the given size into this item's own Size
 * object through copyTo instead of keeping the caller's reference.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.Size;

public final class PageItem {
	private ImageBase surface;
	private Size bounds = new Size();
	
	public PageItem(ImageBase surface, Size bounds) {
		this.surface = surface;
		bounds.copyTo(this.bounds);
	}
	
	public ImageBase getSurface() {
		return surface;
	}
	
	public Size getBounds() {
		return bounds;
	}
}
