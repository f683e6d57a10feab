/*
 * Handles the OK button of ConversationDialogActivity. It records through Settings that the
 * warning was shown, then finishes that activity.
 */
package com.zalbevio.universewar.replica;

import android.view.View;

import com.zalbevio.cercaleparole.setting.Settings;

final class DismissClickListener
    implements android.view.View.OnClickListener
{

    final ConversationDialogActivity owner;

    DismissClickListener(ConversationDialogActivity dialog)
    {
        owner = dialog;
    }

    public final void onClick(View view)
    {
        Settings.setWarningShown(owner);
        owner.finish();
    }
}
