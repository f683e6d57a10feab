package com.zalbevio.cercaleparole;

import android.app.Activity;

/**
 * Buy button of the maxi-mode dialog: opens the full version's store page.
 */
final class MaxiBuyClickListener
  extends UpdateOnClickListener
{
  MaxiBuyClickListener(Activity activity)
  {
    super(activity, FULL_VERSION_PACKAGE);
  }
}
