package com.aspose.nodejs.barcode.internal.options3;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 *  Specifies type name format.
 * <p>Specifies the following constants.</p>
 * <table class="dtTABLE" cellspacing="0">
 *
 *   <tr>
 *     <th>Constant Name</th>
 *     <th>Description</th>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="TYPES_WHEN_NEEDED">TYPES_WHEN_NEEDED</section> (0)</td>
 *     <td> Type names are written only when needed.</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="TYPES_ALWAYS">TYPES_ALWAYS</section> (1)</td>
 *     <td> Type names are always written.</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="XSD_STRING">XSD_STRING</section> (2)</td>
 *     <td> XSD type names are used.</td>
 *   </tr>
 *
 * </table>
 **/
@ApiAnnotation
public final class TypeNameFormat extends EnumBase {
    
  /**
   *  Type names are written only when needed.
   **/
  public static final int TYPES_WHEN_NEEDED = 0;

  
  /**
   *  Type names are always written.
   **/
  public static final int TYPES_ALWAYS = 1;

  
  /**
   *  XSD type names are used.
   **/
  public static final int XSD_STRING = 2;

  static {
    // Registered through SimpleEnumInfo, not FlagEnumInfo as SslProtocol is, so the values 0, 1
    // and 2 are single choices rather than combinable bits. Keep each name paired with its
    // constant.
    register(new SimpleEnumInfo(TypeNameFormat.class, Integer.class) {{ addValue("TypesWhenNeeded", TYPES_WHEN_NEEDED); addValue("TypesAlways", TYPES_ALWAYS); addValue("XsdString", XSD_STRING); }});
  }

  /**
   * Private so the type is never instantiated; callers pass the int values.
   */
  private TypeNameFormat() {
    // to prevent instantiation
  }

}
