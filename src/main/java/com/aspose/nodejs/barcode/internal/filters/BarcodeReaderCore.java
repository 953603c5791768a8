/*
 * Holds the state of one barcode read: a page reader built from a bitmap, decode hints, reading
 * options, decode settings and the results of the last run. Setting a new image or new hints drops
 * the previous results. recognize requires an image and runs a DecodeTask over this object. While
 * that task runs, its tracker is stored as the session, so releaseSession or reset can cancel it.
 * The decoded results are then converted into the public result array, and reset disposes the
 * image and cancels any running session.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DecodeSettings;
import com.aspose.barcode.barcoderecognition.DecodeSettingsCopier;
import com.aspose.barcode.barcoderecognition.ReadingOptions;
import com.aspose.barcode.barcoderecognition.ReadingOptionsFactory;
import com.aspose.barcode.barcoderecognition.ResultFactory;
import com.aspose.nodejs.barcode.internal.cancellation.Action;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.licensing.DefaultLicenseChecker;
import com.aspose.nodejs.barcode.internal.licensing.LicenseChecker;
import com.aspose.nodejs.barcode.internal.pipeline.PageBitmapReader;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

import java.util.List;

public class BarcodeReaderCore {
	/**
	 * Set only while recognize is running and cleared in its finally block, so a decode that
	 * throws does not leave the tracker behind.
	 */
	Action session = null;
	private final LicenseChecker watermark;
	private int region;

	public PageBitmapReader image;
	private DecodeHint settings;
	public ReadingOptions hints;
	private DecodeSettings options;
	public BarCodeResult[] barcodes;

	public BarcodeReaderCore() {
		// The checker is built once with the evaluation message, and getWatermarkMessage hands out
		// this same instance.
		this.watermark = new DefaultLicenseChecker(StringUtil.concatAll(new String[] {
				"Recognized by Aspose Barcode Reader evaluation version. Only Code39 can be recognized without restrictions. ", 
				"Please buy license to use Aspose Barcode Reader without watermarks." }));
		image = null;
		settings = BarcodeTypes.OTHER_TYPES;
		hints = ReadingOptionsFactory.create();
		options = DecodeSettings.createNormalQuality();
		barcodes = new BarCodeResult[0];
		setSettings(BarcodeTypes.OTHER_TYPES);
	}

	public LicenseChecker getWatermarkMessage() {
		return watermark;
	}

	public final int getRegion() {
		return this.region;
	}

	public final void setRegion(int value) {
		this.region = value;
	}

	/**
	 * A null bitmap is ignored and the current image and results are kept; otherwise the whole
	 * bitmap becomes the page and old results are dropped.
	 */
	public void setImage(Bitmap value) {
		if (null == value)
			return;
		this.image = new PageBitmapReader(value);
		clearBarcodes();
	}

	/**
	 * Same as the one-argument overload, but reading is limited to the given area; a null area is
	 * passed on unchecked.
	 */
	public void setImage(Bitmap value, Rect area) {
		if (null == value)
			return;
		this.image = new PageBitmapReader(value, area);
		this.clearBarcodes();
	}

	/**
	 * Unlike the single-area overload, a null area array is also ignored, leaving image and
	 * results untouched.
	 */
	public void setImage(Bitmap value, Rect[] areas) {
		if ((null == value) || (null == areas))
			return;
		this.image = new PageBitmapReader(value, areas);
		this.clearBarcodes();
	}

	public void setSettings(DecodeHint value) {
		if (null == value)
			return;
		this.settings = value;

		clearBarcodes();
	}

	public DecodeHint getSettings() {
		return this.settings;
	}

	public DecodeSettings getOptions() {
		return this.options;
	}

	public void setOptions(DecodeSettings value) {
		// Values are copied into the existing options object rather than replacing it, so an
		// object returned earlier by getOptions reflects the change; null is ignored.
		if (null != value)
			DecodeSettingsCopier.copySettings(value, this.options);
	}

	/**
	 * Returns true only when a session was present and its cancel call did not throw. The field is
	 * read once into a local so that recognize clearing it between the check and the call cannot
	 * cause a null dereference.
	 */
	public boolean releaseSession() {
		Action current = session;
		try {
			if (null == current)
				return false;
			current.cancel();
			return true;
		} catch (Exception ignored) {
			return false;
		}
	}

	/**
	 * After this, recognize throws until a new image is set. The session is detached before cancel
	 * so it is cleared even when cancel throws, and any such exception is swallowed.
	 */
	public void reset(boolean waitFinish) {
		if (this.image != null) {
			this.image.dispose();
			this.image = null;
		}
		if (null != session) {
			Action current = session;
			session = null;
			try {
				current.cancel();
			} catch (Exception ignored) {
			}
		}
		barcodes = new BarCodeResult[0];
	}

	public BarCodeResult[] recognize() {
		if (this.image == null) {
			throw new BarCodeException("No image found to recognize. Please set with the BarCodeReader methods.");
		} else {
			this.clearBarcodes();
			// The task reads its inputs from this object, and its tracker is published before
			// decode starts so another thread can cancel it through releaseSession.
			DecodeTask task = new DecodeTask(this);
			session = task.getTracker();
			try {
				List<BarcodeResult> decodeResults = task.decode();
				// Results are replaced only after decode returns; if it throws, barcodes stays the
				// empty array set by clearBarcodes above.
				barcodes = new BarCodeResult[decodeResults.size()];
				for (int i = 0; i < decodeResults.size(); i++)
					barcodes[i] = ResultFactory.create(decodeResults.get(i));
			} finally {
				session = null;
			}
			return barcodes;
		}
	}

	private void clearBarcodes() {
		barcodes = new BarCodeResult[0];
	}
}
