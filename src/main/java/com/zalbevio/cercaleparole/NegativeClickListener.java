package com.zalbevio.cercaleparole;

import android.view.View;

final class NegativeClickListener
  implements View.OnClickListener
{
  final DialogBuilder builder;
  private final ThemedDialog dialog;
  
  NegativeClickListener(DialogBuilder paramBuilder, ThemedDialog paramDialog)
  {
    this.builder = paramBuilder;
    this.dialog = paramDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // -2 is DialogInterface.BUTTON_NEGATIVE. A null negativeListener would throw here.
    builder.negativeListener.onClick(this.dialog, -2);
  }
}
