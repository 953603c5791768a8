package com.aspose.nodejs.barcode.internal.render;

/**
 * These are compile-time int constants, so callers inline their values. Changing one means
 * recompiling every class that uses it.
 */
public class RenderFlags {
    public static final int FLAG_A = 0;
    public static final int FLAG_B = 15;
    public static final int FLAG_C = 65536;
    public static final int FLAG_D = 131072;
    public static final int FLAG_E = 135173;
    public static final int FLAG_F = 135174;
    public static final int FLAG_G = 137224;
    public static final int FLAG_H = 139273;
    public static final int FLAG_I = 196865;
    public static final int FLAG_J = 197634;
    public static final int FLAG_K = 198659;
    public static final int FLAG_L = 262144;
    public static final int FLAG_M = 397319;
    public static final int FLAG_N = 524288;
    public static final int FLAG_O = 925707;
    public static final int FLAG_P = 1048576;
    public static final int FLAG_Q = 1052676;
    public static final int FLAG_R = 1060876;
    public static final int FLAG_S = 1851406;
    public static final int FLAG_T = 2097152;
    public static final int FLAG_U = 2498570;
    public static final int FLAG_V = 3424269;
    public static final int FLAG_W = 8207;
}
