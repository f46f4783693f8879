/*
 * List adapter showing plain strings in the platform's one-line item layout. Both constructors
 * fill the base adapter's item list, and onBindView styles and fills the layout's text1 view for
 * each row.
 */
package com.leaf.app.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.leaf.app.R;
import com.leaf.component.base.BaseListAdapter;

import java.util.List;

public class StringAdapter extends BaseListAdapter<String> {

    /**
     * Array form. Items are appended through the base adapter's addArray.
     */
    public StringAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1);

        addArray(items);
    }

    public StringAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1);

        addAll(items);
    }

    @Override
    public void onBindView(ViewHolder holder, int index) {
        // Colour and background are set on every bind, so recycled rows always get the same
        // styling.
        final TextView textView = (TextView) holder.findView(android.R.id.text1);
        textView.setTextColor(getContextField().getResources().getColor(R.color.text_dark));
        textView.setBackgroundResource(R.drawable.item_selector);
        textView.setText(getItem(index));
    }
}
