package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

/**
 Base type whose members are unsupported unless a subclass overrides them.
*/
@ApiAnnotation
public abstract class UnsupportedValue
{
  // -- Properties --
  
  /**
   Returns an integer value, if supported.
   
   @return An integer value.
  */
  public int getInt()
  {
    // The base type always throws; subclasses that hold an integer override this.
    throw notSupported();
  }
  
  /**
   Sets a control message, if supported.
   
   @param message A control message.

   @return A reference to this instance, after the operation has completed.
  */
  public UnsupportedValue setControlMessage(ControlMessage message)
  {
    // The base type always throws; subclasses that accept a control message override this.
    throw notSupported();
  }
  
  /**
   Returns a control message, if supported.
   
   @return A control message.
  */
  public ControlMessage getControlMessage()
  {
    throw notSupported();
  }
  
  // -- Constructors --
  
  protected UnsupportedValue()
  {
  }
  
  // -- Methods --
  
  static SystemException2 notSupported()
  {
    // Returns rather than throws, so callers write "throw notSupported()" and the compiler sees
    // that each method ends there.
    return new NotImplementedException();
  }
}
