package com.zalbevio.cercaleparole;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DismissOnKeyListener3
  implements DialogInterface.OnKeyListener
{
  @Override
  public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    // Any key event dismisses the dialog and is reported as consumed.
    paramDialogInterface.dismiss();
    return(true);
  }
}
