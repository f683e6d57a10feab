/*
 * Adapter for the list installed on the activity's list view at start-up; each row shows
 * titles[position] and details[position] in a two-text layout. UiMessageHandler swaps both static
 * arrays on message code 3 and then calls notifyDataSetChanged, and recycled rows keep their
 * TextViewHolder in the view tag.
 */
package com.zalbevio.cercaleparole.cubiera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbevio.cercaleparolefree.R;

/**
 * Custom adapter for List View displaying words
 */
public final class TextListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Shared by all instances and reset to empty by the constructor; details must be at least as
     * long as titles, because getCount uses titles alone.
     */
    public static String[] titles = new String[0];
    public static String[] details = new String[0];

    /**
     * Creates a new instance for the specified context.
     * 
     * @param context The current context.
     */
    public TextListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        titles = new String[0];
        details = new String[0];
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public int getCount() {        
        return titles.length;
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public Object getItem(int position) {
        // Returns the position rather than the row text.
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
        TextViewHolder holder = null;

        // A null convertView means a new row: inflate it and cache both text views in the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_icon_text, null);
            holder = new TextViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text);
            holder.detail = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        holder.title.setText(titles[position]);
        holder.detail.setText(details[position]);       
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
