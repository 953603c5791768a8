/*
 * Parses a color profile's header and tag directory from a stream and returns individual tags,
 * reading a tag's data only when it is first requested. load builds an IccReader, and readHeader
 * fills the shared IccHeader and the tags list. getTag then searches that list and calls loadTag,
 * which reuses the same reader, so a tag that is not yet cached needs a loaded reader.
 * convertStream checks a profile's version through load and then copies the profile byte for byte
 * to another stream.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.Directories;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;
import com.aspose.nodejs.barcode.internal.icctag.LutTag;
import com.aspose.nodejs.barcode.internal.icctag.Tag;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class IccProfile {

	/**
	 * Null before load and after unload; loadTag needs it for any tag that is not yet cached.
	 */
	private IccReader profile;
	private IccHeader header = new IccHeader();
	/**
	 * Directory entries in file order; readHeader clears and refills the list whenever the
	 * rendering intent check passes.
	 */
	private final ObjectList<TagEntry> tags;

	public IccProfile() {
		this.profile = null;
		this.header = new IccHeader();
		this.tags = new ObjectList<TagEntry>();
	}

	/**
	 * Because of the nesting, output is disposed before input, and both are disposed even when the
	 * conversion throws. A missing output directory is created before the output file.
	 */
	public static void convertFile(String inputPath, String outputPath) {
		FileStream input = FileOperations.openReadWriteShared(inputPath);

		try {
			String outputDirectory = Path.getDirectoryName(outputPath);
			if (!Directories.isDirectory2(outputDirectory)) {
				Directories.createDirectory(outputDirectory);
			}

			FileStream output = FileOperations.createReadWrite(outputPath);

			try {
				convertStream(input, output);
			} finally {
				if (output != null) {
					output.dispose();
				}

			}

		} finally {
			if (input != null) {
				input.dispose();
			}

		}
	}

	public static void convertStream(FileStream input, FileStream output) {
		IccProfile profile = new IccProfile();
		profile.load((ColorProfile) input);
		// Masking keeps the low 32 bits. A version field below 67108864 is rejected, and 67108864
		// or more passes.
		if ((profile.header.version & 4294967295L) < 67108864L) {
			throw new ArgumentException("Input profile version is less than v4.");
		} else {
			// load left the input just past the tag table, so the stream is rewound before the
			// whole profile is copied in 32768-byte chunks, until read returns zero or less.
			input.seek(0L, 0);
			byte[] buffer = new byte[32768];

			int bytesRead;
			while ((bytesRead = input.read(buffer, 0, buffer.length)) > 0) {
				output.write(buffer, 0, bytesRead);
			}

			// Overwrite the version field of the copied profile.
			output.seek(8L, 0);
			(new ByteOutput(output)).writeUInt32(2L);
		}
	}

	/**
	 * Replaces any earlier reader and parses at once, so a malformed header throws from here; tag
	 * data is not read yet.
	 */
	public final void load(ColorProfile stream) {
		this.profile = new IccReader(stream);
		this.readHeader();
	}

	/**
	 * Tag data already cached in the list stays available, but getTag on an entry that is not yet
	 * loaded needs a reader again.
	 */
	public final void unload() {
		this.profile = null;
	}

	private void writeHeader(FileStream stream) {
		stream.seek(0L, 0);
		stream.writeByte((byte) this.header.profileSize);
		stream.seek(4L, 0);
		stream.writeByte((byte) this.header.cmmId);
		stream.seek(8L, 0);
		stream.writeByte((byte) this.header.version);
		stream.seek(12L, 0);
		stream.writeByte((byte) this.header.deviceClass);
		stream.seek(16L, 0);
		stream.writeByte((byte) this.header.colorSpace);
		stream.seek(20L, 0);
		stream.writeByte((byte) this.header.pcs);
		stream.seek(24L, 0);
		ByteOutput writer = new ByteOutput(stream);
		writer.writeInt16((short) this.header.date.year);
		writer.writeInt16((short) this.header.date.month);
		writer.writeInt16((short) this.header.date.day);
		writer.writeInt16((short) this.header.date.hours);
		writer.writeInt16((short) this.header.date.minutes);
		writer.writeInt16((short) this.header.date.seconds);
		stream.seek(36L, 0);
		stream.writeByte((byte) this.header.magic);
		stream.seek(40L, 0);
		stream.writeByte((byte) this.header.platform);
		stream.seek(44L, 0);
		stream.writeByte((byte) this.header.flags);
		stream.seek(48L, 0);
		stream.writeByte((byte) this.header.manufacturer);
		stream.seek(52L, 0);
		stream.writeByte((byte) this.header.model);
		stream.seek(56L, 0);
		stream.seek(60L, 0);
		stream.seek(64L, 0);
		stream.writeByte((byte) this.header.renderingIntent);
		stream.seek(68L, 0);
		stream.seek(80L, 0);
		stream.writeByte((byte) this.header.creator);
		stream.seek(84L, 0);
	}

	/**
	 * Reads strictly in file order, so the reads must not be reordered. The header takes 24 + 12 +
	 * 20 + 8 + 4 + 12 + 4 + 16 + 28 = 128 bytes, and the tag count is read from position 128.
	 */
	private void readHeader() {
		this.header.profileSize = this.profile.readUInt32();
		this.header.cmmId = this.profile.readUInt32();
		this.header.version = this.profile.readUInt32();
		this.header.deviceClass = this.profile.readUInt32() & 4294967295L;
		this.header.colorSpace = this.profile.readUInt32() & 4294967295L;
		this.header.pcs = this.profile.readUInt32() & 4294967295L;
		this.header.date.year = this.profile.readUInt16();
		this.header.date.month = this.profile.readUInt16();
		this.header.date.day = this.profile.readUInt16();
		this.header.date.hours = this.profile.readUInt16();
		this.header.date.minutes = this.profile.readUInt16();
		this.header.date.seconds = this.profile.readUInt16();
		this.header.magic = this.profile.readUInt32();
		this.header.platform = this.profile.readUInt32() & 4294967295L;
		this.header.flags = this.profile.readUInt32() & 4294967295L;
		this.header.manufacturer = this.profile.readUInt32();
		this.header.model = this.profile.readUInt32();
		this.header.attributes = this.profile.readInt64();
		this.header.renderingIntent = (int) this.profile.readUInt32();
		// Each component is a 32-bit value with 16 fractional bits; a raw 98304 gives 98304 /
		// 65536 = 1.5.
		this.header.illuminant.xComponent = (float) (this.profile.readUInt32() & 4294967295L) / 65536.0F;
		this.header.illuminant.yComponent = (float) (this.profile.readUInt32() & 4294967295L) / 65536.0F;
		this.header.illuminant.zComponent = (float) (this.profile.readUInt32() & 4294967295L) / 65536.0F;
		this.header.creator = this.profile.readUInt32();
		this.header.profileId = this.profile.readBytes(16);
		this.header.reserved = this.profile.readBytes(28);
		// Checks run only after the whole header is read, so a failure leaves the header object
		// partly overwritten. The tag table is parsed only for intents 0 to 3.
		if ((this.header.magic & 4294967295L) != SIGNATURE) {
			throw new ColorProfileException();
		} else if (this.header.renderingIntent == 3 || this.header.renderingIntent == 0
				|| this.header.renderingIntent == 1 || this.header.renderingIntent == 2) {
			this.tags.clear();
			// One scratch record is refilled for each entry; duplicate() and the copy made by
			// TagEntry keep every stored entry independent of it.
			TagRecord record = new TagRecord();
			long tagCount = this.profile.readUInt32();

			// Each entry is three 32-bit values, or 12 bytes, so a count of 3 reads 36 bytes after
			// the count.
			for (int index = 0; (long) index < (tagCount & 4294967295L); ++index) {
				record.signature = (int) this.profile.readUInt32();
				record.offset = this.profile.readUInt32();
				record.size = this.profile.readUInt32();
				this.tags.addItem(new TagEntry(record.duplicate()));
			}

		} else {
			throw new ColorProfileException(StringUtil.format("Invalid rendering intent {0}",
					new Object[] { EnumFormatter.toName(RenderingIntent.class, this.header.renderingIntent) }));
		}
	}

	/**
	 * A linear search that returns the first entry with the signature, so a later entry with the
	 * same signature is never reached. Returns null when none matches, and the enumerator is
	 * disposed on every exit.
	 */
	public final Tag getTag(int signature) {
		TagEntry found = null;
		Iterator iterator = this.tags.getEnumerator();

		try {
			TagEntry entry;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				entry = (TagEntry) iterator.next();
			} while (entry.getTagRecord().signature != signature);

			found = entry;
		} finally {
			if (TypeUtil.is(iterator, Disposable2.class)) {
				((Disposable2) iterator).dispose();
			}

		}

		if (found == null) {
			return null;
		}

		// Tag data is read on first access.
		if (found.getTagData() == null) {
			this.loadTag(found);
		}

		return found.getTagData();
	}

	/**
	 * The tag type signature is read first to choose the Tag subclass. The stream is then rewound
	 * to the offset so that read() sees the tag from its first byte.
	 */
	private void loadTag(TagEntry entry) {
		this.profile.seek(entry.getTagRecord().offset & 4294967295L);
		Tag tag = Tag.create((int) this.profile.readUInt32());
		this.profile.seek(entry.getTagRecord().offset & 4294967295L);
		tag.read(this.profile);

		// AtoB tables get a range from the header color space to the PCS, and BtoA tables get the
		// reverse. Other signatures, and tags that are not LutTag, are stored as read.
		switch (entry.getTagRecord().signature) {
		case TagSignature.AtoB0Tag:
		case TagSignature.AtoB1Tag:
		case TagSignature.AtoB2Tag:
			LutTag forwardLut = TypeUtil.as(tag, LutTag.class);
			if (forwardLut != null) {
				forwardLut.setRange(this.getHeader().colorSpace, this.getHeader().pcs);
			}
			break;
		case TagSignature.BtoA0Tag:
		case TagSignature.BtoA1Tag:
		case TagSignature.BtoA2Tag:
			LutTag reverseLut = TypeUtil.as(tag, LutTag.class);
			if (reverseLut != null) {
				reverseLut.setRange(this.getHeader().pcs, this.getHeader().colorSpace);
			}
		}

		entry.setTagData(tag);
	}

	public final IccHeader getHeader() {
		return this.header;
	}

	/**
	 * These compare the header's color space field, so before load they reflect a freshly built
	 * IccHeader.
	 */
	public final boolean isCmyk() {
		return this.header.colorSpace == ColorSpace.CMYK_DATA;
	}

	public final boolean isRgb() {
		return this.header.colorSpace == ColorSpace.RGB_DATA;
	}

	public final boolean isGray() {
		return this.header.colorSpace == ColorSpace.GRAY_DATA;
	}

	/**
	 * The value expected in the signature field at offset 36; readHeader throws
	 * ColorProfileException for any other value.
	 */
	public static final long SIGNATURE = 1633907568L;

}
