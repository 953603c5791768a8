/*
 * Stores PDF417 generation options: error level, layout, aspect ratio and macro fields such as
 * segment numbers, file name, timestamp, sender, addressee, size and checksum, along with their
 * include flags. setAspectRatio is the only setter that checks its input; every other setter
 * stores values as given. computeHash folds field hashes in a fixed order with a wrapping int
 * multiplier. toString reports only columns, rows, aspect ratio, compaction mode and error level.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.time.LocalDateTime;

public class Pdf417Settings {

	/**
	 * Deprecated, yet toString and computeHash still read it.
	 */
	private Pdf417CompactionMode compactionMode = Pdf417CompactionMode.AUTO;

	private Pdf417EncodeMode encodeMode = Pdf417EncodeMode.AUTO;
	private Pdf417ErrorLevel errorLevel = Pdf417ErrorLevel.LEVEL_0;
	private boolean truncated;
	private int columns;
	private int rows;
	/**
	 * Stays 0 until it is set, a value that setAspectRatio itself would reject.
	 */
	private float aspectRatio;
	private int macroSegmentIndex;
	private int macroSegmentCount;
	private int macroSegmentId;
	/**
	 * This field, fileTimestamp, sender, addressee and macroCharacter start null, and computeHash
	 * dereferences each of them, so all must be set before hashing.
	 */
	private String fileName;
	private LocalDateTime fileTimestamp;
	private String sender;
	private String addressee;
	private int fileSize;
	private int checksum;
	private int fileIdNumber;
	private int fileSegmentCount;
	/**
	 * Starts as AUTO, like compactionMode and encodeMode; errorLevel starts at LEVEL_0.
	 */
	private Pdf417MacroTerminator macroTerminator = Pdf417MacroTerminator.AUTO;
	private boolean fileNameIncluded;
	private MacroCharacter macroCharacter;
	private boolean timeIncluded;
	private boolean checksumIncluded;

	Pdf417Settings() {

		// Starts the macro segment id at -1, while every other int field starts at 0.
		setMacroSegmentId(-1);
	}

	@Deprecated
	public Pdf417CompactionMode getCompactionMode() {
		return this.compactionMode;
	}

	@Deprecated
	public void setCompactionMode(Pdf417CompactionMode value) {
		this.compactionMode = value;
	}

	public Pdf417EncodeMode getEncodeMode() {
		return this.encodeMode;
	}

	public void setEncodeMode(Pdf417EncodeMode value) {
		this.encodeMode = value;
	}

	public Pdf417ErrorLevel getErrorLevel() {
		return this.errorLevel;
	}

	public void setErrorLevel(Pdf417ErrorLevel value) {
		this.errorLevel = value;
	}

	public boolean isTruncated() {
		return this.truncated;
	}

	public void setTruncated(boolean value) {
		this.truncated = value;
	}

	public int getColumns() {
		return this.columns;
	}

	public void setColumns(int value) {
		this.columns = value;
	}

	public int getRows() {
		return this.rows;
	}

	public void setRows(int value) {
		this.rows = value;
	}

	public float getAspectRatio() {
		return this.aspectRatio;
	}

	public void setAspectRatio(float value) {
		// Zero is rejected as well as negatives, with BarCodeException.
		if (value <= 0) {
			throw new BarCodeException("AspectRatio could not be less or equal to zero.");
		}
		this.aspectRatio = value;
	}

	public int getMacroSegmentIndex() {
		return this.macroSegmentIndex;
	}

	/**
	 * Stored as given, with no check against macroSegmentCount.
	 */
	public void setMacroSegmentIndex(int macroSegmentIndex) {

		this.macroSegmentIndex = macroSegmentIndex;
	}

	public int getMacroSegmentCount() {

		return this.macroSegmentCount;
	}

	public void setMacroSegmentCount(int macroSegmentCount) {

		this.macroSegmentCount = macroSegmentCount;
	}

	public int getMacroSegmentId() {

		return this.macroSegmentId;
	}

	public void setMacroSegmentId(int macroSegmentId) {

		this.macroSegmentId = macroSegmentId;
	}

	public String getFileName() {

		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public LocalDateTime getFileTimestamp() {
		return this.fileTimestamp;
	}

	public void setFileTimestamp(LocalDateTime fileTimestamp) {
		this.fileTimestamp = fileTimestamp;
	}

	public String getSender() {

		return this.sender;
	}

	public void setSender(String sender) {

		this.sender = sender;
	}

	public String getAddressee() {

		return this.addressee;
	}

	public void setAddressee(String addressee) {

		this.addressee = addressee;
	}

	public int getFileSize() {

		return this.fileSize;
	}

	public void setFileSize(int fileSize) {

		this.fileSize = fileSize;
	}

	public int getChecksum() {

		return this.checksum;
	}

	public void setChecksum(int checksum) {

		this.checksum = checksum;
	}

	public int getFileIdNumber() {

		return this.fileIdNumber;
	}

	public void setFileIdNumber(int fileIdNumber) {

		this.fileIdNumber = fileIdNumber;
	}

	public int getFileSegmentCount() {

		return this.fileSegmentCount;
	}

	public void setFileSegmentCount(int fileSegmentCount) {

		this.fileSegmentCount = fileSegmentCount;
	}

	public Pdf417MacroTerminator getMacroTerminator() {

		return this.macroTerminator;
	}

	public void setMacroTerminator(Pdf417MacroTerminator macroTerminator) {

		this.macroTerminator = macroTerminator;
	}

	public boolean isFileNameIncluded() {

		return this.fileNameIncluded;
	}

	public void setFileNameIncluded(boolean fileNameIncluded) {
		this.fileNameIncluded = fileNameIncluded;
	}

	public MacroCharacter getMacroCharacter() {
		return this.macroCharacter;
	}

	public void setMacroCharacter(MacroCharacter macroCharacter) {

		this.macroCharacter = macroCharacter;
	}

	public boolean isTimeIncluded() {
		return this.timeIncluded;
	}

	public void setTimeIncluded(boolean timeIncluded) {

		this.timeIncluded = timeIncluded;
	}

	public boolean isChecksumIncluded() {
		return this.checksumIncluded;
	}

	public void setChecksumIncluded(boolean checksumIncluded) {

		this.checksumIncluded = checksumIncluded;
	}

	public String toString() {
		return StringUtil.format("Col: {0}; Row: {1}; {2}; {3}; {4}", new Object[]{TypeUtil.boxInt(getColumns()),
				TypeUtil.boxInt(getRows()), TypeUtil.box(getAspectRatio()),
				TypeUtil.box(getCompactionMode()),
				TypeUtil.box(getErrorLevel())});
	}

	int computeHash() {
		// One step, as an example: with n = 1 and a field hash h, n becomes -1521134295 + h.
		// Products overflow and wrap modulo 2^32, so the order of the fields changes the result.
		int n = -907737842;
		// encodeMode and macroTerminator do not enter this hash.
		n = n * -1521134295 + getCompactionMode().hashCode();
		n = n * -1521134295 + getErrorLevel().hashCode();
		n = n * -1521134295 + BooleanHelper.toInt(isTruncated());
		n = n * -1521134295 + IntFormatter.hash(getColumns());
		n = n * -1521134295 + IntFormatter.hash(getRows());
		n = n * -1521134295 + FloatComparer.hash(getAspectRatio());
		n = n * -1521134295 + IntFormatter.hash(getMacroSegmentIndex());
		n = n * -1521134295 + IntFormatter.hash(getMacroSegmentCount());
		n = n * -1521134295 + IntFormatter.hash(getMacroSegmentId());
		n = n * -1521134295 + getFileName().hashCode();
		// The timestamp contributes LocalDateTime.hashCode, so equal date-times hash equally.
		n = n * -1521134295 + getFileTimestamp().hashCode();
		n = n * -1521134295 + getSender().hashCode();
		n = n * -1521134295 + getAddressee().hashCode();
		n = n * -1521134295 + IntFormatter.hash(getChecksum());
		n = n * -1521134295 + IntFormatter.hash(getFileSize());
		n = n * -1521134295 + IntFormatter.hash(getFileIdNumber());
		n = n * -1521134295 + IntFormatter.hash(getFileSegmentCount());
		n = n * -1521134295 + BooleanHelper.toInt(isFileNameIncluded());
		n = n * -1521134295 + getMacroCharacter().hashCode();
		n = n * -1521134295 + BooleanHelper.toInt(isTimeIncluded());
		return n * -1521134295 + BooleanHelper.toInt(isChecksumIncluded());
	}
}
