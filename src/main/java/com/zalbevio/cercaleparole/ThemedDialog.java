/*
 * A Dialog fixed to the R.style.Dialog theme; DialogBuilder.create builds its dialogs from it.
 */
package com.zalbevio.cercaleparole;

import android.app.Dialog;
import android.content.Context;

import com.zalbevio.cercaleparolefree.R;

public final class ThemedDialog
  extends Dialog {
  public ThemedDialog(Context activity) {
    super(activity, R.style.Dialog);
  }
}
