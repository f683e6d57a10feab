/*
 * A touch listener that also hands over the events gathered since the previous consumeEvents call.
 */
package com.zalbevio.cercaleparole.framework.impl;

import android.view.View;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener{
    public List consumeEvents();
}
