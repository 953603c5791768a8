/*
 * Gathers EMF record type codes as long constants in a class that cannot be instantiated from
 * outside. When the class initializes, it registers each code with EnumBase under a PascalCase
 * name, through a SimpleEnumInfo whose value type is Long. Each constant is added exactly once, in
 * declaration order. Adding a code therefore means declaring the constant and adding a matching
 * addValue line.
 */
package com.aspose.nodejs.barcode.internal.metafile;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * * The EMF record type of Enumeration
 */
public final class EmfRecordType extends EnumBase
{
	/**
	 * Zero code, registered as EmfNone, one below the header code.
	 */
	public static final long EMF_NONE = 0x0L;
	/**
	 * The header record opens an EMF stream; its end-of-file counterpart has code 0xe.
	 */
	public static final long EMF_HEADER = 0x1L;
	/**
	 * Codes 0x2 to 0x8 cover the Bezier, polygon and polyline families. Their 16-suffixed forms at
	 * 0x55 to 0x5b follow the same order, so subtracting 0x2 from one code and 0x55 from the other
	 * gives matching positions. For example, EMF_POLY_LINE 0x4 and EMF_POLY_LINE_16 0x57 both sit
	 * at position 2.
	 */
	public static final long EMF_POLY_BEZIER = 0x2L;
	public static final long EMF_POLYGON = 0x3L;
	public static final long EMF_POLY_LINE = 0x4L;
	public static final long EMF_POLY_BEZIER_TO = 0x5L;
	public static final long EMF_POLY_LINE_TO = 0x6L;
	public static final long EMF_POLY_POLY_LINE = 0x7L;
	public static final long EMF_POLY_POLYGON = 0x8L;
	/**
	 * Codes 0x9 to 0xc set window and viewport extents and origins. The scaling counterparts for
	 * viewport and window extents sit at 0x1f and 0x20.
	 */
	public static final long EMF_SET_WINDOW_EXT_EX = 0x9L;
	public static final long EMF_SET_WINDOW_ORG_EX = 0xaL;
	public static final long EMF_SET_VIEWPORT_EXT_EX = 0xbL;
	public static final long EMF_SET_VIEWPORT_ORG_EX = 0xcL;
	/**
	 * The brush origin code 0xd comes just before the end-of-file code 0xe, which falls inside the
	 * run of state-setting codes rather than at the end of the list.
	 */
	public static final long EMF_SET_BRUSH_ORG_EX = 0xdL;
	public static final long EMF_EOF = 0xeL;
	/**
	 * Codes 0xf to 0x19 set single device state values: pixel, mapper flags, map mode, background
	 * mode, fill mode, ROP2, stretch mode, text alignment, colour adjustment, and text and
	 * background colours.
	 */
	public static final long EMF_SET_PIXEL_V = 0xfL;
	public static final long EMF_SET_MAPPER_FLAGS = 0x10L;
	public static final long EMF_MAP_MODE = 0x11L;
	public static final long EMF_SET_BK_MODE = 0x12L;
	public static final long EMF_SET_POLY_FILL_MODE = 0x13L;
	public static final long EMF_SET_ROP2 = 0x14L;
	public static final long EMF_SET_STRECH_BLT_MODE = 0x15L;
	public static final long EMF_SET_TEXT_ALIGN = 0x16L;
	public static final long EMF_SET_COLOR_ADJUSTMENT = 0x17L;
	public static final long EMF_SET_TEXT_COLOR = 0x18L;
	public static final long EMF_SET_BK_COLOR = 0x19L;
	/**
	 * Codes 0x1a to 0x1e adjust clipping and the current position: offsetting the clip region,
	 * moving to a point, setting the meta region, and excluding or intersecting a clip rectangle.
	 */
	public static final long EMF_OFFSET_CLIP_RGN = 0x1aL;
	public static final long EMF_MOVE_TO_EX = 0x1bL;
	public static final long EMF_SET_META_RGN = 0x1cL;
	public static final long EMF_EXCLUDE_CLIP_RECT = 0x1dL;
	public static final long EMF_INTERSECT_CLIP_RECT = 0x1eL;
	public static final long EMF_SCALE_VIEWPORT_EXT_EX = 0x1fL;
	public static final long EMF_SCALE_WINDOW_EXT_EX = 0x20L;
	/**
	 * Saving and restoring the device context use the adjacent codes 0x21 and 0x22. Setting and
	 * modifying the world transform follow at 0x23 and 0x24.
	 */
	public static final long EMF_SAVE_DC = 0x21L;
	public static final long EMF_RESTORE_DC = 0x22L;
	public static final long EMF_SET_WORLD_TRANSFORM = 0x23L;
	public static final long EMF_MODIFY_WORLD_TRANSFORM = 0x24L;
	/**
	 * Codes 0x25 to 0x28 select, create and delete graphics objects. Further creation codes for
	 * brushes and pens appear at 0x5d to 0x5f, and the font creation code is 0x52.
	 */
	public static final long EMF_SELECT_OBJECT = 0x25L;
	public static final long EMF_CREATE_PEN = 0x26L;
	public static final long EMF_CREATE_BRUSH_IN_DIRECT = 0x27L;
	public static final long EMF_DELETE_OBJECT = 0x28L;
	/**
	 * Codes 0x29 to 0x2f draw shapes, from angle arcs through ellipse, rectangle, rounded
	 * rectangle, arc, chord and pie.
	 */
	public static final long EMF_ANGLE_ARC = 0x29L;
	public static final long EMF_ELLIPSE = 0x2aL;
	public static final long EMF_RECTANGLE = 0x2bL;
	public static final long EMF_ROUND_RECT = 0x2cL;
	public static final long EMF_ARC = 0x2dL;
	public static final long EMF_CHORD = 0x2eL;
	public static final long EMF_PIE = 0x2fL;
	/**
	 * Palette handling spans 0x30 to 0x34; the palette colour-correction code sits later, at 0x6f.
	 */
	public static final long EMF_SELECT_PALETTE = 0x30L;
	public static final long EMF_CREATE_PALETTE = 0x31L;
	public static final long EMF_SET_PALETTE_ENTRIES = 0x32L;
	public static final long EMF_RESIZE_PALETTE = 0x33L;
	public static final long EMF_REALIZE_PALETTE = 0x34L;
	/**
	 * Codes 0x35 to 0x3a cover flood fill, line-to and arc-to continuation, poly draw, arc
	 * direction and miter limit.
	 */
	public static final long EMF_EXT_FLOOD_FILL = 0x35L;
	public static final long EMF_LINE_TO = 0x36L;
	public static final long EMF_ARC_TO = 0x37L;
	public static final long EMF_POLY_DRAW = 0x38L;
	public static final long EMF_SET_ARC_DIRECTION = 0x39L;
	public static final long EMF_SET_MITER_LIMIT = 0x3aL;
	/**
	 * Path codes run from 0x3b to 0x44, starting with begin and end path and finishing with abort.
	 * Close figure, fill, stroke-and-fill, stroke, flatten, widen and clip-path selection lie
	 * between.
	 */
	public static final long EMF_BEGIN_PATH = 0x3bL;
	public static final long EMF_END_PATH = 0x3cL;
	public static final long EMF_CLOSE_FIGURE = 0x3dL;
	public static final long EMF_FILL_PATH = 0x3eL;
	public static final long EMF_STROKE_AND_FILL_PATH = 0x3fL;
	public static final long EMF_STROKE_PATH = 0x40L;
	public static final long EMF_FLATTEN_PATH = 0x41L;
	public static final long EMF_WIDEN_PATH = 0x42L;
	public static final long EMF_SELECT_CLIP_PATH = 0x43L;
	public static final long EMF_ABORT_PATH = 0x44L;
	/**
	 * Numbering resumes at 0x46 after 0x44. Region operations follow from 0x47 to 0x4b.
	 */
	public static final long EMF_COMMENT = 0x46L;
	public static final long EMF_FILL_RGN = 0x47L;
	public static final long EMF_FRAME_RGN = 0x48L;
	public static final long EMF_INVERT_RGN = 0x49L;
	public static final long EMF_PAINT_RGN = 0x4aL;
	public static final long EMF_EXT_SELECT_CLIP_RGN = 0x4bL;
	/**
	 * Image transfer codes run from 0x4c to 0x51. Alpha blending at 0x72 and transparent transfer
	 * at 0x74 extend the same family later.
	 */
	public static final long EMF_BIT_BLT = 0x4cL;
	public static final long EMF_STRETCH_BLT = 0x4dL;
	public static final long EMF_MASK_BLT = 0x4eL;
	public static final long EMF_PLG_BLT = 0x4fL;
	public static final long EMF_SET_DI_BITS_TO_DEVICE = 0x50L;
	public static final long EMF_STRETCH_DI_BITS = 0x51L;
	/**
	 * Font creation and two text output codes occupy 0x52 to 0x54. The A and W suffixes mark
	 * paired variants, as they do again for poly text output at 0x60 and 0x61.
	 */
	public static final long EMF_EXT_CREATE_FONT_IN_DIRECT_W = 0x52L;
	public static final long EMF_EXT_TEXT_OUT_A = 0x53L;
	public static final long EMF_EXT_TEXT_OUT_W = 0x54L;
	public static final long EMF_POLY_BEZIER_16 = 0x55L;
	public static final long EMF_POLYGON_16 = 0x56L;
	public static final long EMF_POLY_LINE_16 = 0x57L;
	public static final long EMF_POLY_BEZIER_TO_16 = 0x58L;
	public static final long EMF_POLY_LINE_TO_16 = 0x59L;
	public static final long EMF_POLY_POLY_LINE_16 = 0x5aL;
	public static final long EMF_POLY_POLYGON_16 = 0x5bL;
	/**
	 * Closes the 16-suffixed run at 0x5c as the counterpart of EMF_POLY_DRAW at 0x38.
	 */
	public static final long EMF_POLY_DRAW_16 = 0x5cL;
	public static final long EMF_CREATE_MONO_BRUSH = 0x5dL;
	public static final long EMF_CREATE_DIB_PATTERN_BRUSH_PT = 0x5eL;
	public static final long EMF_EXT_CREATE_PEN = 0x5fL;
	public static final long EMF_POLY_TEXT_OUT_A = 0x60L;
	public static final long EMF_POLY_TEXT_OUT_W = 0x61L;
	/**
	 * Colour management codes span 0x62 to 0x65. Related profile, colour-matching and colour-space
	 * creation codes appear at 0x70, 0x71, 0x79 and 0x7a.
	 */
	public static final long EMF_SET_ICM_MODE = 0x62L;
	public static final long EMF_CREATE_COLOR_SPACE = 0x63L;
	public static final long EMF_SET_COLOR_SPACE = 0x64L;
	public static final long EMF_DELETE_COLOR_SPACE = 0x65L;
	/**
	 * Codes 0x66 to 0x6a cover the GLS records, pixel format and two escape kinds. The next code
	 * used after them is 0x6c.
	 */
	public static final long EMF_GLS_RECORD = 0x66L;
	public static final long EMF_GLS_BOUNDED_RECORD = 0x67L;
	public static final long EMF_PIXEL_FORMAT = 0x68L;
	public static final long EMF_DRAW_ESCAPE = 0x69L;
	public static final long EMF_EXT_ESCAPE = 0x6aL;
	/**
	 * Codes 0x6c to 0x6e mix small text output, UFI mapping and named escapes.
	 */
	public static final long EMF_SMALL_TEXT_OUT = 0x6cL;
	public static final long EMF_FORCE_UFI_MAPPING = 0x6dL;
	public static final long EMF_NAMED_ESCAPE = 0x6eL;
	public static final long EMF_COLOR_CORRECT_PALETTE = 0x6fL;
	public static final long EMF_SET_ICM_PROFILE_A = 0x70L;
	public static final long EMF_SET_ICM_PROFILE_W = 0x71L;
	/**
	 * After 0x74 the numbering skips to 0x76 for gradient fill.
	 */
	public static final long EMF_ALPHA_BLEND = 0x72L;
	public static final long EMF_SET_LAYOUT = 0x73L;
	public static final long EMF_TRANSPARENT_BLT = 0x74L;
	public static final long EMF_GRADIENT_FILL = 0x76L;
	public static final long EMF_SET_LINKED_UFIS = 0x77L;
	public static final long EMF_SET_TEXT_JUSTIFICATION = 0x78L;
	public static final long EMF_COLOR_MATCH_TO_TARGET_W = 0x79L;
	/**
	 * 0x7a is the highest code declared.
	 */
	public static final long EMF_CREATE_COLOR_SPACE_W = 0x7aL;
	
