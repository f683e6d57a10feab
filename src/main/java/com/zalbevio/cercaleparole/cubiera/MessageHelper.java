/*
 * Builds android.os.Message objects from WordSearchGame and WordLoader state and posts them to a
 * Handler. Each message carries in arg1 the code that UiMessageHandler switches on: 8 for
 * progress, 2 for the found summary, 3 for per-length counts, 4 for the residue and 6 for the word
 * list. Payloads travel in obj or arg2. The helpers only read game state, and every view change is
 * left to the handler.
 */
package com.zalbevio.cercaleparole.cubiera;

import android.os.Handler;
import android.os.Message;

import com.zalbevio.cercaleparole.WordLoader;
import com.zalbevio.cercaleparole.WordSearchGame;
import com.zalbevio.game.BoggleConfig;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Helper class for creating Handler messages for UI updates
 */
public final class MessageHelper {
    
    public static void sendProgress(Handler handler, int progress) {
        Message message = handler.obtainMessage();                        
        // arg2 carries the progress value, and the handler hides the bar when it receives exactly
        // 25.
        message.arg1 = 8;
        message.arg2 = progress;
        handler.sendMessage(message);
    }
    
    public static void sendFoundSummary(Handler handler, WordSearchGame game) {
        Message message = handler.obtainMessage();            
        // Pending words count as found here: 7 found and 2 pending gives "Trovate: 9" followed by
        // the found-word text on the next line.
        String foundText = "Trovate: " + (game.foundCount + game.pendingCount) + "\n" + game.foundWordsText;
        message.obj = foundText;            
        message.arg1 = 2;
        handler.sendMessage(message);
    }
    
    public static void sendPlayerStats(Handler handler, WordSearchGame game) {
        // The 2x3 grid is laid out for TextListAdapter, where row 0 becomes details and row 1
        // becomes titles. List row 0 therefore pairs title PL4 with detail PL3, and 10
        // three-letter words with 4 found gives "PL3: 6".
        final int[] dims = {2, 3};   	    		
        String[][] words = (String[][]) Array.newInstance(String.class, dims);
        // Found words are left out of each length count; the sixth slot covers words longer than
        // seven letters.
        words[0][0] = "PL3: " + (game.wordLengthCounts[0] - game.foundLengthCounts[0]);
        words[1][0] = "PL4: " + (game.wordLengthCounts[1] - game.foundLengthCounts[1]);
        words[0][1] = "PL5: " + (game.wordLengthCounts[2] - game.foundLengthCounts[2]);
        words[1][1] = "PL6: " + (game.wordLengthCounts[3] - game.foundLengthCounts[3]);
        words[0][2] = "PL7: " + (game.wordLengthCounts[4] - game.foundLengthCounts[4]);
        words[1][2] = "PL>7: " + (game.wordLengthCounts[5] - game.foundLengthCounts[5]);
        Message message = handler.obtainMessage();                            
        message.obj = words;                            
        message.arg1 = 3;
        handler.sendMessage(message);
    }
    
    public static void sendResidue(Handler handler, WordSearchGame game) {
        Message message = handler.obtainMessage();
        if (BoggleConfig.levelsMode) {            
            // Remaining words exclude found and pending ones and are reported against the total
            // minus pending: 50 total, 10 found and 5 pending gives "Residue: 35 su 45".
            message.obj = "Residue: " + (game.totalWords - game.foundCount - game.pendingCount) + " su " + (game.totalWords - game.pendingCount);
        } else {            
            message.obj = "Residue: " + (game.totalWords - game.foundCount - game.pendingCount) + " su " + (game.totalWords - game.pendingCount);
        }
        message.arg1 = 4;
        handler.sendMessage(message);
    }        
    
    public static void sendWordList(Handler handler, WordSearchGame game) {
        final int[] dims = {2, WordLoader.paroleTrovate.size()};    	    		
        String[][] words = (String[][]) Array.newInstance(String.class, dims);    	    		
        // Filling from the last index down reverses paroleTrovate: [A, B, C] yields words [C, B,
        // A], with flag "1" for each word isAlreadyFound accepts and "0" otherwise.
        int i = WordLoader.paroleTrovate.size() - 1;
        for (String s : (ArrayList<String>) WordLoader.paroleTrovate) {
            words[0][i] = s;
            if (game.isAlreadyFound(s))
                words[1][i] = "1";
            else words[1][i] = "0";
            i--;
        }
        Message message = handler.obtainMessage();                            
        message.obj = words;                            
        message.arg1 = 6;
        handler.sendMessage(message);
    }
}
