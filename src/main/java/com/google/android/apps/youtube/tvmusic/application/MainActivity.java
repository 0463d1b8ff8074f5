package com.google.android.apps.youtube.tvmusic.application;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * This {@code Activity} dispatches an {@link Intent} to YouTube to trigger the automatic launch of
 * the music flavor. If YouTube is not installed, this Activity funnels the user to the PlayStore to
 * install YouTube.
 */
public class MainActivity extends Activity {

  @Override
  protected final void onResume() {
    super.onResume();

    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("https://www.youtube.com/topic/music?launch=menu"));
    intent.setPackage("com.google.android.youtube.tv");

    boolean youTubeFound = false;
    // MATCH_DEFAULT_ONLY keeps only activities that startActivity could pick for this intent; an
    // empty list sends the user to the Play Store.
    List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent,
        PackageManager.MATCH_DEFAULT_ONLY);
    for (ResolveInfo info : activities) {
      String packageName;
      if (info.activityInfo != null) {
        packageName = info.activityInfo.packageName;
      } else if (info.providerInfo != null) {
        packageName = info.providerInfo.packageName;
      } else if (info.serviceInfo != null) {
        packageName = info.serviceInfo.packageName;
      } else {
        // An entry with no activity, provider or service info never counts as a match.
        packageName = null;
      }
      if ("com.google.android.youtube.tv".equals(packageName)) {
        youTubeFound = true;
        break;
      }
    }
    if (youTubeFound) {
      startActivity(intent);
    } else {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=com.google.android.youtube.tv")));
    }
    finish();
  }
}
