package com.aspose.nodejs.barcode.internal.options3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 *  Level of validation.
 * <p>Specifies the following constants.</p>
 * <table class="dtTABLE" cellspacing="0">
 *
 *   <tr>
 *     <th>Constant Name</th>
 *     <th>Description</th>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="LOW">LOW</section> (2)</td>
 *     <td> Low level of validation.
 *       </td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="FULL">FULL</section> (3)</td>
 *     <td> Full level of validation.
 *       </td>
 *   </tr>
 *
 * </table>
 **/
public final class ValidationLevel extends EnumBase {
    
  /**
   *  Low level of validation.
   **/
  public static final int LOW = 2;

  
  /**
   *  Full level of validation.
   **/
  public static final int FULL = 3;

  static {
    // The values start at 2, not 0, so an int of 0 or 1 matches none of the names registered here.
    register(new SimpleEnumInfo(ValidationLevel.class, Integer.class) {{ addValue("Low", LOW); addValue("Full", FULL); }});
  }

  /**
   * Private so the class only holds constants.
   */
  private ValidationLevel() {
    // to prevent instantiation
  }

}
