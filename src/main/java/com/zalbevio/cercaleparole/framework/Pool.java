package com.zalbevio.cercaleparole.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Object pool: obtain reuses a freed object or makes a new one, and returns null once MAX_OBJECTS
 * are out and none was freed.
 */
public final class Pool {
  static final int MAX_OBJECTS = 100;

  private final ObjectFactory factory;
  private final List freeObjects = new ArrayList();
  private int created;

  public Pool(ObjectFactory factory) {
    this.factory = factory;
  }

  public Object obtain() {
    if (!freeObjects.isEmpty())
      return freeObjects.remove(freeObjects.size() - 1);
    if (created == MAX_OBJECTS)
      return null;
    created++;
    return factory.create();
  }

  public void free(Object object) {
    freeObjects.add(object);
  }
}
