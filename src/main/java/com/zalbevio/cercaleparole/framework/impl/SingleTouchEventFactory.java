/*
 * Creates blank TouchEvent objects for the Pool that SingleTouchHandler builds. Each create call
 * returns a new instance, and the stored owner is only kept as a field.
 */
package com.zalbevio.cercaleparole.framework.impl;

import com.zalbevio.cercaleparole.framework.ObjectFactory;
import com.zalbevio.cercaleparole.framework.TouchEvent;

final class SingleTouchEventFactory implements ObjectFactory
{
    final SingleTouchHandler owner;

    SingleTouchEventFactory(SingleTouchHandler singletouchhandler)
    {
        owner = singletouchhandler;
    }

    public final Object create()
    {
        return new TouchEvent();
    }
}
