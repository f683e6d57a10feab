/*
 * Dialog button listener that finishes the activity passed at construction, whichever button was
 * pressed; it calls nothing on the dialog itself.
 */
package com.zalbevio.cercaleparole;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnClickListener
  implements DialogInterface.OnClickListener
{
  private final Activity activity;
  
  FinishOnClickListener(Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
