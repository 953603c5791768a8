package com.aspose.nodejs.barcode.internal.micropdf417;

/**
 * The data of a MicroPDF417 symbol. gs1: FNC1 emulated in first position (903..905); enabled:
 * Code 128 emulation (906, 907, 912, 914, 915); encoded: a linked composite component whose text
 * holds the bytes of a bit stream (920); locked: reader initialisation (921); macro: the control
 * block, or null.
 */
public class MicroPdfData {
   public String text = "";
   public boolean gs1 = false;
   public boolean encoded = false;
   public boolean locked = false;
   public boolean readOnly = false;
   public boolean enabled = false;
   public MacroInfo macro = null;
}
