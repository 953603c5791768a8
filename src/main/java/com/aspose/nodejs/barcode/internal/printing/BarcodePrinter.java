/*
 * Prints a document through Java's PrinterJob by drawing each page into an off-screen image first
 * and sending all images when the job ends. onStateStart creates the job and the PagePrinter it
 * reads from, builds the request attributes and picks a print service. Each createPage adds a page
 * image and its PageFormat to the shared pages list and returns a renderer for it, and onPageEnd
 * releases that renderer. onStateEnd submits the job, and PagePrinter replays the stored images
 * onto the printer graphics. The failed flag carries errors from setup or printing into a
 * SystemException, so onStateStart must run before any page call.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.exception.NoPrintersInstalledException;
import com.aspose.nodejs.barcode.internal.exception.SystemException;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.math.LocaleContext;
import com.aspose.nodejs.barcode.internal.printattributes.PrintAttributeMapper;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;

public class BarcodePrinter extends PrintPipeline {

	/**
	 * One entry per createPage call, in page order; PagePrinter indexes into it when the job
	 * prints.
	 */
	private ObjectList<PageEntry> pages = new ObjectList<PageEntry>();

	/**
	 * Renderer for the page being drawn; it is set in createPage and disposed and cleared in
	 * onPageEnd.
	 */
	private GraphicsRenderer canvas;
	/**
	 * Set when the print service can't be assigned or printing throws; onPageEnd and onStateEnd
	 * turn it into a SystemException.
	 */
	private boolean failed;
	private PrinterJob printerJob;
	private PrintRequestAttributeSet attributes;
	private PrintAttributeMapper settings;
	/**
	 * True makes pages vector BarcodeImage objects replayed as drawing calls; false makes raster
	 * Bitmap pages.
	 */
	private boolean vectorOutput = false;

	public boolean isVectorOutput() {
		return vectorOutput;
	}

	public void setVectorOutput(boolean value) {
		vectorOutput = value;
	}

	@Override
	public void onStateStart(PrintDocument doc, ValueHolder holder) {
		super.onStateStart(doc, holder);
		// A document without a valid printer is rejected before any job is created.
		if (!doc.getSettings().isValidPrinter())
			throw new NoPrintersInstalledException(doc.getSettings());
		if (doc.getSettings().isPrintToFile()) {
		}
		PrinterSettings settings = doc.getSettings();
		String name = settings.getPrinterName();
		printerJob = PrinterJob.getPrinterJob();
		PagePrinter pagePrinter = new PagePrinter();
		// PagePrinter reads the pages list at print time, so pages added later by createPage are
		// still printed.
		printerJob.setPageable(pagePrinter);
		// The field, not the local of the same name, keeps the attribute mapper that createPage
		// updates per page.
		this.settings = new PrintAttributeMapper(settings);

		// These attributes feed both pageFormatFor and the final print call.
		attributes = this.settings.build().getAttributes();

		addJobName(attributes, doc);

		PrintService printer = findPrintService(name);

		try {
			printerJob.setPrintService(printer);
		} catch (PrinterException e) {
			failed = true;
		}
		// A failed service assignment cancels the state instead of throwing, so onStateEnd returns
		// without printing.
		if (failed)
			holder.setCancel(true);
	}

	@Override
	public GraphicsRenderer createPage(PrintDocument doc, PrintContext context) {
		super.createPage(doc, context);
		PageSettings settings = context.getCallback();

		// Sets the inherited target from the document settings for this page.
		target = doc.getSettings().createPageContext(settings);

		Size size = context.getOutputBuffer().getSize();
		this.settings.applyPageSettings(settings);
		// Margins are subtracted from the buffer size on each axis; for example, a width of 612
		// with margins 36 and 36 leaves 540, which becomes 720 pixels below.
		float width = size.getWidth()
				- (context.getCallback().getMargins().getLeft() + context.getCallback().getMargins().getRight());
		float height = size.getHeight()
				- (context.getCallback().getMargins().getBottom() + context.getCallback().getMargins().getTop());

		// points (1/72 inch) to 96 dpi pixels
		size = new Size((int) (width * 96 / 72.0F), (int) (height * 96 / 72.0F));
		ImageBase image = null;
		// The image kind decides how PagePrinter.print later sends the page to the printer.
		if (vectorOutput) {
			image = new BarcodeImage(size.getWidth(), size.getHeight(), true, (String) null);
		} else {
			image = new Bitmap(size.getWidth(), size.getHeight());
		}

		// The format comes from the job-level attributes, so each page built from them gets the
		// same format.
		PageFormat format = pageFormatFor(this.attributes);

		pages.addItem(new PageEntry(image, format));

		canvas = GraphicsRenderer.fromImageLoose(image);
		canvas.setPageUnit(1);
		// The whole image is filled white before anything is drawn, so the page starts on a white
		// background.
		canvas.fillRectangle(new SolidBrush(Color2.getWhite().copy()), new Rect(new Point2(0, 0), new Size(image.getWidth2(), image.getHeight2())));

		// The document's layout margins move the origin, so drawing at zero lands inside the
		// margin.
		if (doc.hasMarginsSet())
			canvas.translate(doc.getLayout().getMargins().getLeft(), doc.getLayout().getMargins().getTop());
		return canvas;
	}

	/**
	 * Takes the job's default page and widens its imageable area to the full paper; validatePage
	 * then lets the printer adjust it to what it accepts.
	 */
	private PageFormat defaultPageFormat()

	{
		PageFormat pf = this.printerJob.defaultPage();
		PageFormat clone = (PageFormat) pf.clone();
		Paper paper = pf.getPaper();
		paper.setImageableArea(0, 0, pf.getWidth(), pf.getHeight());

		clone.setPaper(paper);
		return this.printerJob.validatePage(clone);
	}

	/**
	 * Starts from the job's default page and returns it unchanged when there is no service, no
	 * attributes, or none of media, printable area or orientation. Each attribute is applied only
	 * if the service supports its value.
	 */
	public PageFormat pageFormatFor(PrintRequestAttributeSet attributes) {
		PrintService ps = this.printerJob.getPrintService();
		PageFormat pageFormat = this.printerJob.defaultPage();
		if ((ps == null) || (attributes == null)) {
			return pageFormat;
		}
		Media mn = (Media) attributes.get(Media.class);
		MediaPrintableArea mpa = (MediaPrintableArea) attributes.get(MediaPrintableArea.class);
		OrientationRequested or = (OrientationRequested) attributes.get(OrientationRequested.class);
		if ((mn == null) && (mpa == null) && (or == null)) {
			return pageFormat;
		}
		Paper paper = pageFormat.getPaper();

		// With media but no printable area, the first area the service supports for these
		// attributes is used.
		if ((mpa == null) && (mn != null) && (ps.isAttributeCategorySupported(MediaPrintableArea.class))) {
			Object value = ps.getSupportedAttributeValues(MediaPrintableArea.class, null, attributes);
			if ((value instanceof MediaPrintableArea[])) {
				MediaPrintableArea[] areas = (MediaPrintableArea[]) value;
				if (areas.length > 0) {
					mpa = areas[0];
				}
			}
		}
		if ((mn != null) && (ps.isAttributeValueSupported(mn, null, attributes)) && ((mn instanceof MediaSizeName))) {
			MediaSizeName msn = (MediaSizeName) mn;

			MediaSize ms = MediaSize.getMediaSizeForName(msn);
			if (ms != null) {
				// Size in inches times 72 gives points; Letter at 8.5 by 11 inches becomes 612 by
				// 792, with a 5-point inset area of 602 by 782.
				double wid = ms.getX(25400) * 72.0D;
				double hgt = ms.getY(25400) * 72.0D;
				paper.setSize(wid, hgt);
				paper.setImageableArea(5.0D, 5.0D, wid - 5.0D*2, hgt - 5.0D*2);
			}
		}
		if ((mpa != null) && (ps.isAttributeValueSupported(mpa, null, attributes))) {
			// The printable area, converted from inches to points, replaces the 5-point inset set
			// above.
			float[] printableArea = mpa.getPrintableArea(25400);
			for (int i = 0; i < printableArea.length; i++) {
				printableArea[i] = (printableArea[i] * 72.0F);
			}
			paper.setImageableArea(printableArea[0], printableArea[1], printableArea[2], printableArea[3]);
		}
		if ((or != null) && (ps.isAttributeValueSupported(or, null, attributes))) {
			int orient;
			// Values 2, 0 and 1 are PageFormat's REVERSE_LANDSCAPE, LANDSCAPE and PORTRAIT; any
			// other requested orientation prints portrait.
			if (or.equals(OrientationRequested.REVERSE_LANDSCAPE)) {
				orient = 2;
			} else if (or.equals(OrientationRequested.LANDSCAPE)) {
				orient = 0;
			} else {
				orient = 1;
			}
			pageFormat.setOrientation(orient);
		}
		pageFormat.setPaper(paper);
		return pageFormat;
	}

	@Override
	public void onPageEnd(PrintDocument doc, PrintContext context) {
		// The renderer is disposed even when a failure is thrown; super.onPageEnd runs only when
		// nothing failed.
		try {
			if (failed)
				throw new SystemException();
		} finally {
			canvas.dispose();
			canvas = null;
		}
		super.onPageEnd(doc, context);
	}

	@Override
	public void onStateEnd(PrintDocument doc, ValueHolder holder) {
		// Cancelled states never print; an exception from print sets failed, super.onStateEnd
		// still runs, and the failure is then thrown.
		if (holder.isCancel())
			return;

		try {
			// The job pulls its pages from PagePrinter; any exception is recorded rather than
			// passed on here.
			printerJob.print(attributes);
		} catch (Exception e) {
			this.failed = true;
		}
		super.onStateEnd(doc, holder);
		if (this.failed)
			throw new SystemException();
	}

	private void addJobName(PrintRequestAttributeSet attributes, PrintDocument doc) {
		// The job is named after the document, using the locale from LocaleContext.
		attributes.add(new JobName(doc.getName(), LocaleContext.getLocale()));
	}

	/**
	 * Returns the first service whose name matches exactly, otherwise the system default, which is
	 * null when no printer is installed.
	 */
	private PrintService findPrintService(String name) {
		PrintService printer = null;
		PrintService[] printers = PrintServiceLookup.lookupPrintServices(null, null);
		for (PrintService svc : printers) {
			if (!svc.getName().equals(name))
				continue;
			printer = svc;
			break;
		}

		if (printer == null)
			printer = PrintServiceLookup.lookupDefaultPrintService();
		return printer;
	}

	/**
	 * Acts as both the job's Pageable and the Printable for every page, backed by the pages list.
	 */
	public class PagePrinter implements Pageable, Printable {

		@Override
		public int print(Graphics graphics, PageFormat format, int index) throws PrinterException {
			if (index >= pages.size())
				return NO_SUCH_PAGE;
			// Moves the origin to the imageable area; the offsets are truncated to whole points.
			graphics.translate((int) format.getImageableX(), (int) format.getImageableY());

			ImageBase image = pages.getItem(index).getImage();

			Graphics2D g = (Graphics2D) graphics;
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
			g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);

			// The larger page-to-image ratio is used, capped at 72/96 so 96 dpi pixels map to
			// points. Example: a 792-point page and a 960-pixel image give 0.825, then 0.75.
			double scale = Math.max(format.getHeight() / image.getHeight2(),
					format.getWidth() / image.getWidth2());
			scale = Math.min(scale, 72.0 / 96);
			g.scale(scale, scale);
			// Vector pages are replayed as drawing calls on the printer graphics; raster pages are
			// drawn as one image at the scaled origin.
			if (image instanceof BarcodeImage) {
				BarcodeImage bmp = (BarcodeImage) image;
				bmp.renderTo(GraphicsRenderer.wrap(g), null);
			} else {
				Bitmap bmp = (Bitmap) image;

				BufferedImage img = renderImage(bmp, format);
				graphics.drawImage(img, 0, 0, null);
			}
			return PAGE_EXISTS;
		}

		private BufferedImage renderImage(Bitmap bmp, PageFormat format) {
			return bmp.toBufferedImage();
		}

		@Override
		public int getNumberOfPages() {
			return pages.size();
		}

		@Override
		public PageFormat getPageFormat(int index)
				throws IndexOutOfBoundsException {
			// Returns the format recorded when the page was created.
			return pages.getItem(index).getFormat();
		}

		@Override
		public Printable getPrintable(int index)
				throws IndexOutOfBoundsException {
			return this;
		}
	}

	/**
	 * Marks the job failed when printing fails or needs attention; all other events are ignored.
	 */
	private class JobListener implements PrintJobListener {

		@Override
		public void printDataTransferCompleted(PrintJobEvent arg0) {

		}

		@Override
		public void printJobCompleted(PrintJobEvent arg0) {

		}

		@Override
		public void printJobFailed(PrintJobEvent arg0) {
			failed = true;

		}

		@Override
		public void printJobCanceled(PrintJobEvent arg0) {
		}

		@Override
		public void printJobNoMoreEvents(PrintJobEvent arg0) {

		}

		@Override
		public void printJobRequiresAttention(PrintJobEvent arg0) {
			failed = true;
		}
	}

	/**
	 * Pairs a page image with the format it must print in.
	 */
	private class PageEntry {
		private ImageBase image;
		private PageFormat format;

		public PageEntry(ImageBase image, PageFormat format) {
			this.image = image;
			this.format = format;
		}

		public ImageBase getImage() {
			return image;
		}

		public PageFormat getFormat() {
			return format;
		}

	}
}
