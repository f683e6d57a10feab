/*
 * Launches the app through AppDriver and checks that the main menu screen is current. It also
 * checks that launching has filled the shared state: click sound, music, a tile drawable and both
 * 16-character cipher strings.
 */
package com.zalbevio.cercaleparole;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  private final AppDriver app = new AppDriver();

  @After
  public void tearDown() {
    // Stops the render threads so they do not keep running after the test.
    app.finish();
  }

  @Test
  public void launchChecksLoadsAndReachesTheMenu() {
    CercaLeParoleActivity launcher = app.launch();
    assertTrue(launcher.getScreen() instanceof MenuState);
    assertNotNull(AppState.clickSound);
    assertNotNull(AppState.music);
    assertNotNull(AppState.tileTheme1);
    assertTrue(AppState.cipherKey.length() == 16 && AppState.cipherIv.length() == 16);
  }
}
