/*
 * Deprecated static access to the default router kept by Routing, plus a factory for
 * DefaultRouter. DefaultRouter matches every URI and holds one settable Session.
 */
package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.math.Uri;

@Deprecated
public class RouterFactory
{

  public static Router getRouter()
  {
    return Routing.getDefaultRouter();
  }
  
  public static void setRouter(Router router)
  {
    Routing.setDefaultRouter(router);
  }
  
  public static Router createRouter()
  {
    return new DefaultRouter();
  }
  
  // Passes every URI through unchanged.
  static class DefaultRouter implements Router
  {
    /**
     * Starts null; only setSession changes it.
     */
    private Session session = null;
    
    public Session getSession()
    {
      return this.session;
    }
    
    public void setSession(Session session)
    {
      this.session = session;
    }

    public Uri resolve(Uri u) 
    {
      return u;
    }

    public boolean matches(Uri u) 
    {
      return true;
    }
  }
  
}
