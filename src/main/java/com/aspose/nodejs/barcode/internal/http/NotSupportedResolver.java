/*
 * A Resolver whose resolve throws NotImplementedException for every URI.
 */
package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.Uri;

class NotSupportedResolver implements Resolver
{
  public Routing resolve (Uri u)
  {
    throw new NotImplementedException();
  }
}
