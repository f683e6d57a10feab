package com.zalbevio.cercaleparole;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of this app, or of the package passed at construction.
 */
class UpdateOnClickListener
  implements DialogInterface.OnClickListener
{
  /** The full version of the game. */
  static final String FULL_VERSION_PACKAGE = "com.zalbevio.cercaleparole";

  private final Activity activity;
  private final String packageName;
  
  UpdateOnClickListener(Activity activity)
  {
    this(activity, activity.getPackageName());
  }
  
  UpdateOnClickListener(Activity activity, String packageName)
  {
    this.activity = activity;
    this.packageName = packageName;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
  }
}
