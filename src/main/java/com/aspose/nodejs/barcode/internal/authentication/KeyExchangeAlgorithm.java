package com.aspose.nodejs.barcode.internal.authentication;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 *  Defines enum value for key exchange algorithm.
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
 *     <td><section id="DIFFIE_HELLMAN">DIFFIE_HELLMAN</section> (43522)</td>
 *     <td>The Diffie-Hellman key exchange algorithm</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="RSA_KEY_X">RSA_KEY_X</section> (41984)</td>
 *     <td>The RSA public-key exchange algorithm</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="RSA_SIGN">RSA_SIGN</section> (9216)</td>
 *     <td>The RSA public-key signature algorithm</td>
 *   </tr>
 *
 * </table>
 **/
public final class KeyExchangeAlgorithm extends EnumBase {
    
  /**
   *  not defined
   **/
  public static final int NONE = 0;

  
  /**
   *  The Diffie-Hellman key exchange algorithm
   **/
  public static final int DIFFIE_HELLMAN = 43522;

  
  /**
   *  The RSA public-key exchange algorithm
   **/
  public static final int RSA_KEY_X = 41984;

  
  /**
   *  The RSA public-key signature algorithm
   **/
  public static final int RSA_SIGN = 9216;

  static {
    // These are fixed identifiers, not a sequence. RsaSign (9216) is below RsaKeyX (41984) and
    // DiffieHellman (43522), so compare them for equality only. None (0) means not defined.
    register(new SimpleEnumInfo(KeyExchangeAlgorithm.class, Integer.class) {{ addValue("None", NONE); addValue("DiffieHellman", DIFFIE_HELLMAN); addValue("RsaKeyX", RSA_KEY_X); addValue("RsaSign", RSA_SIGN); }});
  }

  /**
   * Private so the class only holds constants.
   */
  private KeyExchangeAlgorithm() {
    // to prevent instantiation
  }

}
