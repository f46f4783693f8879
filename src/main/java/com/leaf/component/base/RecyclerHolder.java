/*
 * ViewHolder that caches child views by id, so repeated findView calls on a bound row skip
 * findViewById.
 */
package com.leaf.component.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * view 缓存处理
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> viewCache = new SparseArray<>();

    public RecyclerHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself, while
        // parent still supplies the layout parameters.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }



    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@android.support.annotation.IdRes int viewId) {
        T view = (T) viewCache.get(viewId);
        // A null lookup is cached as null, and get returns null for it again, so missing ids are
        // looked up on every call.
        if (view == null) {
            view = (T) this.itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
