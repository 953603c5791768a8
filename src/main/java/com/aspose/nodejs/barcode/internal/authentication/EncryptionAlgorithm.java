package com.aspose.nodejs.barcode.internal.authentication;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 *  Defines enum value of an encryption algorithm.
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
 *     <td>Not set</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="NULL">NULL</section> (24576)</td>
 *     <td>No encryption</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="AES">AES</section> (26129)</td>
 *     <td>The AES (Rijndael) block cipher algorithm</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="AES128">AES128</section> (26126)</td>
 *     <td>The AES (Rijndael) block cipher algorithm with a 128-bit key</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="AES192">AES192</section> (26127)</td>
 *     <td>The AES (Rijndael) block cipher algorithm with a 192-bit key</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="AES256">AES256</section> (26128)</td>
 *     <td>The AES (Rijndael) block cipher algorithm with a 256-bit key</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="DES">DES</section> (26113)</td>
 *     <td>The Data Encryption Standard (DES) block cipher algorithm</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="RC2">RC2</section> (26114)</td>
 *     <td>The RC2 block cipher algorithm</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="RC4">RC4</section> (26625)</td>
 *     <td>The RC4 stream cipher algorithm</td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="TRIPLE_DES">TRIPLE_DES</section> (26115)</td>
 *     <td>The Triple DES (3DES) block cipher algorithm</td>
 *   </tr>
 *
 * </table>
 **/
public final class EncryptionAlgorithm extends EnumBase {
    
  /**
   *  Not set
   **/
  public static final int NONE = 0;

  
  /**
   *  No encryption
   **/
  public static final int NULL = 24576;

  
  /**
   *  The AES (Rijndael) block cipher algorithm
   **/
  public static final int AES = 26129;

  
  /**
   *  The AES (Rijndael) block cipher algorithm with a 128-bit key
   **/
  public static final int AES128 = 26126;

  
  /**
   *  The AES (Rijndael) block cipher algorithm with a 192-bit key
   **/
  public static final int AES192 = 26127;

  
  /**
   *  The AES (Rijndael) block cipher algorithm with a 256-bit key
   **/
  public static final int AES256 = 26128;

  
  /**
   *  The Data Encryption Standard (DES) block cipher algorithm
   **/
  public static final int DES = 26113;

  
  /**
   *  The RC2 block cipher algorithm
   **/
  public static final int RC2 = 26114;

  
  /**
   *  The RC4 stream cipher algorithm
   **/
  public static final int RC4 = 26625;

  
  /**
   *  The Triple DES (3DES) block cipher algorithm
   **/
  public static final int TRIPLE_DES = 26115;

  static {
    // "None" (0, not set) and "Null" (24576, no encryption) are distinct values and must stay
    // separate. The numbers do not follow key size: the generic Aes is 26129, above Aes256 at
    // 26128. Compare these values only for equality, never by range. Each constant needs its own
    // addValue here for lookup by name.
    register(new SimpleEnumInfo(EncryptionAlgorithm.class, Integer.class) {{ addValue("None", NONE); addValue("Null", NULL); addValue("Aes", AES); addValue("Aes128", AES128); addValue("Aes192", AES192); addValue("Aes256", AES256); addValue("Des", DES); addValue("Rc2", RC2); addValue("Rc4", RC4); addValue("TripleDes", TRIPLE_DES); }});
  }

  /**
   * Private so the class only holds int constants and is never instantiated.
   */
  private EncryptionAlgorithm() {
    // to prevent instantiation
  }

}
