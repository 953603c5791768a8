package com.aspose.nodejs.barcode.internal.authentication;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 *  SSL/TLS protocol flags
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
 *     <td> No protocol </td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="SSL2">SSL2</section> (12)</td>
 *     <td> SSL 2.0 </td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="SSL3">SSL3</section> (48)</td>
 *     <td> SSL 3.0 </td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="TLS">TLS</section> (192)</td>
 *     <td> TLS </td>
 *   </tr>
 *
 *   <tr>
 *     <td><section id="DEFAULT">DEFAULT</section> (240)</td>
 *     <td> SSL3 and TLS combined </td>
 *   </tr>
 *
 * </table>
 **/
@TypeAnnotation
public final class SslProtocol extends EnumBase {
    
  /**
   *  No protocol 
   **/
  public static final int NONE = 0;

  
  /**
   *  SSL 2.0 
   **/
  public static final int SSL2 = 12;

  
  /**
   *  SSL 3.0 
   **/
  public static final int SSL3 = 48;

  
  /**
   *  TLS 
   **/
  public static final int TLS = 192;

  
  /**
   *  SSL3 and TLS combined 
   **/
  public static final int DEFAULT = 240;

  static {
    // Registered as flags, so values combine with bitwise OR. Each protocol takes two bits: Ssl2
    // is 0x0C, Ssl3 is 0x30 and Tls is 0xC0. Default is 240 = 48 | 192, which is Ssl3 plus Tls
    // without Ssl2.
    register(new FlagEnumInfo(SslProtocol.class, Integer.class) {{ addValue("None", NONE); addValue("Ssl2", SSL2); addValue("Ssl3", SSL3); addValue("Tls", TLS); addValue("Default", DEFAULT); }});
  }

  /**
   * Private so the class only holds constants.
   */
  private SslProtocol() {
    // to prevent instantiation
  }

}
