/*
 * Creates blank TouchEvent objects for the Pool that MultiTouchHandler builds. Each create call
 * returns a new instance, and the stored owner is only kept as a field.
 */
package com.zalbevio.cercaleparole.framework.impl;

import com.zalbevio.cercaleparole.framework.ObjectFactory;
import com.zalbevio.cercaleparole.framework.TouchEvent;

final class MultiTouchEventFactory implements ObjectFactory
{
    final MultiTouchHandler owner;

    MultiTouchEventFactory(MultiTouchHandler multitouchhandler)
    {
        owner = multitouchhandler;
    }

    public final Object create()
    {
        return new TouchEvent();
    }
}
