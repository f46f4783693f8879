/*
 * Lists every SharePlatform constant in declaration order, one built-in single-line row each,
 * showing its label.
 */
package com.leaf.component.share;

import android.content.Context;
import android.widget.TextView;

import com.leaf.component.base.BaseListAdapter;
import com.social.share.SharePlatform;

import javax.inject.Inject;

/**
 * 分享平台列表
 */
public class SharePlatFormAdapter extends BaseListAdapter<SharePlatform> {

    @Inject
    public SharePlatFormAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);

        // Filled at construction from values(), so the rows follow the enum's order.
        addArray(SharePlatform.values());
    }

    @Override
    public void onBindView(ViewHolder holder, int index) {
        TextView textView = (TextView) holder.findView(android.R.id.text1);
        textView.setText(getItem(index).label);
    }
}
