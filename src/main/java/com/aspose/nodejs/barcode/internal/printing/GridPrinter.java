/*
 * Renders each printed page into an in-memory bitmap and keeps every bitmap as a PageItem.
 * PrintPipeline.runPipeline drives it: onStateStart checks for a valid printer, each createPage
 * allocates and clears a bitmap and returns its renderer as the page target, and onPageEnd
 * disposes that renderer. Nothing here clears pageItems, so it gathers the pages of every run made
 * with this instance.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.exception.NoPrintersInstalledException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class GridPrinter extends PrintPipeline {
	private boolean gridded;
	private ListStorage pageItems = new ListStorage();
	private GraphicsRenderer page;

	public GridPrinter() {
	}

	@Override
	public boolean isSinglePass() {
		// Returning true makes runPipeline choose PrintToPreview whatever isPrintToFile says.
		return true;
	}

	@Override
	public void onStateStart(PrintDocument document, ValueHolder state) {
		super.onStateStart(document, state);
		if (!document.getSettings().isValidPrinter()) {
			// Thrown outside runPipeline's try block, so neither the after-state listeners nor
			// onStateEnd run.
			throw new NoPrintersInstalledException(document.getSettings());
		}
	}

	@Override
	public GraphicsRenderer createPage(PrintDocument document, PrintContext context) {
		super.createPage(document, context);
		// Replaces the target that the base onStateStart built from the layout with one built from
		// this page's callback.
		this.target = document.getSettings().createPrintTarget(context.getCallback());
		Size size = context.getOutputBuffer().getSize();
		// Printable size is the buffer size minus both margins, divided by 100 with truncation,
		// then scaled by the printer resolution: 850 wide with margins 25 and 25 gives 800 / 100 =
		// 8, times 300 gives 2400 pixels.
		int paperWidth = (size.getWidth()
				- (context.getCallback().getMargins().getLeft() + context.getCallback().getMargins().getRight()))
				/ 100;
		int paperHeight = (size.getHeight()
				- (context.getCallback().getMargins().getTop() + context.getCallback().getMargins().getBottom()))
				/ 100;
		int width = context.getCallback().getPrinterResolution().getHorizontal();
		int height = context.getCallback().getPrinterResolution().getVertical();
		Size graphicsSize = new Size(paperWidth * width, paperHeight * height);
		Bitmap bitmap = null;
		// The output buffer is already turned for landscape, so both orientations keep width by
		// height.
		if (context.getCallback().isLandscape()) {
			bitmap = new Bitmap(graphicsSize.getWidth(), graphicsSize.getHeight());
		} else {
			bitmap = new Bitmap(graphicsSize.getWidth(), graphicsSize.getHeight());
		}
		// The item keeps the output buffer size, not the bitmap size.
		PageItem pageItem = new PageItem(bitmap, size);
		pageItems.add(pageItem);
		page = GraphicsRenderer.fromImage(bitmap);
		page.fillRect(new SolidBrush(Color2.getBackground().copy()),
				new Rect(new Point2(0, 0), new Size(bitmap.getWidth2(), bitmap.getHeight2())));
		if (document.hasMarginsSet()) {
			// Margins for translation come from the document layout, while hasMarginsSet tests the
			// printer settings' page margins.
			page.translate(document.getLayout().getMargins().getLeft(), document.getLayout().getMargins().getTop());
		}
		if (isGridded()) {
			page.setSmoothingMode(4);
			page.setInterpolationMode(4);
		}
		return page;
	}

	@Override
	public void onPageEnd(PrintDocument document, PrintContext context) {
		// Clearing the field marks that no page is open until the next createPage.
		page.dispose();
		page = null;
		super.onPageEnd(document, context);
	}

	@Override
	public void onStateEnd(PrintDocument document, ValueHolder state) {
		super.onStateEnd(document, state);
	}

	public boolean isGridded() {
		return gridded;
	}

	public void setGridded(boolean gridded) {
		this.gridded = gridded;
	}

	public PageItem[] getPageItems() {
		PageItem[] result = new PageItem[pageItems.size()];
		pageItems.copyTo(SystemArray.wrap(result));
		return result;
	}
}
