package com.zalbevio.cercaleparole.cubiera;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * List view row holder for the icon list
 */
final class IconViewHolder {
    /**
     * Cached row views so recycled rows avoid findViewById.
     */
    TextView text;
    ImageView icon;
}
