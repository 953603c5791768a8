/*
 * Holds the settings, page layout, pipeline and name of one print job; print hands the document to
 * its pipeline, which calls back into the protected fire methods. Each of the four public listener
 * lists is an anonymous SyncItemList whose instance initializer stores a handler wrapping that
 * list in the matching package-private field, and each fire method calls that handler only when it
 * is set. The layout follows setSettings until setLayout is called once.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.background.Order;
import com.aspose.nodejs.barcode.internal.background.Threadsafe;
import com.aspose.nodejs.barcode.internal.background.ValueSpec;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;

public class PrintDocument implements Disposable2 {
	private PageSettings layout;
	private PrinterSettings settings;
	private PrintPipeline pipeline;
	private String name;
	private boolean hasMargins;
	private boolean layoutAssigned;
	/**
	 * Declared before the list and without an initializer, so the assignment made while the list
	 * is built is not overwritten later in field initialization.
	 */
	DeferredAction beforeStateHandler;
	public final SyncItemList<DeferredAction> beforeStateEvent = new SyncItemList<DeferredAction>() {
		{
			beforeStateHandler = new StateBroadcaster(this);
		}
	};
	DeferredAction afterStateHandler;
	public final SyncItemList<DeferredAction> afterStateEvent = new SyncItemList<DeferredAction>() {
		{
			afterStateHandler = new AfterStateBroadcaster(this);
		}
	};
	DeferredContextAction pageHandler;
	public final SyncItemList<DeferredContextAction> pageEvent = new SyncItemList<DeferredContextAction>() {
		{
			pageHandler = new PageBroadcaster(this);
		}
	};
	PrintTask iteratorHandler;
	public final SyncItemList<PrintTask> iteratorEvent = new SyncItemList<PrintTask>() {
		{
			iteratorHandler = new ForwardingHandler(this);
		}
	};

	public PrintDocument() {
		this.name = "document";
		this.settings = new PrinterSettings();
		// This layout is derived from the initial settings; a later setSettings replaces it unless
		// setLayout was called.
		this.layout = new PageSettings(this.settings);
		this.pipeline = new BarcodePrinter();
		this.hasMargins = false;
	}

	public void print() {
		// Goes through getPipeline rather than the field, so a null pipeline is replaced before
		// running.
		this.getPipeline().runPipeline(this);
	}

	@Override
	public String toString() {
		return StringUtil.concatAll("[PrintDocument ", getName(), "]");
	}

	@Order(level = 0)
	@Threadsafe(threadsafe = false)
	public PageSettings getLayout() {
		return layout;
	}

	@Order(level = 0)
	@Threadsafe(threadsafe = false)
	public void setLayout(PageSettings value) {
		if (value == null) {
			// A null layout becomes a fresh PageSettings, and the layout still counts as assigned.
			value = new PageSettings();
		}
		this.layout = value;
		this.layoutAssigned = true;
	}

	@ValueSpec(label = "document", kind = String.class)
	public String getName() {
		return name;
	}

	@ValueSpec(label = "document", kind = String.class)
	public void setName(String value) {
		if (value == null) {
			value = "";
		}
		this.name = value;
	}

	@Order(level = 0)
	@Threadsafe(threadsafe = false)
	public PrintPipeline getPipeline() {
		if (pipeline == null) {
			pipeline = new BarcodePrinter();
		}
		return pipeline;
	}

	@Order(level = 0)
	@Threadsafe(threadsafe = false)
	public void setPipeline(PrintPipeline value) {
		pipeline = value;
	}

	@Order(level = 0)
	@Threadsafe(threadsafe = false)
	public PrinterSettings getSettings() {
		return settings;
	}

	@Order(level = 0)
	@Threadsafe(threadsafe = false)
	public void setSettings(PrinterSettings value) {
		if (value == null) {
			value = new PrinterSettings();
		}
		this.settings = value;
		// Keeps a layout set through setLayout; otherwise the layout tracks the new settings' page
		// settings.
		if (!this.layoutAssigned) {
			this.layout = value.getPageSettings();
		}
	}

	@ValueSpec(boolValue = false, kind = boolean.class)
	public boolean hasMarginsSet() {
		// Only the top and left margins of the settings' page settings are tested. Once found
		// positive, the flag stays true until setHasMargins(false), and the next call sets it
		// again if they are still positive.
		if (settings.getPageSettings().getMargins().getTop() > 0
				|| settings.getPageSettings().getMargins().getLeft() > 0) {
			hasMargins = true;
		}
		return hasMargins;
	}

	@ValueSpec(boolValue = false, kind = boolean.class)
	public void setHasMargins(boolean value) {
		this.hasMargins = value;
	}

	protected void fireBeforeState(ValueHolder e) {
		if (beforeStateHandler != null) {
			beforeStateHandler.execute(this, e);
		}
	}

	protected void fireAfterState(ValueHolder e) {
		if (afterStateHandler != null) {
			afterStateHandler.execute(this, e);
		}
	}

	protected void firePage(PrintContext e) {
		if (pageHandler != null) {
			pageHandler.execute(this, e);
		}
	}

	protected void fireIterator(PrinterSettingsHolder settings) {
		if (iteratorHandler != null) {
			iteratorHandler.print(this, settings);
		}
	}

	@Override
	public void dispose() {
	}
}
