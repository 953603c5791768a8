/*
 * Holds package-private compile-time constants: one text value, two integer limits, a repeat count
 * and fifty-one float factors. Every field is static final with a constant initializer, so the
 * compiler inlines each value where it is read, and code that reads a value must be recompiled
 * after it changes.
 */
package com.aspose.barcode.generation;

/**
 * Package-private, so only classes in the generation package can refer to these values by name.
 */
final class BarcodeConstants
{
	public static final String DEMO_TEXT = "Acme Demo";
	public static final int LIMIT_A = 10000;
	public static final int LIMIT_B = 1000;
	public static final int REPEAT_COUNT = 2;
	/**
	 * Each factor is a float literal, stored as the nearest float value rather than the exact
	 * decimal.
	 */
	public static final float FACTOR_01 = 0.135f;
	public static final float FACTOR_02 = 0.115f;
	public static final float FACTOR_03 = 0.125f;
	public static final float FACTOR_04 = 0.06f;
	public static final float FACTOR_05 = 0.04f;
	public static final float FACTOR_06 = 0.05f;
	public static final float FACTOR_07 = 0.025f;
	public static final float FACTOR_08 = 0.015f;
	public static final float FACTOR_09 = 0.02f;
	/**
	 * FACTOR_19 through FACTOR_27 hold the same values as FACTOR_31 through FACTOR_39, and
	 * FACTOR_16 through FACTOR_18 match FACTOR_28 through FACTOR_30, but each is a separate
	 * constant, so editing one does not change its twin.
	 */
	public static final float FACTOR_10 = 0.165f;
	public static final float FACTOR_11 = 0.125f;
	public static final float FACTOR_12 = 0.145f;
	public static final float FACTOR_13 = 0.3f;
	public static final float FACTOR_14 = 0.4f;
	public static final float FACTOR_15 = 0.35f;
	public static final float FACTOR_16 = 0.6f;
	public static final float FACTOR_17 = 0.4f;
	public static final float FACTOR_18 = 0.5f;
	public static final float FACTOR_19 = 5.8f;
	public static final float FACTOR_20 = 4.2f;
	public static final float FACTOR_21 = 5f;
	public static final float FACTOR_22 = 3.7f;
	public static final float FACTOR_23 = 2.6f;
	public static final float FACTOR_24 = 3.15f;
	public static final float FACTOR_25 = 1.6f;
	public static final float FACTOR_26 = 1f;
	public static final float FACTOR_27 = 1.3f;
	public static final float FACTOR_28 = 0.6f;
	public static final float FACTOR_29 = 0.4f;
	public static final float FACTOR_30 = 0.5f;
	public static final float FACTOR_31 = 5.8f;
	public static final float FACTOR_32 = 4.2f;
	public static final float FACTOR_33 = 5f;
	public static final float FACTOR_34 = 3.7f;
	public static final float FACTOR_35 = 2.6f;
	public static final float FACTOR_36 = 3.15f;
	public static final float FACTOR_37 = 1.6f;
	public static final float FACTOR_38 = 1f;
	public static final float FACTOR_39 = 1.3f;
	/**
	 * FACTOR_40 through FACTOR_51 sit close to FACTOR_28 through FACTOR_39 without matching them
	 * (0.63 against 0.6, 5.84 against 5.8), except FACTOR_48, which equals FACTOR_36 at 3.15.
	 */
	public static final float FACTOR_40 = 0.63f;
	public static final float FACTOR_41 = 0.38f;
	public static final float FACTOR_42 = 0.55f;
	public static final float FACTOR_43 = 5.84f;
	public static final float FACTOR_44 = 4.22f;
	public static final float FACTOR_45 = 5.03f;
	public static final float FACTOR_46 = 3.68f;
	public static final float FACTOR_47 = 2.62f;
	public static final float FACTOR_48 = 3.15f;
	public static final float FACTOR_49 = 1.52f;
	public static final float FACTOR_50 = 1.02f;
	public static final float FACTOR_51 = 1.27f;
}
