/*
 * Records single-pointer touches from a view as pooled TouchEvent objects for polling. onTouch
 * builds one event per callback, with a press, release or move type and coordinates scaled by
 * scaleX and scaleY, and queues it in pendingEvents. consumeEvents recycles the batch it returned
 * before and hands out the queued one. Both methods synchronize on the handler, so the lists are
 * never swapped mid-update.
 */
package com.zalbevio.cercaleparole.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.zalbevio.cercaleparole.framework.Pool;
import com.zalbevio.cercaleparole.framework.ObjectFactory;
import com.zalbevio.cercaleparole.framework.TouchEvent;

import java.util.ArrayList;
import java.util.List;

public final class SingleTouchHandler
    implements TouchHandler
{

    /**
     * Current press state and last scaled position of the single tracked pointer.
     */
    boolean pressed;
    int lastX;
    int lastY;
    Pool pool;
    List readyEvents;
    List pendingEvents;
    float scaleX;
    float scaleY;

    public SingleTouchHandler(View view, float scaleX, float scaleY)
    {
        readyEvents = new ArrayList();
        pendingEvents = new ArrayList();
        ObjectFactory factory = new SingleTouchEventFactory(this);
        pool = new Pool(factory);
        view.setOnTouchListener(this);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public final List consumeEvents()
    {
        synchronized(this)
        {
            // The previous batch is freed before the swap, so callers must let go of their earlier
            // list first.
            int i = readyEvents.size();
            int j = 0;
            do
            {
                if(j >= i)
                {
                    break;
                }
                pool.free((TouchEvent)readyEvents.get(j));
                j++;
            } while(true);
            readyEvents.clear();
            readyEvents.addAll(pendingEvents);
            pendingEvents.clear();
        }
        return readyEvents;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        synchronized(this)
        {
            // An event is taken for every callback, and a null from the pool drops the touch.
            TouchEvent touchevent = (TouchEvent)pool.obtain();
            if(touchevent != null)
            {
                switch(motionevent.getAction())
                {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchevent.type = 1;
                    pressed = false;
                    break;

                case MotionEvent.ACTION_DOWN:
                    touchevent.type = 0;
                    pressed = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    touchevent.type = 2;
                    pressed = true;
                    break;
                }
                // Scaling truncates: with scaleX 0.5, x 101 becomes 50.5 and is stored as 50.
                touchevent.x = lastX = (int)(motionevent.getX() * scaleX);
                touchevent.y = lastY = (int)(motionevent.getY() * scaleY);
                pendingEvents.add(touchevent);
            }
        }
        return true;
    }
}
