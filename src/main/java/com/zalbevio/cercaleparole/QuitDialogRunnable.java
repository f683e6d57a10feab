/*
 * When run, shows a full-version dialog whose text and close label come from string resources. It
 * has a buy button and a dismiss button, and the back key goes to a dismiss listener. The dialog
 * cannot be cancelled, and MenuActions posts this runnable to the UI thread.
 */
package com.zalbevio.cercaleparole;

import android.app.Activity;

import com.zalbevio.cercaleparolefree.R;

final class QuitDialogRunnable implements Runnable {
  private final Activity activity;

  QuitDialogRunnable(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    DialogBuilder builder = new DialogBuilder(activity).setDefaultTitle();
    builder.message = (String) builder.context.getText(R.string.versione_completa_corpo);
    DialogBuilder buyBuilder = builder.setBuyButton(new QuitBuyClickListener(activity));
    buyBuilder.negativeText = (String) buyBuilder.context.getText(R.string.quit_button);
    buyBuilder.negativeListener = new DismissOnClickListener();
    buyBuilder.cancelable = false;
    buyBuilder.keyListener = new DismissOnKeyListener();
    buyBuilder.create().show();
  }
}
