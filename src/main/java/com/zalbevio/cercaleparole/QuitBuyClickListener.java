package com.zalbevio.cercaleparole;

import android.app.Activity;

/**
 * Buy button of the buy dialog: opens the full version's store page.
 */
final class QuitBuyClickListener
  extends UpdateOnClickListener
{
  QuitBuyClickListener(Activity activity)
  {
    super(activity, FULL_VERSION_PACKAGE);
  }
}
