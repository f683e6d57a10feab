/*
 * Makes the new objects that Pool hands out when none is free.
 */
package com.zalbevio.cercaleparole.framework;

public interface ObjectFactory {
  public Object create();
}
