/*
 * Adapter for the found-words list: each row shows a word from the static words array with one of
 * two decoded icons, chosen by the matching entry in flags. UiMessageHandler replaces both arrays
 * on message code 6 and then calls notifyDataSetChanged, and rows are recycled through
 * IconViewHolder tags.
 */
package com.zalbevio.cercaleparole.cubiera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevio.cercaleparolefree.R;

/**
 * Custom adapter for List View showing words with an icon marking whether each was found
 */
public final class IconListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Bitmap selectedIcon;
    private Bitmap unselectedIcon;
    /**
     * Static and shared by every instance; words and flags must be the same length, since getCount
     * reads words but getView indexes both by position.
     */
    public static String[] words = new String[0];
    public static String[] flags = new String[0];

    /**
     * Creates a new instance for the specified context.
     * 
     * @param context The current context.
     */
    public IconListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        selectedIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.butt_g);
        unselectedIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.butt_r);        
        // Constructing an adapter empties both arrays and discards rows left by any earlier
        // instance.
        words = new String[0];
        flags = new String[0];   
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public int getCount() {        
        return words.length;        
    }
    
    /**
     * {@inheritDoc} 
     */
    @Override
    public Object getItem(int position) {
        // Returns the position, not the word; onListItemClick reads IconListAdapter.words
        // directly.
        return position;
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconViewHolder holder = null;

        // A null convertView means a new row: inflate it and cache its two views in the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_icon_go, null);
            holder = new IconViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.textgo1);
            holder.icon = (ImageView) convertView.findViewById(R.id.icongo);
            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }
        holder.text.setText(words[position]);        
        // Only the exact string "1" selects selectedIcon; "0", null or any other value shows
        // unselectedIcon.
        holder.icon.setImageBitmap(("1".equals(flags[position])) ? selectedIcon : unselectedIcon);
        return convertView;
    }
    
    /**
     * {@inheritDoc} 
     */
    @Override
    public final void notifyDataSetChanged() {
    	super.notifyDataSetChanged();
    }
}
