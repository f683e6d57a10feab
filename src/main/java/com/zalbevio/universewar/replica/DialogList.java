/*
 * Holds a public, mutable list of dialog entries, empty when constructed.
 */
package com.zalbevio.universewar.replica;

import java.util.ArrayList;

public final class DialogList
{

    public ArrayList items;

    public DialogList()
    {
        items = new ArrayList();
    }
}
