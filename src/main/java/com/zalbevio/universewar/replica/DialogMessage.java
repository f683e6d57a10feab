/*
 * A plain holder pairing a dialog title with its message text.
 */
package com.zalbevio.universewar.replica;

public final class DialogMessage
{

    public CharSequence message;
    public String title;

    public DialogMessage()
    {
    }
}
