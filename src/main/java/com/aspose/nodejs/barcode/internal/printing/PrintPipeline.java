/*
 * Drives one print run: runPipeline picks a destination, lets before-state listeners cancel, calls
 * onStateStart, then runPages loops over pages until the iterator finishes or a page ends the run.
 * Once onStateStart has returned without cancel, after-state listeners and onStateEnd run even if
 * a page throws. Subclasses supply pages through createPage and share the target field, which
 * onStateStart sets and onStateEnd clears.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.devices.PrintTarget;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public abstract class PrintPipeline {
	PrintTarget target;

	protected PrintPipeline() {
	}

	private PrintContext createPageContext(PageSettings settings) {
		// The content rectangle starts at the left and top margins and spans the device bounds
		// minus both margins: bounds 850 by 1100 with margins of 100 give 100, 100, 650, 900.
		Rect deviceBounds = settings.computeBounds(target);
		return new PrintContext(null, new Rect((settings.getMargins().getLeft()), (settings.getMargins().getTop()),
				deviceBounds.getWidth() - (settings.getMargins().getLeft() + settings.getMargins().getRight()),
				deviceBounds.getHeight() - (settings.getMargins().getTop() + settings.getMargins().getBottom())), deviceBounds,
				settings);
	}

	public void onPageEnd(PrintDocument document, PrintContext context) {
	}

	public void onStateEnd(PrintDocument document, ValueHolder state) {
		this.target = null;
	}

	public GraphicsRenderer createPage(PrintDocument document, PrintContext context) {
		return null;
	}

	public void onStateStart(PrintDocument document, ValueHolder state) {
		this.target = document.getSettings().createPrintTarget(document.getLayout());
	}

	void runPipeline(PrintDocument document) {
		int state = isSinglePass() ? (PrintDestination.PrintToPreview)
				: (document.getSettings().isPrintToFile() ? (PrintDestination.PrintToFile) : (PrintDestination.PrintToPrinter));
		ValueHolder state2 = new ValueHolder(state);
		document.fireBeforeState(state2);
		if (state2.isCancel()) {
			// Cancelled before start, so onStateStart and onStateEnd are both skipped.
			document.fireAfterState(state2);
			return;
		}
		this.onStateStart(document, state2);
		if (state2.isCancel()) {
			document.fireAfterState(state2);
			this.onStateEnd(document, state2);
			return;
		}
		// Starts true, so a run whose pages throw still reports cancelled to onStateEnd.
		boolean cancel = true;
		try {
			cancel = runPages(document);
		} finally {
			try {
				document.fireAfterState(state2);
				// After-state listeners see the flag before the page result is merged in.
				state2.setCancel(cancel | state2.isCancel());
			} finally {
				this.onStateEnd(document, state2);
			}
		}
	}

	boolean runPages(PrintDocument document) {
		PrinterSettingsHolder holder = new PrinterSettingsHolder(
				(PageSettings) (document.getLayout().deepClone()));
		PrintContext context;
		do {
			document.fireIterator(holder);
			if (holder.isDone()) {
				// Returning true here or below counts as cancelled in runPipeline.
				return true;
			}

			context = createPageContext(holder.getCurrentSettings());
			context.setTarget(createPage(document, context));
			try {
				document.firePage(context);
				this.onPageEnd(document, context);
			} finally {
				// Runs even if a page listener or onPageEnd throws.
				context.closeTarget();
			}
			if (context.isEnabled()) {
				return true;
			}
		} while (context.isReady());
		return false;
	}

	public boolean isSinglePass() {
		return false;
	}
}
