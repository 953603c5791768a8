/*
 * Defines the integer codes for paper kinds as named constants and registers each one with
 * EnumBase under its field name. The fields are listed alphabetically, not by value, and the
 * values run from 0 to 118 with no gaps except 48 and 49, which no constant holds. PaperSize
 * relies on two of them: Custom marks a size whose name and dimensions may be changed, and the
 * highest code, PrcEnvelopeNumber10Rotated, is the cutoff above which a raw kind is reported as
 * Custom.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

@ApiAnnotation
public final class PaperKind extends EnumBase {
	/**
	 * A2 is 66 while A3 is 8 and A4 is 9, so a code cannot be worked out from a series position;
	 * use the named constant rather than arithmetic on codes.
	 */
	public static final int A2 = 66;
	public static final int A3 = 8;
	public static final int A3Extra = 63;
	public static final int A3ExtraTransverse = 68;
	/**
	 * Every Rotated constant lies in 75 to 92 or 106 to 118, away from its unrotated kind; A3 is 8
	 * but A3Rotated is 76.
	 */
	public static final int A3Rotated = 76;
	/**
	 * Transverse kinds are scattered too: A3Transverse is 67, A4Transverse 55 and A5Transverse 61.
	 */
	public static final int A3Transverse = 67;
	public static final int A4 = 9;
	public static final int A4Extra = 53;
	public static final int A4Plus = 60;
	public static final int A4Rotated = 77;
	/**
	 * A4Small at 10 sits next to A4 at 9, just as LetterSmall at 2 sits next to Letter at 1.
	 */
	public static final int A4Small = 10;
	public static final int A4Transverse = 55;
	public static final int A5 = 11;
	public static final int A5Extra = 64;
	public static final int A5Rotated = 78;
	public static final int A5Transverse = 61;
	public static final int A6 = 70;
	public static final int A6Rotated = 83;
	public static final int APlus = 57;
	public static final int B4 = 12;
	public static final int B4Envelope = 33;
	public static final int B4JisRotated = 79;
	public static final int B5 = 13;
	public static final int B5Envelope = 34;
	public static final int B5Extra = 65;
	public static final int B5JisRotated = 80;
	public static final int B5Transverse = 62;
	public static final int B6Envelope = 35;
	public static final int B6Jis = 88;
	public static final int B6JisRotated = 89;
	public static final int BPlus = 58;
	public static final int C3Envelope = 29;
	public static final int C4Envelope = 30;
	public static final int C5Envelope = 28;
	public static final int C65Envelope = 32;
	public static final int C6Envelope = 31;
	public static final int CSheet = 24;
	/**
	 * Custom, 0, is the only kind for which PaperSize accepts setWidth, setHeight and setName, and
	 * PaperSize.getKind returns it for any raw kind above 118; it is also the kind of a PaperSize
	 * built without one.
	 */
	public static final int Custom = 0;
	public static final int DLEnvelope = 27;
	public static final int DSheet = 25;
	public static final int ESheet = 26;
	public static final int Executive = 7;
	public static final int Folio = 14;
	public static final int GermanLegalFanfold = 41;
	public static final int GermanStandardFanfold = 40;
	public static final int InviteEnvelope = 47;
	/**
	 * IsoB4 at 42 is a separate code from B4 at 12, with its own registry entry.
	 */
	public static final int IsoB4 = 42;
	public static final int ItalyEnvelope = 36;
	public static final int JapaneseDoublePostcard = 69;
	public static final int JapaneseDoublePostcardRotated = 82;
	public static final int JapaneseEnvelopeChouNumber3 = 73;
	public static final int JapaneseEnvelopeChouNumber3Rotated = 86;
	public static final int JapaneseEnvelopeChouNumber4 = 74;
	public static final int JapaneseEnvelopeChouNumber4Rotated = 87;
	/**
	 * Kaku and Chou envelopes 71 to 74 and JapaneseDoublePostcard 69 have Rotated forms exactly 13
	 * higher, but JapanesePostcard 43 rotates to 81 and JapaneseEnvelopeYouNumber4 91 to 92, so no
	 * single offset holds across kinds.
	 */
	public static final int JapaneseEnvelopeKakuNumber2 = 71;
	public static final int JapaneseEnvelopeKakuNumber2Rotated = 84;
	public static final int JapaneseEnvelopeKakuNumber3 = 72;
	public static final int JapaneseEnvelopeKakuNumber3Rotated = 85;
	public static final int JapaneseEnvelopeYouNumber4 = 91;
	public static final int JapaneseEnvelopeYouNumber4Rotated = 92;
	public static final int JapanesePostcard = 43;
	public static final int JapanesePostcardRotated = 81;
	public static final int Ledger = 4;
	public static final int Legal = 5;
	public static final int LegalExtra = 51;
	public static final int Letter = 1;
	/**
	 * LetterExtra at 50 follows InviteEnvelope at 47; codes 48 and 49 get no constant and no
	 * addValue entry.
	 */
	public static final int LetterExtra = 50;
	public static final int LetterExtraTransverse = 56;
	public static final int LetterPlus = 59;
	public static final int LetterRotated = 75;
	public static final int LetterSmall = 2;
	public static final int LetterTransverse = 54;
	public static final int MonarchEnvelope = 37;
	public static final int Note = 18;
	public static final int Number10Envelope = 20;
	public static final int Number11Envelope = 21;
	public static final int Number12Envelope = 22;
	public static final int Number14Envelope = 23;
	public static final int Number9Envelope = 19;
	public static final int PersonalEnvelope = 38;
	/**
	 * Every Prc kind from 93 to 105 has a Rotated twin exactly 13 higher, e.g. Prc16K 93 and
	 * Prc16KRotated 106, PrcEnvelopeNumber10 105 and PrcEnvelopeNumber10Rotated 118; because the
	 * fields are alphabetical, Number10 sits between Number1 and Number2.
	 */
	public static final int Prc16K = 93;
	public static final int Prc16KRotated = 106;
	public static final int Prc32K = 94;
	public static final int Prc32KBig = 95;
	public static final int Prc32KBigRotated = 108;
	public static final int Prc32KRotated = 107;
	public static final int PrcEnvelopeNumber1 = 96;
	public static final int PrcEnvelopeNumber10 = 105;
	/**
	 * At 118 this is the largest code here; PaperSize.getKind compares raw kinds against it, so a
	 * new constant above 118 would be reported as Custom unless that comparison changes too.
	 */
	public static final int PrcEnvelopeNumber10Rotated = 118;
	public static final int PrcEnvelopeNumber1Rotated = 109;
	public static final int PrcEnvelopeNumber2 = 97;
	public static final int PrcEnvelopeNumber2Rotated = 110;
	public static final int PrcEnvelopeNumber3 = 98;
	public static final int PrcEnvelopeNumber3Rotated = 111;
	public static final int PrcEnvelopeNumber4 = 99;
	public static final int PrcEnvelopeNumber4Rotated = 112;
	public static final int PrcEnvelopeNumber5 = 100;
	public static final int PrcEnvelopeNumber5Rotated = 113;
	public static final int PrcEnvelopeNumber6 = 101;
	public static final int PrcEnvelopeNumber6Rotated = 114;
	public static final int PrcEnvelopeNumber7 = 102;
	public static final int PrcEnvelopeNumber7Rotated = 115;
	public static final int PrcEnvelopeNumber8 = 103;
	public static final int PrcEnvelopeNumber8Rotated = 116;
	public static final int PrcEnvelopeNumber9 = 104;
	public static final int PrcEnvelopeNumber9Rotated = 117;
	public static final int Quarto = 15;
	/**
	 * Standard sizes carry two numbers in their names but their codes are unrelated: Standard9x11
	 * is 44 and Standard12x11 is 90.
	 */
	public static final int Standard10x11 = 45;
	public static final int Standard10x14 = 16;
	public static final int Standard11x17 = 17;
	public static final int Standard12x11 = 90;
	public static final int Standard15x11 = 46;
	public static final int Standard9x11 = 44;
	public static final int Statement = 6;
	public static final int Tabloid = 3;
	public static final int TabloidExtra = 52;
	public static final int USStandardFanfold = 39;

	static {
		// The anonymous SimpleEnumInfo subclass adds every name and value in its instance
		// initializer before register receives it, so all 117 entries are in place when
		// registration happens during class initialization; the casts widen each int code to long
		// for addValue.
		EnumBase.register(new EnumBase.SimpleEnumInfo(PaperKind.class, Integer.class) {
			{
				// Entries follow the field order, one per constant; a new constant needs both a
				// field and a matching addValue line here.
				addValue("A2", (long) (A2));
				addValue("A3", (long) (A3));
				addValue("A3Extra", (long) (A3Extra));
				addValue("A3ExtraTransverse", (long) (A3ExtraTransverse));
				addValue("A3Rotated", (long) (A3Rotated));
				addValue("A3Transverse", (long) (A3Transverse));
				addValue("A4", (long) (A4));
				addValue("A4Extra", (long) (A4Extra));
				addValue("A4Plus", (long) (A4Plus));
				addValue("A4Rotated", (long) (A4Rotated));
				addValue("A4Small", (long) (A4Small));
				addValue("A4Transverse", (long) (A4Transverse));
				addValue("A5", (long) (A5));
				addValue("A5Extra", (long) (A5Extra));
				addValue("A5Rotated", (long) (A5Rotated));
				addValue("A5Transverse", (long) (A5Transverse));
				addValue("A6", (long) (A6));
				addValue("A6Rotated", (long) (A6Rotated));
				addValue("APlus", (long) (APlus));
				addValue("B4", (long) (B4));
				addValue("B4Envelope", (long) (B4Envelope));
				addValue("B4JisRotated", (long) (B4JisRotated));
				addValue("B5", (long) (B5));
				addValue("B5Envelope", (long) (B5Envelope));
				addValue("B5Extra", (long) (B5Extra));
				addValue("B5JisRotated", (long) (B5JisRotated));
				addValue("B5Transverse", (long) (B5Transverse));
				addValue("B6Envelope", (long) (B6Envelope));
				addValue("B6Jis", (long) (B6Jis));
				addValue("B6JisRotated", (long) (B6JisRotated));
				addValue("BPlus", (long) (BPlus));
				addValue("C3Envelope", (long) (C3Envelope));
				addValue("C4Envelope", (long) (C4Envelope));
				addValue("C5Envelope", (long) (C5Envelope));
				addValue("C65Envelope", (long) (C65Envelope));
				addValue("C6Envelope", (long) (C6Envelope));
				addValue("CSheet", (long) (CSheet));
				addValue("Custom", (long) (Custom));
				addValue("DLEnvelope", (long) (DLEnvelope));
				addValue("DSheet", (long) (DSheet));
				addValue("ESheet", (long) (ESheet));
				addValue("Executive", (long) (Executive));
				addValue("Folio", (long) (Folio));
				addValue("GermanLegalFanfold", (long) (GermanLegalFanfold));
				addValue("GermanStandardFanfold", (long) (GermanStandardFanfold));
				addValue("InviteEnvelope", (long) (InviteEnvelope));
				addValue("IsoB4", (long) (IsoB4));
				addValue("ItalyEnvelope", (long) (ItalyEnvelope));
				addValue("JapaneseDoublePostcard", (long) (JapaneseDoublePostcard));
				addValue("JapaneseDoublePostcardRotated", (long) (JapaneseDoublePostcardRotated));
				addValue("JapaneseEnvelopeChouNumber3", (long) (JapaneseEnvelopeChouNumber3));
				addValue("JapaneseEnvelopeChouNumber3Rotated", (long) (JapaneseEnvelopeChouNumber3Rotated));
				addValue("JapaneseEnvelopeChouNumber4", (long) (JapaneseEnvelopeChouNumber4));
				addValue("JapaneseEnvelopeChouNumber4Rotated", (long) (JapaneseEnvelopeChouNumber4Rotated));
				addValue("JapaneseEnvelopeKakuNumber2", (long) (JapaneseEnvelopeKakuNumber2));
				addValue("JapaneseEnvelopeKakuNumber2Rotated", (long) (JapaneseEnvelopeKakuNumber2Rotated));
				addValue("JapaneseEnvelopeKakuNumber3", (long) (JapaneseEnvelopeKakuNumber3));
				addValue("JapaneseEnvelopeKakuNumber3Rotated", (long) (JapaneseEnvelopeKakuNumber3Rotated));
				addValue("JapaneseEnvelopeYouNumber4", (long) (JapaneseEnvelopeYouNumber4));
				addValue("JapaneseEnvelopeYouNumber4Rotated", (long) (JapaneseEnvelopeYouNumber4Rotated));
				addValue("JapanesePostcard", (long) (JapanesePostcard));
				addValue("JapanesePostcardRotated", (long) (JapanesePostcardRotated));
				addValue("Ledger", (long) (Ledger));
				addValue("Legal", (long) (Legal));
				addValue("LegalExtra", (long) (LegalExtra));
				addValue("Letter", (long) (Letter));
				addValue("LetterExtra", (long) (LetterExtra));
				addValue("LetterExtraTransverse", (long) (LetterExtraTransverse));
				addValue("LetterPlus", (long) (LetterPlus));
				addValue("LetterRotated", (long) (LetterRotated));
				addValue("LetterSmall", (long) (LetterSmall));
				addValue("LetterTransverse", (long) (LetterTransverse));
				addValue("MonarchEnvelope", (long) (MonarchEnvelope));
				addValue("Note", (long) (Note));
				addValue("Number10Envelope", (long) (Number10Envelope));
				addValue("Number11Envelope", (long) (Number11Envelope));
				addValue("Number12Envelope", (long) (Number12Envelope));
				addValue("Number14Envelope", (long) (Number14Envelope));
				addValue("Number9Envelope", (long) (Number9Envelope));
				addValue("PersonalEnvelope", (long) (PersonalEnvelope));
				addValue("Prc16K", (long) (Prc16K));
				addValue("Prc16KRotated", (long) (Prc16KRotated));
				addValue("Prc32K", (long) (Prc32K));
				addValue("Prc32KBig", (long) (Prc32KBig));
				addValue("Prc32KBigRotated", (long) (Prc32KBigRotated));
				addValue("Prc32KRotated", (long) (Prc32KRotated));
				addValue("PrcEnvelopeNumber1", (long) (PrcEnvelopeNumber1));
				addValue("PrcEnvelopeNumber10", (long) (PrcEnvelopeNumber10));
				addValue("PrcEnvelopeNumber10Rotated", (long) (PrcEnvelopeNumber10Rotated));
				addValue("PrcEnvelopeNumber1Rotated", (long) (PrcEnvelopeNumber1Rotated));
				addValue("PrcEnvelopeNumber2", (long) (PrcEnvelopeNumber2));
				addValue("PrcEnvelopeNumber2Rotated", (long) (PrcEnvelopeNumber2Rotated));
				addValue("PrcEnvelopeNumber3", (long) (PrcEnvelopeNumber3));
				addValue("PrcEnvelopeNumber3Rotated", (long) (PrcEnvelopeNumber3Rotated));
				addValue("PrcEnvelopeNumber4", (long) (PrcEnvelopeNumber4));
				addValue("PrcEnvelopeNumber4Rotated", (long) (PrcEnvelopeNumber4Rotated));
				addValue("PrcEnvelopeNumber5", (long) (PrcEnvelopeNumber5));
				addValue("PrcEnvelopeNumber5Rotated", (long) (PrcEnvelopeNumber5Rotated));
				addValue("PrcEnvelopeNumber6", (long) (PrcEnvelopeNumber6));
				addValue("PrcEnvelopeNumber6Rotated", (long) (PrcEnvelopeNumber6Rotated));
				addValue("PrcEnvelopeNumber7", (long) (PrcEnvelopeNumber7));
				addValue("PrcEnvelopeNumber7Rotated", (long) (PrcEnvelopeNumber7Rotated));
				addValue("PrcEnvelopeNumber8", (long) (PrcEnvelopeNumber8));
				addValue("PrcEnvelopeNumber8Rotated", (long) (PrcEnvelopeNumber8Rotated));
				addValue("PrcEnvelopeNumber9", (long) (PrcEnvelopeNumber9));
				addValue("PrcEnvelopeNumber9Rotated", (long) (PrcEnvelopeNumber9Rotated));
				addValue("Quarto", (long) (Quarto));
				addValue("Standard10x11", (long) (Standard10x11));
				addValue("Standard10x14", (long) (Standard10x14));
				addValue("Standard11x17", (long) (Standard11x17));
				addValue("Standard12x11", (long) (Standard12x11));
				addValue("Standard15x11", (long) (Standard15x11));
				addValue("Standard9x11", (long) (Standard9x11));
				addValue("Statement", (long) (Statement));
				addValue("Tabloid", (long) (Tabloid));
				addValue("TabloidExtra", (long) (TabloidExtra));
				addValue("USStandardFanfold", (long) (USStandardFanfold));
			}
		});
	}
}
