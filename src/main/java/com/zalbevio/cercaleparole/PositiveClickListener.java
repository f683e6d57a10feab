package com.zalbevio.cercaleparole;

import android.view.View;

final class PositiveClickListener
  implements View.OnClickListener
{
  final DialogBuilder builder;
  private final ThemedDialog dialog;
  
  PositiveClickListener(DialogBuilder paramBuilder, ThemedDialog paramDialog)
  {
    this.builder = paramBuilder;
    this.dialog = paramDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // -1 is DialogInterface.BUTTON_POSITIVE. A null positiveListener would throw here.
    builder.positiveListener.onClick(this.dialog, -1);
  }
}
