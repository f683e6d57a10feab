/*
 * Applies UI changes posted by game code. Each message's arg1 selects the change and obj or arg2
 * carries the data. The handler writes into GameActivity's views and into the static arrays of
 * both list adapters. Any arg1 outside 1 to 10 is ignored.
 */
package com.zalbevio.cercaleparole.cubiera;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalbevio.universewar.replica.ConversationDialogActivity;

final class UiMessageHandler extends Handler {
    final GameActivity activity;

    UiMessageHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.arg1 == 1) {
            String status = (String) msg.obj;
            activity.statusText.setText(status);
        } else if (msg.arg1 == 2) {
            String foundSummary = (String) msg.obj;
            activity.foundText.setText(foundSummary);                
        } else if (msg.arg1 == 3) {
            // Row 0 of the grid from sendPlayerStats becomes details and row 1 becomes titles.
            TextListAdapter.details = ((String[][]) msg.obj)[0];
            TextListAdapter.titles = ((String[][]) msg.obj)[1];
            activity.wordsAdapter.notifyDataSetChanged();
        } else if (msg.arg1 == 4) {
            String residue = (String) msg.obj;
            activity.residueText.setText(residue);
        } else if (msg.arg1 == 6) {   
            // Row 0 holds the words and row 1 their "1"/"0" flags; after notifying, the list view
            // is switched to iconAdapter.
            IconListAdapter.words = ((String[][]) msg.obj)[0];
            IconListAdapter.flags = ((String[][]) msg.obj)[1];
            activity.iconAdapter.notifyDataSetChanged();
            activity.setListAdapter(activity.iconAdapter);
        } else if (msg.arg1 == 5) {                
            // Splits the screen: for a render view 800 px wide, halfWidth and its height become
            // 400, the scroll view collapses to 0 and the web view takes 400. requestLayout then
            // applies the new sizes.
            activity.renderView.halfWidth = activity.renderView.getWidth() / 2;
            activity.getRenderView().getLayoutParams().height = activity.renderView.getWidth() / 2;
            activity.scrollView.getLayoutParams().width = 0;
            activity.webView.getLayoutParams().width = activity.renderView.getWidth() / 2;  
            activity.getRenderView().requestLayout();               
        } else if (msg.arg1 == 7) {  
            // Any arg2 other than 1 paints the found-word panel opaque black; an arg2 of 1 leaves
            // the panel unchanged.
            if (msg.arg2 != 1)                   
                activity.foundList.setBackgroundColor(0xFF000000);
        } else if (msg.arg1 == 8) {     
            activity.progressBar.setProgress(msg.arg2);
            // Only a progress of exactly 25 hides the bar here, while code 9 hides it regardless
            // of progress.
            if (msg.arg2 == 25) {
                activity.progressBar.getLayoutParams().height = 0;
                activity.progressBar.setVisibility(View.GONE);
            }
        } else if (msg.arg1 == 9) {            
            activity.progressBar.getLayoutParams().height = 0;
            activity.progressBar.setVisibility(View.GONE);
        } else if (msg.arg1 == 10) {      
            // Opens ConversationDialogActivity for a result with request code 0.
            Intent i = new Intent(activity, ConversationDialogActivity.class);
            activity.startActivityForResult(i, 0);
        }
    }
}
