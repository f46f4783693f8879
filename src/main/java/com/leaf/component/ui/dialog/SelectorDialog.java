/*
 * Shows a bottom-anchored list of choices and reports the tapped position to a listener. Each
 * choice is a map, and the value of its first entry is the row text. Builder collects the list,
 * the currently selected map and the listener, and show hands itself to a new fragment. initData
 * sizes the list, finds which row matches the selected map and gives both to SelectorAdapter,
 * which colours that row and shows its icon. A tap moves the highlight, calls
 * OnSelectListener.onSelect with the position and dismisses the dialog.
 */
package com.leaf.component.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.leaf.app.R;
import com.leaf.component.base.BaseDialogFragment;
import com.leaf.component.cdi.injection.FragmentSubcomponent;
import com.leaf.component.helper.AppHelper;
import com.leaf.component.helper.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 通用选择器弹框
 */
public class SelectorDialog extends BaseDialogFragment implements OnItemClickListener {
    public static final String TAG = "通用选择器弹框";

    private ListView listView;
    private Builder builder;

    private SelectorAdapter adapter;

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        /**
         * Only the first entry of each map is displayed, so each map is expected to hold one
         * entry.
         */
        private List<HashMap<String, String>> items;
        private OnSelectListener listener;
        /**
         * Matched against items by key set only; values are not compared.
         */
        private HashMap<String, String> selected;
        private FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setData(List<HashMap<String, String>> items, HashMap<String, String> selected) {
            this.items = items;
            this.selected = selected;
            return this;
        }

        public Builder setListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * items must be set through setData before show, since initData reads its size, and a
         * listener must be set through setListener before any row is tapped.
         */
        public SelectorDialog show() {
            SelectorDialog f = new SelectorDialog();
            f.builder = this;
            f.show(activity.getSupportFragmentManager(), TAG);
            f.setCancelable(true);
            return f;
        }
    }

    /**
     * Receives the zero-based position of the tapped row in the list given to setData.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_common_list;
    }

    @Override
    public void injectComponent(FragmentSubcomponent sub) {
        sub.injectSelector(this);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        listView = (ListView) view.findViewById(R.id.popup_list_view);
    }

    @Override
    public void initData(Bundle extra) {
        super.initData(extra);
        // Recreated by the system (rotation, process restore) without Builder.show, it has
        // nothing to show and is closed.
        if (builder == null) {
            getFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // With up to six items the list wraps its content; from seven on it takes the fixed
        // popup_height dimension, so ten items scroll inside that height.
        if (builder.items.size() > 6) {
            height = (int) getActivity().getResources().getDimension(R.dimen.popup_height);
        }
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        adapter = new SelectorAdapter(getActivity(), builder.items, findSelectedIndex(builder.selected));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Slides in with PopupBottomAnim, sits at the bottom of the screen and spans the screen
        // width from AppHelper.
        layoutParams.windowAnimations = R.style.PopupBottomAnim;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = AppHelper.getScreenWidth(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedIndex(position);
        // Invalidating the adapter makes the rows redraw with the new highlight before the dialog
        // closes.
        adapter.notifyDataSetInvalidated();
        // The listener is called before dismiss, while the dialog is still attached.
        builder.listener.onSelect(position);
        dismiss();
    }

    /**
     * Returns the index of the first item whose key set equals that of selected, or -1 if selected
     * is null or nothing matches. With selected {"b":"Beta"} and items
     * [{"a":"Alpha"},{"b":"Beta"}], the second key set matches and 1 is returned; -1 highlights no
     * row.
     */
    private int findSelectedIndex(HashMap<String, String> selected) {
        int selectedIndex = -1;
        if (selected == null) {
            return selectedIndex;
        }
        for (int i = 0; i < builder.items.size(); i++) {
            if (selected.keySet().equals(builder.items.get(i).keySet())) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * Renders each map as one row with text and an icon; selectedIndex marks the single row drawn
     * in orange with its icon visible.
     */
    public static class SelectorAdapter extends BaseAdapter {

        Context context;

        List<HashMap<String, String>> items;
        /**
         * -1 means no row is highlighted, since positions start at 0.
         */
        int selectedIndex = -1;

        public SelectorAdapter(Context context, List<HashMap<String, String>> items, int selectedIndex) {
            this.context = context;
            this.items = CommonUtils.nonNullList(items);
            this.selectedIndex = selectedIndex;
        }

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the row's first Map.Entry rather than the map itself.
            return getEntry(i);
        }

        public Entry<String, String> getEntry(int i) {
            return getFirstEntry(items.get(i));
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;

            // Recycled row views carry their ViewHolder in the tag, so findViewById runs only when
            // a row is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.popup_list_common_item, viewGroup, false);
                holder.text = (TextView) view.findViewById(R.id.text);
                holder.icon = (ImageView) view.findViewById(R.id.img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Both branches set the colour and the icon visibility, so a recycled view never keeps
            // the previous row's highlight.
            if (i == selectedIndex) {
                holder.text.setTextColor(context.getResources().getColor(R.color.orange));
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.text.setTextColor(context.getResources().getColor(R.color.text_dark));
                holder.icon.setVisibility(View.GONE);
            }
            holder.text.setText(getEntry(i).getValue());
            return view;
        }

        class ViewHolder {
            public TextView text;
            public ImageView icon;
        }

    }

    /**
     * Returns whichever entry the map's iteration yields first, or null for an empty map; for a
     * HashMap with several entries, that order is not insertion order.
     */
    public static Entry<String, String> getFirstEntry(Map<String, String> map) {
        for (Entry<String, String> entry : map.entrySet()) {
            return entry;
        }
        return null;
    }

}
