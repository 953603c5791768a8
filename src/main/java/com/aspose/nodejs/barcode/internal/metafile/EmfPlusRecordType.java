/*
 * Registers the name and numeric code of each of the 58 EMF+ record types with EnumBase, backed by
 * Short, when the class is first initialised. The class holds no state, and its private
 * constructor prevents instances, so it is used only through the registered values.
 */
package com.aspose.nodejs.barcode.internal.metafile;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * The record types of EMF+ (MS-EMFPLUS), numbered from 0x4001.
 */
public final class EmfPlusRecordType extends EnumBase
{
	static
	{
		// Short is wide enough here: the largest code, 0x403A = 16442, is below 32767.
		EnumBase.register(new EnumBase.SimpleEnumInfo(EmfPlusRecordType.class, Short.class)
		{
			{
				// The codes run from 0x4001 to 0x403A without gaps, so a code minus 0x4001 gives
				// its place in this list: Comment, 0x4003, is at place 2.
				addValue("Header", 0x4001L);
				addValue("EndOfFile", 0x4002L);
				addValue("Comment", 0x4003L);
				addValue("GetDC", 0x4004L);
				addValue("MultiFormatStart", 0x4005L);
				addValue("MultiFormatSection", 0x4006L);
				addValue("MultiFormatEnd", 0x4007L);
				addValue("Object", 0x4008L);
				addValue("Clear", 0x4009L);
				addValue("FillRects", 0x400AL);
				addValue("DrawRects", 0x400BL);
				addValue("FillPolygon", 0x400CL);
				addValue("DrawLines", 0x400DL);
				addValue("FillEllipse", 0x400EL);
				addValue("DrawEllipse", 0x400FL);
				addValue("FillPie", 0x4010L);
				addValue("DrawPie", 0x4011L);
				addValue("DrawArc", 0x4012L);
				addValue("FillRegion", 0x4013L);
				addValue("FillPath", 0x4014L);
				addValue("DrawPath", 0x4015L);
				addValue("FillClosedCurve", 0x4016L);
				addValue("DrawClosedCurve", 0x4017L);
				addValue("DrawCurve", 0x4018L);
				addValue("DrawBeziers", 0x4019L);
				addValue("DrawImage", 0x401AL);
				addValue("DrawImagePoints", 0x401BL);
				addValue("DrawString", 0x401CL);
				addValue("SetRenderingOrigin", 0x401DL);
				addValue("SetAntiAliasMode", 0x401EL);
				addValue("SetTextRenderingHint", 0x401FL);
				addValue("SetTextContrast", 0x4020L);
				addValue("SetInterpolationMode", 0x4021L);
				addValue("SetPixelOffsetMode", 0x4022L);
				addValue("SetCompositingMode", 0x4023L);
				addValue("SetCompositingQuality", 0x4024L);
				addValue("Save", 0x4025L);
				addValue("Restore", 0x4026L);
				addValue("BeginContainer", 0x4027L);
				addValue("BeginContainerNoParams", 0x4028L);
				addValue("EndContainer", 0x4029L);
				addValue("SetWorldTransform", 0x402AL);
				addValue("ResetWorldTransform", 0x402BL);
				addValue("MultiplyWorldTransform", 0x402CL);
				addValue("TranslateWorldTransform", 0x402DL);
				addValue("ScaleWorldTransform", 0x402EL);
				addValue("RotateWorldTransform", 0x402FL);
				addValue("SetPageTransform", 0x4030L);
				addValue("ResetClip", 0x4031L);
				addValue("SetClipRect", 0x4032L);
				addValue("SetClipPath", 0x4033L);
				addValue("SetClipRegion", 0x4034L);
				addValue("OffsetClip", 0x4035L);
				addValue("DrawDriverString", 0x4036L);
				addValue("StrokeFillPath", 0x4037L);
				addValue("SerializableObject", 0x4038L);
				addValue("SetTSGraphics", 0x4039L);
				// SetTSClip closes the range; a new record type added after it would take 0x403B
				// to keep the codes contiguous.
				addValue("SetTSClip", 0x403AL);
			}
		});
	}

	/**
	 * Private, so the type is used only through the values registered above.
	 */
	private EmfPlusRecordType()
	{
	}
}
