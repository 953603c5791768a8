/*
 * Holds the options for one printed page: color, orientation, margins, paper size and source,
 * resolution and printable area, tied to a PrinterSettings request. Getters for printer-dependent
 * values throw NoPrintersInstalledException while the request reports no valid printer. The
 * setters for paper size, paper source and resolution ignore null, and deepClone copies those
 * values and the margins but keeps the same request.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.NoPrintersInstalledException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.DeepCloneable;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.printsupport.PrintTarget;

/**
 * Settings that apply to a single page.
 */
@ApiAnnotation
public class PageSettings implements DeepCloneable {

	/**
	 * Both resolutions stay at 16; nothing here changes them.
	 */
	private float horizontalResolution = 16f;
	private float verticalResolution = 16f;
	private boolean color;
	private boolean landscape;
	/**
	 * Margins start at zero here, unlike the 100 set by the Margins default constructor.
	 */
	private Margins margins = new Margins(0, 0, 0, 0);
	private PaperSize paperSize;
	private PaperSource paperSource;
	private PrinterResolution printerResolution;
	/**
	 * Every validity check in the getters reads this request.
	 */
	private PrinterSettings request;

	private RectangleF printableArea;

	/**
	 * Constructor
	 */
	public PageSettings() {
		this(new PrinterSettings());
	}

	/**
	 * Constructor: set printer settings
	 * 
	 * @param request printer settings
	 */
	public PageSettings(PrinterSettings request) {
		this.request = request;
		// Values are copied from the request's own page settings when it has them; margins are not
		// copied and stay zero.
		if (request.getPageSettings() != null) {
			this.color = request.getPageSettings().color;
			this.landscape = request.getPageSettings().landscape;
			this.paperSize = request.getPageSettings().paperSize;
			this.paperSource = request.getPageSettings().paperSource;
			this.printerResolution = request.getPageSettings().printerResolution;
			this.printableArea = request.getPageSettings().printableArea;
		}
	}

	/**
	 * Used by deepClone to build a copy from values that are already cloned.
	 */
	PageSettings(PrinterSettings request, boolean color, boolean landscape,
			PaperSize paperSize, PaperSource paperSource, PrinterResolution printerResolution) {
		setRequest(request);
		this.color = color;
		this.landscape = landscape;
		this.paperSize = paperSize;
		this.paperSource = paperSource;
		this.printerResolution = printerResolution;
		printableArea = getPrintableArea();
	}

	/**
	 * Compute paper size.
	 * 
	 * @return paper size
	 */
	public Rect getEffectiveSize() {
		int width = paperSize.getWidth();
		int height = paperSize.getHeight();
		// if layout is landscape , adjust paper dimension
		if (this.landscape) {
			int temp = width;
			width = height;
			height = temp;
		}

		return new Rect(0, 0, width, height);
	}

	/**
	 * Use color?
	 * 
	 * @return is color
	 */
	public boolean isColor() {
		if (!request.isValidPrinter()) {
			throw new NoPrintersInstalledException(request);
		}

		return color;
	}

	/**
	 * Set whether to use color
	 * 
	 * @param color use color
	 */
	public void setColor(boolean color) {
		this.color = color;
	}
	/**
	 * Is landscape?
	 * 
	 * @return is landscape
	 */
	public boolean isLandscape() {
		if (!request.isValidPrinter()) {
			throw new NoPrintersInstalledException(request);
		}

		return landscape;
	}

	/**
	 * Set landscape
	 * 
	 * @param landscape is landscape
	 */
	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	/**
	 * Get Margins
	 * 
	 * @return margins
	 */
	public Margins getMargins() {
		if (!this.request.isValidPrinter()) {
			throw new NoPrintersInstalledException(this.request);
		}

		return margins;
	}

	/**
	 * Set Margins
	 * 
	 * @param margins Margins object
	 */
	public void setMargins(Margins margins) {
		this.margins = margins;
	}

	/**
	 * Get paper size
	 * 
	 * @return PaperSize
	 */
	public PaperSize getPaperSize() {
		if (!this.request.isValidPrinter()) {
			throw new NoPrintersInstalledException(this.request);
		}

		return paperSize;
	}

	/**
	 * Set paper size
	 * 
	 * @param value PaperSize
	 */
	public void setPaperSize(PaperSize value) {
		// A null value leaves the current paper size in place.
		if (value != null) {
			this.paperSize = value;
		}
	}

	/**
	 * Get paper source
	 * 
	 * @return PaperSource
	 */
	public PaperSource getPaperSource() {
		if (!this.request.isValidPrinter()) {
			throw new NoPrintersInstalledException(request);
		}

		return paperSource;
	}

	/**
	 * Set paper source
	 * 
	 * @param paperSource PaperSource
	 */
	public void setPaperSource(PaperSource paperSource) {
		if (paperSource != null) {
			this.paperSource = paperSource;
		}
	}

	/**
	 * Get printer resolution
	 * 
	 * @return PrinterResolution
	 */
	public PrinterResolution getPrinterResolution() {
		if (!this.request.isValidPrinter()) {
			throw new NoPrintersInstalledException(request);
		}

		return printerResolution;
	}

	/**
	 * Set printer resolution
	 * 
	 * @param value PrinterResolution
	 */
	public void setPrinterResolution(PrinterResolution value) {
		if (value != null) {
			this.printerResolution = value;
		}

	}

	public PrinterSettings getRequest() {
		return request;
	}

	public void setRequest(PrinterSettings request) {
		this.request = request;
	}

	public float getHorizontalResolution() {
		return horizontalResolution;
	}

	public float getVerticalResolution() {
		return verticalResolution;
	}

	public RectangleF getPrintableArea() {
		return printableArea;
	}

	void setPrintableArea(RectangleF area) {
		this.printableArea = area;
	}

	/**
	 * Paper size, source, resolution and margins are rebuilt as new objects; the request is shared
	 * with the original.
	 */
	@Override
	public Object deepClone() {
		PrinterResolution resolutionClone = null;
		PaperSource sourceClone = null;
		PaperSize sizeClone = null;

		if (printerResolution != null) {
			resolutionClone = new PrinterResolution(this.printerResolution.getHorizontal(),
					this.printerResolution.getVertical(), this.printerResolution.getKind());
		}

		if (paperSource != null) {
			sourceClone = new PaperSource(this.paperSource.getName(), this.paperSource.getKind());
		}

		if (paperSize != null) {
			sizeClone = new PaperSize(this.paperSize.getName(), this.paperSize.getWidth(),
					this.paperSize.getHeight());
			// The kind is set separately because the constructor used takes only name, width and
			// height.
			sizeClone.setKind(this.paperSize.getKind());
		}

		PageSettings clone = new PageSettings(this.request, this.color, this.landscape, sizeClone,
				sourceClone, resolutionClone);

		clone.setMargins((Margins) margins.deepClone());

		return clone;
	}

	@Override
	public String toString() {
		return StringUtil.format(
				StringUtil.concat2(StringUtil.concat2(StringUtil.concat2(StringUtil.concat2(StringUtil.concat2(StringUtil.concat2("[PageSettings: Color={0}", ", Landscape={1}"), ", Margins={2}"), ", PaperSize={3}"), ", PaperSource={4}"), ", PrinterResolution={5}"), "]"),
				new Object[]{this.color, this.landscape, this.margins, this.paperSize, this.paperSource,
						this.printerResolution});
	}

	/**
	 * The bounds are the landscape-adjusted paper rectangle at the origin; the target is not
	 * consulted.
	 */
	Rect computeBounds(PrintTarget current) {
		return getEffectiveSize();
	}
}
