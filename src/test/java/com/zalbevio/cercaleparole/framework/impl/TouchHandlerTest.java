/*
 * Feeds Android motion events to both touch handlers and checks what they buffer. Each buffered
 * TouchEvent holds a type, a pointer id and coordinates scaled by the handler's factors. Events
 * come out in arrival order, and consumeEvents returns them once, leaving the buffer empty.
 */
package com.zalbevio.cercaleparole.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalbevio.cercaleparole.framework.TouchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchHandlerTest {
  private static MotionEvent event(int action, float x, float y) {
    return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
  }

  /**
   * All four fields are compared as one string, so a failure shows them together.
   */
  private static void assertEvent(Object event, int type, int pointer, int x, int y) {
    TouchEvent touch = (TouchEvent) event;
    assertEquals(type + " " + pointer + " " + x + " " + y, touch.type + " " + touch.pointer + " " + touch.x + " " + touch.y);
  }

  @Test
  public void multiTouchBuffersScaledEventsPerPointerUntilConsumed() {
    View view = new View(RuntimeEnvironment.getApplication());
    // Scales x by 2 and y by 0.5. Dispatching through the view reaches the handler, so it must be
    // set as the view's touch listener. The first down at (10,40) is buffered as type 0 at
    // (20,20).
    MultiTouchHandler handler = new MultiTouchHandler(view, 2, 0.5f);
    view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 40));
    MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    pointers[0].id = 0;
    pointers[1].id = 3;
    MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
    coords[0].x = 12;
    coords[1].x = 30;
    coords[1].y = 8;
    // A move with two pointers buffers one drag, type 2, per pointer, keyed by pointer id rather
    // than index. Id 0 at (12,0) becomes (24,0), and id 3 at (30,8) becomes (60,4).
    handler.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    // Pointer index 1 is packed into the action's upper byte. It maps to id 3, which is buffered
    // as an up, type 1, at its scaled (60,4).
    handler.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_UP | (1 << 8), 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));

    List events = handler.consumeEvents();
    assertEquals(4, events.size());
    assertEvent(events.get(0), 0, 0, 20, 20);
    assertEvent(events.get(1), 2, 0, 24, 0);
    assertEvent(events.get(2), 2, 3, 60, 4);
    assertEvent(events.get(3), 1, 3, 60, 4);
    assertTrue(handler.consumeEvents().isEmpty());
  }

  @Test
  public void singleTouchBuffersDownDragAndUp() {
    View view = new View(RuntimeEnvironment.getApplication());
    // Scale factors of 1 leave the coordinates as they are, and the single-touch handler reports
    // pointer 0 for down, drag and up.
    SingleTouchHandler handler = new SingleTouchHandler(view, 1, 1);
    view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 6));
    view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 7, 8));
    view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 9, 10));
    List events = handler.consumeEvents();
    assertEquals(3, events.size());
    assertEvent(events.get(0), 0, 0, 5, 6);
    assertEvent(events.get(1), 2, 0, 7, 8);
    assertEvent(events.get(2), 1, 0, 9, 10);
    assertTrue(handler.consumeEvents().isEmpty());
  }
}
