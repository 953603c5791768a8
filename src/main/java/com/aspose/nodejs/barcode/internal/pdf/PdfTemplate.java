/*
 * Assembles the fixed object set of a one-page PDF around the given content stream: catalog, page
 * tree, page, the stream itself and twelve font dictionaries. The objects refer to each other by
 * number, as in "2 0 R", so every objectNumber here must match each reference string that names
 * it. Renumbering or inserting an object therefore means editing those strings as well. The
 * objects are added in number order and returned inside a PdfDocument, whose render produces the
 * file text.
 */
package com.aspose.nodejs.barcode.internal.pdf;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class PdfTemplate {
  static PdfDocument build(String content) {
    ObjectList objects = new ObjectList<>();
    PdfObject obj1 = new PdfObject();
    // Object 1 is the catalog, the document root; its /Pages entry points to object 2.
    obj1.objectNumber = 1;
    obj1.setContent(
        StringUtil.concatAll(
            new String[] {"<<", "\n", "  /Pages 2 0 R", "\n", "  /Type /Catalog", "\n", ">>"}));
    objects.add(obj1);
    PdfObject obj2 = new PdfObject();
    obj2.objectNumber = 2;
    // Object 2 is the page tree; /Count 1 must agree with its single kid, page object 3.
    obj2.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /Count 1", "\n", "  /Kids [", "\n", "    3 0 R", "\n", "  ]", "\n",
              "  /Type /Pages", "\n", ">>"
            }));
    objects.add(obj2);
    PdfObject obj3 = new PdfObject();
    obj3.objectNumber = 3;
    // The page's MediaBox is 595 x 842 points, the A4 size, and its height of 842 matches the y
    // flip in the PdfGraphics constructor. The resources map font names F1 to F12 to objects 5 to
    // 16, and these are the names a content stream must use to select a font.
    obj3.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /Contents 4 0 R", "\n", "  /MediaBox [ 0 0 595 842 ]", "\n",
              "  /Parent 2 0 R", "\n", "  /Resources <<", "\n",
              "    /Font << /F1 5 0 R /F2 6 0 R /F3 7 0 R /F4 8 0 R /F5 9 0 R", "\n",
              " /F6 10 0 R /F7 11 0 R /F8 12 0 R /F9 13 0 R /F10 14 0 R /F11 15 0 R /F12 16 0 R>>",
              "\n", "  >>", "\n", "  /Type /Page", "\n", ">>"
            }));
    objects.add(obj3);
    // Object 4 is a PdfStream rather than a PdfObject, because its body is the raw operator text
    // set through streamData and not a dictionary set through setContent.
    PdfStream obj4 = new PdfStream();
    obj4.objectNumber = 4;
    obj4.streamData = content;
    objects.add(obj4);
    PdfObject obj5 = new PdfObject();
    obj5.objectNumber = 5;
    // F1 is the first of twelve standard Type1 fonts, Helvetica, Times and Courier in four styles
    // each. They are named only, with no font file attached, and all use WinAnsiEncoding.
    obj5.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /BaseFont /Helvetica", "\n", "  /Encoding /WinAnsiEncoding", "\n",
              "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>"
            }));
    objects.add(obj5);
    PdfObject obj6 = new PdfObject();
    obj6.objectNumber = 6;
    obj6.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /BaseFont /Helvetica-Bold", "\n", "  /Encoding /WinAnsiEncoding", "\n",
              "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>"
            }));
    objects.add(obj6);
    // F3 is the Helvetica oblique style.
    PdfObject obj7 = new PdfObject();
    obj7.objectNumber = 7;
    obj7.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /BaseFont /Helvetica-Oblique", "\n", "  /Encoding /WinAnsiEncoding",
              "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>"
            }));
    objects.add(obj7);
    PdfObject obj8 = new PdfObject();
    obj8.objectNumber = 8;
    obj8.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<",
              "\n",
              "  /BaseFont /Helvetica-BoldOblique",
              "\n",
              "  /Encoding /WinAnsiEncoding",
              "\n",
              "  /Subtype /Type1",
              "\n",
              "  /Type /Font",
              "\n",
              ">>"
            }));
    objects.add(obj8);
    // F5 to F8 are the Times family, in roman, bold, italic and bold italic.
    PdfObject obj9 = new PdfObject();
    obj9.objectNumber = 9;
    obj9.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /BaseFont /Times-Roman", "\n", "  /Encoding /WinAnsiEncoding", "\n",
              "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>"
            }));
    objects.add(obj9);
    PdfObject obj10 = new PdfObject();
    obj10.objectNumber = 10;
    obj10.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /BaseFont /Times-Bold", "\n", "  /Encoding /WinAnsiEncoding", "\n",
              "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>"
            }));
    objects.add(obj10);
    PdfObject obj11 = new PdfObject();
    obj11.objectNumber = 11;
    obj11.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /BaseFont /Times-Italic", "\n", "  /Encoding /WinAnsiEncoding", "\n",
              "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>"
            }));
    objects.add(obj11);
    PdfObject obj12 = new PdfObject();
    obj12.objectNumber = 12;
    obj12.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<",
              "\n",
              "  /BaseFont /Times-BoldItalic",
              "\n",
              "  /Encoding /WinAnsiEncoding",
              "\n",
              "  /Subtype /Type1",
              "\n",
              "  /Type /Font",
              "\n",
              ">>"
            }));
    objects.add(obj12);
    // F9 to F12 are the Courier family, in regular, bold, oblique and bold oblique.
    PdfObject obj13 = new PdfObject();
    obj13.objectNumber = 13;
    obj13.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /BaseFont /Courier", "\n", "  /Encoding /WinAnsiEncoding", "\n",
              "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>"
            }));
    objects.add(obj13);
    PdfObject obj14 = new PdfObject();
    obj14.objectNumber = 14;
    obj14.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /BaseFont /Courier-Bold", "\n", "  /Encoding /WinAnsiEncoding", "\n",
              "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>"
            }));
    objects.add(obj14);
    PdfObject obj15 = new PdfObject();
    obj15.objectNumber = 15;
    obj15.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<", "\n", "  /BaseFont /Courier-Oblique", "\n", "  /Encoding /WinAnsiEncoding",
              "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>"
            }));
    objects.add(obj15);
    PdfObject obj16 = new PdfObject();
    obj16.objectNumber = 16;
    obj16.setContent(
        StringUtil.concatAll(
            new String[] {
              "<<",
              "\n",
              "  /BaseFont /Courier-BoldOblique",
              "\n",
              "  /Encoding /WinAnsiEncoding",
              "\n",
              "  /Subtype /Type1",
              "\n",
              "  /Type /Font",
              "\n",
              ">>"
            }));
    objects.add(obj16);
    // Only the object list is set on the result, so any other document-level output must come from
    // PdfDocument's own rendering.
    PdfDocument result = new PdfDocument();
    result.objects = objects;
    return result;
  }
}