	/**
	 * A private constructor keeps outside code from creating instances, so the class only carries
	 * constants.
	 */
	private EmfRecordType()
	{
	}
	
	/**
	 * The fields are compile-time constants, so reading them is inlined and does not initialize
	 * this class. This block therefore runs only when the class is initialized some other way.
	 */
	static
	{
		// The double-brace form creates an anonymous SimpleEnumInfo subclass whose instance
		// initializer calls addValue before register receives the object. Long.class matches the
		// long fields, which box to Long.
		EnumBase.register(new EnumBase.SimpleEnumInfo(EmfRecordType.class, Long.class)
		{ {
				// Each addValue pairs a PascalCase display name with one constant; the zero code
				// gets the name EmfNone.
				addValue("EmfNone", EMF_NONE);
				addValue("EmfHeader", EMF_HEADER);
				addValue("EmfPolyBezier", EMF_POLY_BEZIER);
				addValue("EmfPolygon", EMF_POLYGON);
				addValue("EmfPolyLine", EMF_POLY_LINE);
				addValue("EmfPolyBezierTo", EMF_POLY_BEZIER_TO);
				addValue("EmfPolyLineTo", EMF_POLY_LINE_TO);
				addValue("EmfPolyPolyLine", EMF_POLY_POLY_LINE);
				addValue("EmfPolyPolygon", EMF_POLY_POLYGON);
				addValue("EmfSetWindowExtEx", EMF_SET_WINDOW_EXT_EX);
				addValue("EmfSetWindowOrgEx", EMF_SET_WINDOW_ORG_EX);
				addValue("EmfSetViewportExtEx", EMF_SET_VIEWPORT_EXT_EX);
				addValue("EmfSetViewportOrgEx", EMF_SET_VIEWPORT_ORG_EX);
				addValue("EmfSetBrushOrgEx", EMF_SET_BRUSH_ORG_EX);
				addValue("EmfEof", EMF_EOF);
				addValue("EmfSetPixelV", EMF_SET_PIXEL_V);
				addValue("EmfSetMapperFlags", EMF_SET_MAPPER_FLAGS);
				addValue("EmfMapMode", EMF_MAP_MODE);
				addValue("EmfSetBkMode", EMF_SET_BK_MODE);
				addValue("EmfSetPolyFillMode", EMF_SET_POLY_FILL_MODE);
				addValue("EmfSetRop2", EMF_SET_ROP2);
				addValue("EmfSetStrechBltMode", EMF_SET_STRECH_BLT_MODE);
				addValue("EmfSetTextAlign", EMF_SET_TEXT_ALIGN);
				addValue("EmfSetColorAdjustment", EMF_SET_COLOR_ADJUSTMENT);
				addValue("EmfSetTextColor", EMF_SET_TEXT_COLOR);
				addValue("EmfSetBkColor", EMF_SET_BK_COLOR);
				addValue("EmfOffsetClipRgn", EMF_OFFSET_CLIP_RGN);
				addValue("EmfMoveToEx", EMF_MOVE_TO_EX);
				addValue("EmfSetMetaRgn", EMF_SET_META_RGN);
				addValue("EmfExcludeClipRect", EMF_EXCLUDE_CLIP_RECT);
				addValue("EmfIntersectClipRect", EMF_INTERSECT_CLIP_RECT);
				addValue("EmfScaleViewportExtEx", EMF_SCALE_VIEWPORT_EXT_EX);
				addValue("EmfScaleWindowExtEx", EMF_SCALE_WINDOW_EXT_EX);
				addValue("EmfSaveDc", EMF_SAVE_DC);
				addValue("EmfRestoreDc", EMF_RESTORE_DC);
				addValue("EmfSetWorldTransform", EMF_SET_WORLD_TRANSFORM);
				addValue("EmfModifyWorldTransform", EMF_MODIFY_WORLD_TRANSFORM);
				addValue("EmfSelectObject", EMF_SELECT_OBJECT);
				addValue("EmfCreatePen", EMF_CREATE_PEN);
				addValue("EmfCreateBrushInDirect", EMF_CREATE_BRUSH_IN_DIRECT);
				addValue("EmfDeleteObject", EMF_DELETE_OBJECT);
				addValue("EmfAngleArc", EMF_ANGLE_ARC);
				addValue("EmfEllipse", EMF_ELLIPSE);
				addValue("EmfRectangle", EMF_RECTANGLE);
				addValue("EmfRoundRect", EMF_ROUND_RECT);
				addValue("EmfArc", EMF_ARC);
				addValue("EmfChord", EMF_CHORD);
				addValue("EmfPie", EMF_PIE);
				addValue("EmfSelectPalette", EMF_SELECT_PALETTE);
				addValue("EmfCreatePalette", EMF_CREATE_PALETTE);
				addValue("EmfSetPaletteEntries", EMF_SET_PALETTE_ENTRIES);
				addValue("EmfResizePalette", EMF_RESIZE_PALETTE);
				addValue("EmfRealizePalette", EMF_REALIZE_PALETTE);
				addValue("EmfExtFloodFill", EMF_EXT_FLOOD_FILL);
				addValue("EmfLineTo", EMF_LINE_TO);
				addValue("EmfArcTo", EMF_ARC_TO);
				addValue("EmfPolyDraw", EMF_POLY_DRAW);
				addValue("EmfSetArcDirection", EMF_SET_ARC_DIRECTION);
				addValue("EmfSetMiterLimit", EMF_SET_MITER_LIMIT);
				addValue("EmfBeginPath", EMF_BEGIN_PATH);
				addValue("EmfEndPath", EMF_END_PATH);
				addValue("EmfCloseFigure", EMF_CLOSE_FIGURE);
				addValue("EmfFillPath", EMF_FILL_PATH);
				addValue("EmfStrokeAndFillPath", EMF_STROKE_AND_FILL_PATH);
				addValue("EmfStrokePath", EMF_STROKE_PATH);
				addValue("EmfFlattenPath", EMF_FLATTEN_PATH);
				addValue("EmfWidenPath", EMF_WIDEN_PATH);
				addValue("EmfSelectClipPath", EMF_SELECT_CLIP_PATH);
				addValue("EmfAbortPath", EMF_ABORT_PATH);
				// EmfComment follows EmfAbortPath directly, mirroring the declaration order rather
				// than consecutive codes.
				addValue("EmfComment", EMF_COMMENT);
				addValue("EmfFillRgn", EMF_FILL_RGN);
				addValue("EmfFrameRgn", EMF_FRAME_RGN);
				addValue("EmfInvertRgn", EMF_INVERT_RGN);
				addValue("EmfPaintRgn", EMF_PAINT_RGN);
				addValue("EmfExtSelectClipRgn", EMF_EXT_SELECT_CLIP_RGN);
				addValue("EmfBitBlt", EMF_BIT_BLT);
				addValue("EmfStretchBlt", EMF_STRETCH_BLT);
				addValue("EmfMaskBlt", EMF_MASK_BLT);
				addValue("EmfPlgBlt", EMF_PLG_BLT);
				addValue("EmfSetDiBitsToDevice", EMF_SET_DI_BITS_TO_DEVICE);
				addValue("EmfStretchDiBits", EMF_STRETCH_DI_BITS);
				addValue("EmfExtCreateFontInDirectW", EMF_EXT_CREATE_FONT_IN_DIRECT_W);
				addValue("EmfExtTextOutA", EMF_EXT_TEXT_OUT_A);
				addValue("EmfExtTextOutW", EMF_EXT_TEXT_OUT_W);
				addValue("EmfPolyBezier16", EMF_POLY_BEZIER_16);
				addValue("EmfPolygon16", EMF_POLYGON_16);
				addValue("EmfPolyLine16", EMF_POLY_LINE_16);
				addValue("EmfPolyBezierTo16", EMF_POLY_BEZIER_TO_16);
				addValue("EmfPolyLineTo16", EMF_POLY_LINE_TO_16);
				addValue("EmfPolyPolyLine16", EMF_POLY_POLY_LINE_16);
				addValue("EmfPolyPolygon16", EMF_POLY_POLYGON_16);
				addValue("EmfPolyDraw16", EMF_POLY_DRAW_16);
				addValue("EmfCreateMonoBrush", EMF_CREATE_MONO_BRUSH);
				addValue("EmfCreateDibPatternBrushPt", EMF_CREATE_DIB_PATTERN_BRUSH_PT);
				addValue("EmfExtCreatePen", EMF_EXT_CREATE_PEN);
				addValue("EmfPolyTextOutA", EMF_POLY_TEXT_OUT_A);
				addValue("EmfPolyTextOutW", EMF_POLY_TEXT_OUT_W);
				addValue("EmfSetIcmMode", EMF_SET_ICM_MODE);
				addValue("EmfCreateColorSpace", EMF_CREATE_COLOR_SPACE);
				addValue("EmfSetColorSpace", EMF_SET_COLOR_SPACE);
				addValue("EmfDeleteColorSpace", EMF_DELETE_COLOR_SPACE);
				addValue("EmfGlsRecord", EMF_GLS_RECORD);
				addValue("EmfGlsBoundedRecord", EMF_GLS_BOUNDED_RECORD);
				addValue("EmfPixelFormat", EMF_PIXEL_FORMAT);
				addValue("EmfDrawEscape", EMF_DRAW_ESCAPE);
				addValue("EmfExtEscape", EMF_EXT_ESCAPE);
				addValue("EmfSmallTextOut", EMF_SMALL_TEXT_OUT);
				addValue("EmfForceUfiMapping", EMF_FORCE_UFI_MAPPING);
				addValue("EmfNamedEscape", EMF_NAMED_ESCAPE);
				addValue("EmfColorCorrectPalette", EMF_COLOR_CORRECT_PALETTE);
				addValue("EmfSetIcmProfileA", EMF_SET_ICM_PROFILE_A);
				addValue("EmfSetIcmProfileW", EMF_SET_ICM_PROFILE_W);
				addValue("EmfAlphaBlend", EMF_ALPHA_BLEND);
				addValue("EmfSetLayout", EMF_SET_LAYOUT);
				addValue("EmfTransparentBlt", EMF_TRANSPARENT_BLT);
				addValue("EmfGradientFill", EMF_GRADIENT_FILL);
				addValue("EmfSetLinkedUfis", EMF_SET_LINKED_UFIS);
				addValue("EmfSetTextJustification", EMF_SET_TEXT_JUSTIFICATION);
				addValue("EmfColorMatchToTargetW", EMF_COLOR_MATCH_TO_TARGET_W);
				// Last entry, for the highest code, 0x7a.
				addValue("EmfCreateColorSpaceW", EMF_CREATE_COLOR_SPACE_W);
			} });
		
	}
}
