/*
 * Collects multi-touch input from an Android view into pooled TouchEvent objects that another part
 * of the program polls. The view calls onTouch, which turns each MotionEvent into press, release
 * or move events. It scales their coordinates into game space and appends them to pendingEvents.
 * consumeEvents returns those events and sends the batch it handed out on the previous call back
 * to the pool. Both methods lock the handler, so the two lists are never swapped while a touch is
 * being recorded.
 */
package com.zalbevio.cercaleparole.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.zalbevio.cercaleparole.framework.Pool;
import com.zalbevio.cercaleparole.framework.ObjectFactory;
import com.zalbevio.cercaleparole.framework.TouchEvent;

import java.util.ArrayList;
import java.util.List;

public final class MultiTouchHandler
    implements TouchHandler
{

    /**
     * These arrays are indexed by pointer id, not pointer index, and have room for ids 0 to 19.
     * They hold each finger's press state and its last scaled position.
     */
    boolean pressed[];
    int lastX[];
    int lastY[];
    Pool pool;
    /**
     * readyEvents is the batch last returned by consumeEvents, and pendingEvents gathers touches
     * until the next call.
     */
    List readyEvents;
    List pendingEvents;
    float scaleX;
    float scaleY;

    /**
     * scaleX and scaleY turn view coordinates into game coordinates. With scaleX = 0.5, a touch at x
     * 240 is stored as 120. Registers itself on the view, replacing that view's previous touch
     * listener.
     */
    public MultiTouchHandler(View view, float scaleX, float scaleY)
    {
        pressed = new boolean[20];
        lastX = new int[20];
        lastY = new int[20];
        readyEvents = new ArrayList();
        pendingEvents = new ArrayList();
        ObjectFactory factory = new MultiTouchEventFactory(this);
        pool = new Pool(factory);
        view.setOnTouchListener(this);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public final List consumeEvents()
    {
        synchronized(this)
        {
            // Events handed out last time go back to the pool first, so the caller must be done
            // with the previous list before calling again.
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
        // The returned list is readyEvents itself, not a copy, and it stays unchanged until the
        // next consumeEvents call.
        return readyEvents;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        synchronized(this)
        {
            // The low byte is the action type. For action 0x0105 the type is 5
            // (ACTION_POINTER_DOWN) and the pointer index below is 1.
            int i = motionevent.getAction() & 0xff;
            // pointer index packed in the second byte of the action
            int j = (motionevent.getAction() & 0xff00) >> 8;
            // Unlike the index, the id stays fixed for a finger while it is down, which is why the
            // arrays are keyed by it.
            int trackingNr = motionevent.getPointerId(j);
            switch(i)
            {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                // When the pool yields null the press is dropped and no state changes.
                TouchEvent touchevent = (TouchEvent)pool.obtain();
                if(touchevent != null)
                {
                    touchevent.type = 0;
                    touchevent.pointer = trackingNr;
                    touchevent.x = lastX[trackingNr] = (int)(motionevent.getX(j) * scaleX);
                    touchevent.y = lastY[trackingNr] = (int)(motionevent.getY(j) * scaleY);
                    pressed[trackingNr] = true;
                    pendingEvents.add(touchevent);
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            {
                TouchEvent touchevent1 = (TouchEvent)pool.obtain();
                if(touchevent1 != null)
                {
                    touchevent1.type = 1;
                    touchevent1.pointer = trackingNr;
                    touchevent1.x = lastX[trackingNr] = (int)(motionevent.getX(j) * scaleX);
                    touchevent1.y = lastY[trackingNr] = (int)(motionevent.getY(j) * scaleY);
                    pressed[trackingNr] = false;
                    pendingEvents.add(touchevent1);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                int k = motionevent.getPointerCount();
                for(int pointerIndex = 0; pointerIndex < k; pointerIndex++)
                {
                    int movedNr = motionevent.getPointerId(pointerIndex);
                    // A move reports every active pointer, so one event is made per pointer. A
                    // null from the pool ends the loop and skips the remaining pointers.
                    TouchEvent touchevent2 = (TouchEvent)pool.obtain();
                    if(touchevent2 == null)
                    {
                        break;
                    }
                    touchevent2.type = 2;
                    touchevent2.pointer = movedNr;
                    touchevent2.x = lastX[movedNr] = (int)(motionevent.getX(pointerIndex) * scaleX);
                    touchevent2.y = lastY[movedNr] = (int)(motionevent.getY(pointerIndex) * scaleY);
                    pendingEvents.add(touchevent2);
                }
                break;
            }

            default:
                break;
            }
        }
        // Returning true consumes the event, which keeps the view delivering the rest of the
        // gesture.
        return true;
    }
}
