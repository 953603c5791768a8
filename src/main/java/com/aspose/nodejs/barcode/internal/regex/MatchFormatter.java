package com.aspose.nodejs.barcode.internal.regex;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

/**
 * Formats regular expression matches, synchronously or asynchronously.
 */
public abstract class MatchFormatter extends AbstractType {

	/**
	 * Method used to format a single match and returns it.
	 */
	public abstract String formatMatch(RegexMatch match);

	/**
	 * Begins execute matches formatting.
	 */
	public final AsyncHandle beginFormat(final RegexMatch match, ResultAction callback, Object state) {
		// The task stores the result on this formatter. Overlapping begins on one formatter share
		// one result slot.
		return Tasks.begin(new Task(this, callback, state) {
			@Override
			public void run() {
				MatchFormatter.this.setResult(MatchFormatter.this.formatMatch(match));
			}
		});
	}

	/**
	 * Ends execute matches formatting.
	 */
	public final String endFormat(AsyncHandle ar) {
		// The result is read only after Tasks.end for the handle.
		Tasks.end(this, ar);
		return TypeUtil.unboxTo(getResult(), String.class);

	}
}
