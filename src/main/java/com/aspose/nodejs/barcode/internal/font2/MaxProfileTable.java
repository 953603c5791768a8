/*
 * Parses and writes the maximum profile table. Version 0.5 carries only the glyph count, version
 * 1.0 adds the full set of limits, and any other version is rejected. write follows the same
 * version cutoff, so its output matches the layout that was read.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;

public class MaxProfileTable extends FontTable
{
	public long version;
	public int numGlyphs;
	public int maxPoints;
	public int maxContours;
	public int maxCompositePoints;
	public int maxCompositeContours;
	public int maxZones;
	public int maxTwilightPoints;
	public int maxStorage;
	public int maxFunctionDefs;
	public int maxInstructionDefs;
	public int maxStackElements;
	public int maxSizeOfInstructions;
	public int maxComponentElements;
	public int maxComponentDepth; 


	public MaxProfileTable(BinaryReader reader) 
	{
		this.version = reader.readLong();
		this.numGlyphs = reader.readBigEndianInt();
		// The 0.5 form ends after numGlyphs, so all the limit fields stay 0.
		if ((this.version & 0xffffffffL) == 0x00005000L) {
			return;
		}
		// Only the low 32 bits of the version are checked, against 0x00010000.
		if ((this.version & 0xffffffffL) != 0x00010000L) {
			throw new NotSupportedException("Unsupported maximum profile version.");
		}
		this.maxPoints = reader.readBigEndianInt();
		this.maxContours = reader.readBigEndianInt();
		this.maxCompositePoints = reader.readBigEndianInt();
		this.maxCompositeContours = reader.readBigEndianInt();
		this.maxZones = reader.readBigEndianInt();
		this.maxTwilightPoints = reader.readBigEndianInt();
		this.maxStorage = reader.readBigEndianInt();
		this.maxFunctionDefs = reader.readBigEndianInt();
		this.maxInstructionDefs = reader.readBigEndianInt();
		this.maxStackElements = reader.readBigEndianInt();
		this.maxSizeOfInstructions = reader.readBigEndianInt();
		this.maxComponentElements = reader.readBigEndianInt();
		this.maxComponentDepth = reader.readBigEndianInt();
	}

	@Override
	public void write(BinaryWriter writer) {
		writer.writeLong(this.version);
		// Each count is written as 16 bits, so values above 65535 keep only their low 16 bits.
		writer.writeShort(this.numGlyphs & 0xffff);
		// Stops at the same point as the constructor, so a 0.5 table is written without limits.
		if ((this.version & 0xffffffffL) == 0x00005000L) {
			return;
		}
		// Limits are written in the order they were read, which the table layout requires.
		writer.writeShort(this.maxPoints & 0xffff);
		writer.writeShort(this.maxContours & 0xffff);
		writer.writeShort(this.maxCompositePoints & 0xffff);
		writer.writeShort(this.maxCompositeContours & 0xffff);
		writer.writeShort(this.maxZones & 0xffff);
		writer.writeShort(this.maxTwilightPoints & 0xffff);
		writer.writeShort(this.maxStorage & 0xffff);
		writer.writeShort(this.maxFunctionDefs & 0xffff);
		writer.writeShort(this.maxInstructionDefs & 0xffff);
		writer.writeShort(this.maxStackElements & 0xffff);
		writer.writeShort(this.maxSizeOfInstructions & 0xffff);
		writer.writeShort(this.maxComponentElements & 0xffff);
		writer.writeShort(this.maxComponentDepth & 0xffff);
	}
}
