/*
 * Reserves adapter position 0 for an optional header view and the last position for an optional
 * footer. The positions in between go to subclasses through createItemHolder, bindItemHolder and
 * getItemType. Header and footer holders wrap the stored views and are never bound. Adding or
 * removing either one triggers a full refresh. Subclasses supply getItemCount and must include
 * getHeaderFooterCount in it, because footer detection compares against getItemCount() - 1.
 */
package com.leaf.component.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.leaf.component.constants.PrefGroups;

/**
 * 带HeaderView和FooterView的RecyclerViewAdapter
 */
public abstract class HeaderFooterAdapter<M, VH extends RecyclerHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Item types from getItemType must avoid 1024 and 1025, which the header and footer use.
     */
    public static final int TYPE_HEADER = 1 << 10;
    public static final int TYPE_FOOTER = TYPE_HEADER + 1;
    /* view */
    private View headerView;
    protected View footerView;
    protected Context context;

    public HeaderFooterAdapter(Context c) {
        context = c;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return (VH) new RecyclerHolder(headerView);
            case TYPE_FOOTER:
                return (VH) new RecyclerHolder(footerView);
            default:
                return createItemHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        switch (holder.getItemViewType()) {
            case HeaderFooterAdapter.TYPE_FOOTER:
            case HeaderFooterAdapter.TYPE_HEADER:
                break;
            default:
                // position is the adapter position including the header, so subclasses subtract
                // getHeaderCount to reach their data, as DataRecyclerAdapter.getItemAt does.
                bindItemHolder(holder, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when items are inserted or removed above it.
        return position;
    }

    public abstract VH createItemHolder(ViewGroup parent, int viewType);

    public abstract void bindItemHolder(VH holder, int position);


    /**
     * The header takes position 0 and the footer the last position. For example, in
     * DataRecyclerAdapter with a header, a footer and 3 items, getItemCount() is 5: 0 is the header, 4 the
     * footer, and 1–3 go to getItemType.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        } else if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return getItemType(position);
        }
    }


    public int getItemType(int position) {
        // means no different vh
        return 0;
    }

    /* headerview */
    public void addHeaderView(View headerView) {
        // A null view is logged and ignored; use removeHeaderView to drop the header. A non-null
        // view replaces any current header.
        if (headerView == null) {
            PrefGroups.Logger.d("add the header view is null");
            return;
        }
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        // Refreshes only when a header was present, so repeated removals send no notices.
        if (headerView != null) {
            headerView = null;
            notifyDataSetChanged();
        }
    }

    /* footer view */
    public void addFooterView(View footerView) {
        if (footerView == null) {
            PrefGroups.Logger.d("add the footer view is null");
            return;
        }
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        if (footerView != null) {
            footerView = null;
            notifyDataSetChanged();
        }
    }

    /**
     * Ranges from 0 to 2; getHeaderCount and getFooterCount each return 0 or 1.
     */
    public int getHeaderFooterCount() {
        int ct = 0;
        if (headerView != null) {
            ct++;
        }
        if (footerView != null) {
            ct++;
        }
        return ct;
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }
}
