package com.zalbevio.cercaleparole.cubiera;

import android.widget.TextView;

/**
 * List view row holder for text list
 */
final class TextViewHolder {
    /**
     * Cached row views so recycled rows avoid findViewById.
     */
    TextView title;
    TextView detail;
}
