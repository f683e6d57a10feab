/*
 * An empty public class whose only member is a no-argument constructor.
 */
package com.zalbevio.cercaleparole;

public final class EmptyHolder
{
  public EmptyHolder() {}
}
