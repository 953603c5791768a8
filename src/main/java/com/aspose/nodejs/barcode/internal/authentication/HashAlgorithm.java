package com.aspose.nodejs.barcode.internal.authentication;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 *  Defines enum value of a hashing algorithm.
 * <p>Specifies the following constants.</p>
 * <table class="dtTABLE" cellspacing="0">
 *
 *   <tr>
 *     <th>Constant Name</th>
 *     <th>Description</th>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="NONE">NONE</section> (0)</td>
 *     <td>not defined</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="MD5">MD5</section> (32771)</td>
 *     <td>MD5 hashing algorithm</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="SHA1">SHA1</section> (32772)</td>
 *     <td>SHA1 hashing algorithm</td>
 *   </tr>
 *
 * </table>
 **/
public final class HashAlgorithm extends EnumBase {
    
  /**
   *  not defined
   **/
  public static final int NONE = 0;

  
  /**
   *  MD5 hashing algorithm
   **/
  public static final int MD5 = 32771;

  
  /**
   *  SHA1 hashing algorithm
   **/
  public static final int SHA1 = 32772;

  static {
    // Md5 and Sha1 are adjacent identifiers (32771 and 32772). None (0) means not defined. A new
    // constant also needs its own addValue here.
    register(new SimpleEnumInfo(HashAlgorithm.class, Integer.class) {{ addValue("None", NONE); addValue("Md5", MD5); addValue("Sha1", SHA1); }});
  }

  /**
   * Private so the class only holds constants.
   */
  private HashAlgorithm() {
    // to prevent instantiation
  }

}
