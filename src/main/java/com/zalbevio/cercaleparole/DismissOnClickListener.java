package com.zalbevio.cercaleparole;

import android.content.DialogInterface;

final class DismissOnClickListener
  implements android.content.DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Dismisses the dialog whichever button was pressed.
    dialog.dismiss();
  }
}
