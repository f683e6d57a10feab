package com.zalbevio.cercaleparole;

import android.content.DialogInterface;

final class DismissOnClickListener2
  implements android.content.DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Dismisses the dialog whichever button index paramInt holds.
    paramDialogInterface.dismiss();
  }
}
