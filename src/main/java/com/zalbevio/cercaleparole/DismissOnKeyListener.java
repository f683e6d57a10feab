/*
 * Dismisses the dialog on any key event, down or up, and returns true so the key is consumed.
 */
package com.zalbevio.cercaleparole;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DismissOnKeyListener
  implements DialogInterface.OnKeyListener
{
  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    dialog.dismiss();
    return(true);
  }
}
