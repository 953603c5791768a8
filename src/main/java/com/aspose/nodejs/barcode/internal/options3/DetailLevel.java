package com.aspose.nodejs.barcode.internal.options3;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 *  Level of details.
 * <p>Specifies the following constants.</p>
 * <table class="dtTABLE" cellspacing="0">
 *
 *   <tr>
 *     <th>Constant Name</th>
 *     <th>Description</th>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="SIMPLE">SIMPLE</section> (0)</td>
 *     <td> Contains only simple details.
 *       </td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="FULL">FULL</section> (1)</td>
 *     <td> Provides full details.
 *       </td>
 *   </tr>
 *
 * </table>
 **/
@ApiAnnotation
public final class DetailLevel extends EnumBase {
    
  /**
   *  Contains only simple details.
   **/
  public static final int SIMPLE = 0;

  
  /**
   *  Provides full details.
   **/
  public static final int FULL = 1;

  static {
    // The names "Simple" and "Full" are what EnumBase knows for these constants, so any new
    // constant also needs an addValue entry here.
    register(new SimpleEnumInfo(DetailLevel.class, Integer.class) {{ addValue("Simple", SIMPLE); addValue("Full", FULL); }});
  }

  /**
   * Private so the class only holds int constants and is never instantiated.
   */
  private DetailLevel() {
    // to prevent instantiation
  }

}
