/*
 * Tests that MainActivity finishes at once and forwards the user: to the TV app with a music link
 * when that app has a suitable activity, otherwise to the store page. Each test optionally
 * registers a fake TV activity with Robolectric's package manager, then launches MainActivity and
 * inspects the intent it started.
 */
package com.google.android.apps.youtube.tvmusic.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String TV = "com.google.android.youtube.tv";
  private static final String STORE = "market://details?id=" + TV;

  /**
   * Requires the activity to be finishing after setup and returns the first intent it started.
   */
  private Intent started() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    assertTrue(activity.isFinishing());
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * Registers a fake TV activity that handles VIEW on https with the given category, so tests
   * differ only in that category.
   */
  private Intent startedWithTvActivity(String category) {
    ComponentName app = new ComponentName(TV, TV + ".Main");
    ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    pm.addActivityIfNotPresent(app);
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(category);
    filter.addDataScheme("https");
    pm.addIntentFilterForActivity(app, filter);
    return started();
  }

  @Test
  public void opensMusicLinkInInstalledTvApp() {
    Intent intent = startedWithTvActivity(Intent.CATEGORY_DEFAULT);
    assertEquals(TV, intent.getPackage());
    assertEquals("https://www.youtube.com/topic/music?launch=menu", intent.getDataString());
  }

  @Test
  public void sendsToStoreWhenTvAppMissing() {
    // Nothing is registered, so the store link is expected.
    assertEquals(STORE, started().getDataString());
  }

  @Test
  public void sendsToStoreWhenTvActivityIsNotDefault() {
    // The filter lacks CATEGORY_DEFAULT, and the test expects such an activity to be passed over
    // in favour of the store link.
    assertEquals(STORE, startedWithTvActivity(Intent.CATEGORY_BROWSABLE).getDataString());
  }
}
