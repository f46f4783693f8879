/*
 * Backs a ListView with an in-memory item list and a per-row ViewHolder that caches child views by
 * id. On first use, getView inflates a row from getLayoutId and stores the holder in the row's
 * tag. On every call, recycled rows included, it passes the holder to the subclass's onBindView.
 * Mutators change the list only and send no change notice, so callers must call
 * notifyDataSetChanged afterwards.
 */
package com.leaf.component.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Layout used for every row unless getLayoutId is overridden. The one-argument constructor
     * leaves it at 0, so subclasses built that way must override getLayoutId.
     */
    private int layoutRes;
    private List<T> items;
    private Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<T>();
    }

    public BaseListAdapter(Context context, int layout) {
        this(context);
        layoutRes = layout;
    }

    protected final Context getContextField() {
        return context;
    }

    public final void clear() {
        items.clear();
    }

    public final void addAll(Collection<? extends T> collection) {
        items.addAll(collection);
    }

    public final void addArray(T[] ds) {
        items.addAll(Arrays.asList(ds));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        getItem(position);
        ViewHolder vh;
        if (convertView == null) {
            // Inflated with a null parent, so the list does not apply the root layout parameters
            // from the XML.
            convertView = LayoutInflater.from(getContextField()).inflate(
                    getLayoutId(position), null);
            vh = new ViewHolder(this, convertView);
            // The tag is how a recycled convertView gets its holder back in the else branch.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        onBindView(vh, position);

        return convertView;
    }

    public int getLayoutId(int position) {
        return layoutRes;
    }

    public static class ViewHolder {
        public SparseArray<View> views;
        private View itemView;
        private BaseListAdapter adapter;

        public ViewHolder(BaseListAdapter adapter, View view) {
            this.adapter = adapter;
            itemView = view;
            views = new SparseArray<>();
        }

        public View findView(int id) {
            return findView(id, null);
        }

        /**
         * Looks each id up once per holder. The initializer runs only on that first lookup, so
         * one-time setup such as listeners is not repeated when the row is rebound.
         */
        public View findView(int id, ViewInitializer viewInitializer) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
                if (viewInitializer != null)
                    viewInitializer.onViewFound(view);
            }
            return view;
        }

        public View getItemView() {
            return itemView;
        }

        public Context getContext() {
            return itemView != null ? itemView.getContext() : null;
        }

        public BaseListAdapter getAdapter() {
            return adapter;
        }
    }

    public interface ViewInitializer {
        void onViewFound(View view);
    }

    public abstract void onBindView(ViewHolder vh, int position);

    public void setItems(Collection<? extends T> collection) {
        clear();
        if (collection != null) {
            addAll(collection);
        }
    }

    public void setItemArray(T... ds) {
        clear();
        if (ds != null) {
            addArray(ds);
        }
    }

    public boolean setItem(int index, T element) {
        // Returns false and changes nothing when index is at or past the end; it replaces an item
        // and never appends.
        if (items != null && index < items.size()) {
            items.set(index, element);
            return true;
        }
        return false;
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing, and getItemViewType passes that
        // null on to getViewType.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void removeAt(int position) {
        if (items != null && position < items.size()) {
            items.remove(position);
        }
    }

    public void remove(T element) {
        if (items != null) {
            items.remove(element);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void add(T element) {
        items.add(element);
    }

    public void insertAll(int index, Collection<T> elements) {
        items.addAll(index, elements);
    }

    /**
     * Types returned by getViewType must stay below getViewTypeCount, which BaseAdapter leaves at
     * 1 unless a subclass overrides it.
     */
    @Override
    public int getItemViewType(int position) {
        return getViewType(getItem(position));
    }

    public int getViewType(T item) {
        return 0;
    }

    /**
     * Returns the live backing list, so changes made through it alter the adapter's data directly.
     */
    public List<T> getItems() {
        return items;
    }

    public void setItemList(List<? extends T> items) {
        clear();

        if (items != null) {
            addAll(items);
        }
    }
}
