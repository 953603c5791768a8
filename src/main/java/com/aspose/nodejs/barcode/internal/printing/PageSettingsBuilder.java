/*
 * Fills a PageSettings from a PrinterSettings request and the values its PrintService supports.
 * Call create, then build, then getSettings. build makes a new PageSettings each time and sets, in
 * order, paper size with its printable area, orientation, resolution, color and paper source.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.printmedia.MediaSizeMapper;
import com.aspose.nodejs.barcode.internal.printsupport.CollectionUtil;

import java.util.Iterator;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;

public class PageSettingsBuilder {

	private PrinterSettings request;
	private PrintService service;
	private PageSettings settings;

	private PageSettingsBuilder(PrinterSettings request, PrintService service) {
		this.request = request;
		this.service = service;
	}

	public static PageSettingsBuilder create(PrinterSettings request, PrintService service) {
		return new PageSettingsBuilder(request, service);
	}

	public PageSettingsBuilder build() {
		this.settings = new PageSettings(this.request);
		this.applyPaper();
		this.applyOrientation();
		this.applyNothing();
		this.applyResolution();
		this.applyColorMode();

		this.applyPaperSource();
		return this;
	}

	private void applyPaperSource() {
		// Uses the first tray when the request lists any and leaves the source unset otherwise.
		PrinterSettings.PaperSourceCollection trays = this.request.getPaperSources();
		if (CollectionUtil.isNotEmpty(trays))
			this.settings.setPaperSource(trays.getItem(0));
	}

	public PageSettings getSettings() {
		return this.settings;
	}

	private void applyColorMode() {
		this.settings.setColor(this.request.supportsColor());
	}

	private void applyResolution() {
		PrinterSettings.PrinterResolutionCollection resolutions = this.request.getPrinterResolutions();
		PrinterResolution resolution = new PrinterResolution(PrintDefaults.DEFAULT_RESOLUTION_X,
				PrintDefaults.DEFAULT_RESOLUTION_Y, PrintDefaults.DEFAULT_RESOLUTION_KIND);
		// Uses the first listed resolution, or 200 by 200 from PrintDefaults when none are listed.
		if (resolutions != null && resolutions.size() > 0)
			resolution = resolutions.getItem(0);

		this.settings.setPrinterResolution(resolution);
	}

	private void applyNothing() {
	}

	private void applyOrientation() {
		// Uses the first orientation the service supports; portrait means not landscape, and any
		// other value means landscape.
		OrientationRequested orientation = ((OrientationRequested[]) this.service.getSupportedAttributeValues(
				OrientationRequested.class, null, null))[0];
		if (OrientationRequested.PORTRAIT.equals(orientation))
			this.settings.setLandscape(false);
		else
			this.settings.setLandscape(true);
	}

	private void applyPaper() {
		PaperSize paper = selectPaperSize(this.request.getPaperSizes());
		this.settings.setPaperSize(paper);
		// The printable area is computed from the chosen paper's name, so the paper must be picked
		// first.
		this.settings.setPrintableArea(computePrintableArea(paper));
	}

	// Picks the default paper size, or else the smallest one; A4 when none is available.
	private PaperSize selectPaperSize(PrinterSettings.PaperSizeCollection papers) {
		if (papers == null || papers.size() < 1)
			return new PaperSize(PrintDefaults.DEFAULT_PAPER_NAME,
					PrintDefaults.A4_WIDTH, PrintDefaults.A4_HEIGHT, PrintDefaults.A4_KIND,
					true);

		PaperSize smallest = papers.getItem(0);
		Iterator iterator = papers.getEnumerator();
		while (iterator.hasNext()) {
			PaperSize paper = (PaperSize) iterator.next();
			// A default paper returns at once, even if a smaller one came before it.
			if (paper.isDefault())
				return paper;
			// Areas are compared; 850 by 1100 (935,000) beats 850 by 1400 (1,190,000). On a tie,
			// the earlier paper is kept.
			if (paper.getWidth() * paper.getHeight() < smallest.getWidth() * smallest.getHeight())
				smallest = paper;
		}
		return smallest;
	}

	private RectangleF computePrintableArea(PaperSize paper) {
		PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
		attributes.add(MediaSizeMapper.fromPaperName(paper.getName()).getMediaSizeName());
		// Asks the service for the printable area of the media that the paper name maps to, takes
		// the first, and reads it in inches.
		float[] printableArea = ((MediaPrintableArea[]) this.service.getSupportedAttributeValues(
				MediaPrintableArea.class, null, attributes))[0].getPrintableArea(25400);

		// Inches times 100 give hundredths of an inch; an edge at 0.25 inch becomes 25.
		return new RectangleF(100.0F * printableArea[0], 100.0F * printableArea[1], 100.0F * printableArea[2],
				100.0F * printableArea[3]);
	}
}
