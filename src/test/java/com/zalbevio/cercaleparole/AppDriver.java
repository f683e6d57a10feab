package com.zalbevio.cercaleparole;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app the way a user does: activities started under Robolectric, the render threads
 * running, touches on the render view. finish() stops every render thread it started.
 */
public class AppDriver {
  private final List<ActivityController<?>> controllers = new ArrayList<>();

  public AppDriver() {
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
  }

  public CercaLeParoleActivity launch() {
    CercaLeParoleActivity launcher = start(CercaLeParoleActivity.class, null);
    waitFor(() -> launcher.getScreen() instanceof MenuState);
    return launcher;
  }

  /** Starts an activity in front of the others, which are paused as on a device. */
  public <T extends Activity> T start(Class<T> activityClass, Intent intent) {
    if (!controllers.isEmpty())
      top().pause();
    ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
    controllers.add(controller);
    return controller.get();
  }

  /** The controller of the activity in front. */
  public ActivityController<?> top() {
    return controllers.get(controllers.size() - 1);
  }

  /** Leaves the activity in front, as the back key does, and resumes the one below. */
  public void leave() {
    controllers.remove(controllers.size() - 1).pause().stop().destroy();
    if (!controllers.isEmpty())
      top().resume();
  }

  /** Waits until from has started an activity of the given class, and gives its intent. */
  public static Intent started(Activity from, Class<?> activityClass) {
    Intent[] found = new Intent[1];
    waitFor(() -> {
      for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; )
        if (intent.getComponent().getClassName().equals(activityClass.getName()))
          found[0] = intent;
      return found[0] != null;
    });
    return found[0];
  }

  /** Releases a touch on the centre of the menu row with the given number, 1 to 4. */
  public static void tapMenuRow(CercaLeParoleActivity launcher, int row) {
    int y = MenuState.playY + (row - 1) * (MenuState.buttonHeight + (int) (MenuState.buttonHeight * 0.12f));
    tap(launcher.getRenderView(), MenuState.playX + MenuState.buttonWidth / 2, y + MenuState.buttonHeight / 2);
  }

  public static void tap(View view, float x, float y) {
    touch(view, MotionEvent.ACTION_DOWN, x, y);
    touch(view, MotionEvent.ACTION_UP, x, y);
  }

  public static void touch(View view, int action, float x, float y) {
    MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  /** Runs the main looper until the condition holds, for 20 seconds at most. */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean())
        return;
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    fail("condition not reached");
  }

  /** Stops the render threads, last activity first. */
  public void finish() {
    if (!controllers.isEmpty())
      top().pause();
    while (!controllers.isEmpty())
      controllers.remove(controllers.size() - 1).stop().destroy();
  }
}
