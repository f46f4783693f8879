/*
 * RecyclerView adapter that keeps its data in a list behind the optional header and footer from
 * HeaderFooterAdapter. Mutators that send position notices first turn list indices into adapter
 * positions by adding the header count. Incremental changes send range or item notices, while
 * setItems and clear redraw everything. getItemCount includes the header and footer; getCount does
 * not.
 */
package com.leaf.component.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class DataRecyclerAdapter<M, VH extends RecyclerHolder>
        extends HeaderFooterAdapter<M, VH> implements DataView<M> {
    private List<M> items = new ArrayList<>();

    public DataRecyclerAdapter(Context c) {
        super(c);
    }

    public DataRecyclerAdapter(Context c, Collection<M> items) {
        super(c);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * 可以为null，表示清空数据
     *
     * @return 是否有数据
     */
    public boolean setItems(Collection<M> items) {
        // 数据都清空了，直接更新UI
        this.items.clear();
        // Returns false for null and also for an empty collection, since addAll then reports no
        // change; the full refresh happens either way.
        boolean result;
        if (items != null) {
            result = this.items.addAll(items);
        } else {
            result = false;
        }
        notifyDataSetChanged();
        return result;
    }

    public boolean append(M... m) {
        if (m != null) {
            List<M> items = Arrays.asList(m);
            // The position is taken before adding. With a header and 3 items, appending 2 gives an
            // inserted range starting at 4 with count 2, so adapter positions 4 and 5.
            final int pos = this.items.size() + getHeaderCount();
            if (this.items.addAll(items)) {
                notifyItemRangeInserted(pos, m.length);
                return true;
            }
        }
        return false;
    }

    public boolean appendAll(Collection<M> collection) {
        if (collection != null) {
            final int pos = this.items.size() + getHeaderCount();
            if (items.addAll(collection)) {
                notifyItemRangeInserted(pos, collection.size());
                return true;
            }
        }
        return false;
    }

    public boolean prepend(M... m) {
         if (m != null) {
            List<M> items = Arrays.asList(m);
            // Prepended items start right after the header: adapter position 1 with a header, 0
            // without.
            final int pos = getHeaderCount();
            if (this.items.addAll(0, items)) {
                notifyItemRangeInserted(pos, m.length);
                return true;
            }
        }
        return false;
    }

    public boolean prependAll(Collection<M> collection) {
        if (collection != null) {
            final int pos = getHeaderCount();
            if (items.addAll(0, collection)) {
                notifyItemRangeInserted(pos, collection.size());
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size() + getHeaderFooterCount();
    }

    public M getItemFor(VH holder) {
        return getItemAt(holder.getAdapterPosition());
    }

    public M getItemAt(int position) {
        int headerCount = getHeaderCount();
        int normalPos = position - headerCount;
        // Position 0 with a header yields null, and so does any position past the data, such as
        // the footer. With a header and 3 items, position 4 gives normalPos 3, which is not below
        // 3.
        if ((headerCount == 0 || position != 0) && normalPos < items.size()) {
            return items.get(normalPos);
        }
        return null;
    }

    public boolean updateItems(M... m) {
        if (m != null) {
            boolean gotIt = false;
            for (M i : m) {
                // indexOf uses equals, so the first equal element is replaced by the passed
                // instance. Elements with no match are ignored.
                int index = items.indexOf(i);
                if (index != -1) {
                    items.set(index, i);
                    notifyItemChanged(index + getHeaderCount());
                    gotIt = true;
                }
            }
            return gotIt;
        }
        return false;
    }

    public boolean removeItem(int position) {
        if (position < items.size() && position >= 0) {
            removeItemAt(position);
            return true;
        }
        return false;
    }

    private void removeItemAt(int index) {
        items.remove(index);
        int headerCount = getHeaderCount();
        if (headerCount == 0) {
            notifyItemRemoved(index);
        } else {
            // index + 1 equals index plus the header count, which is at most 1.
            notifyItemRemoved(index + 1);
        }
    }

    public boolean removeItems(M... m) {
        if (m != null) {
            boolean result = false;
            for (M i : m) {
                int index = items.indexOf(i);
                // Loops until no equal element remains, so every duplicate is removed, each with
                // its own removal notice.
                while (index != -1) {
                    removeItemAt(index);
                    index = items.indexOf(i);
                    result = true;
                }
            }
            return result;
        }
        return false;
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    // clear all data
    @Override
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void addAll(Collection<? extends M> items) {
        if (items != null) {
            final int pos = this.items.size() + getHeaderCount();
            this.items.addAll(items);
            // Sends an insertion notice even for an empty collection, with a count of 0.
            notifyItemRangeInserted(pos, items.size());
        }
    }

    /**
     * Counts data items only, while getItemCount() adds the header and footer.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
