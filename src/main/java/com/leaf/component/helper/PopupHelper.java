/*
 * Builds three anchored PopupWindow variants that share one setup: a layout inflated without a
 * parent, full screen width and content height, an empty background, focus and a right-side
 * animation. The simple and full list popups fill a ListView from labels plus optional icon
 * resource ids through PopupListAdapter or FullPopupListAdapter, and report clicks as a bare
 * position to ItemClickCallback. The price popup wires its confirm button to
 * PriceConfirmClickListener with the two price fields. Dismiss events reach a DismissCallback
 * through small forwarder classes.
 */
package com.leaf.component.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.leaf.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup window helpers for various UI patterns.
 *
 * <p>Provides list popups, full-featured popups with icons,
 * and price range popups.</p>
 */
public class PopupHelper {

    // ==================== Callback Interfaces ====================

    public interface ItemClickCallback {
        /**
         * The click forwarders in this package pass just the position, so result is empty for
         * popups built here.
         */
        void onItemClick(int index, Object... result);
    }

    public interface PriceRangeCallback {
        void onConfirm(String low, String high);
    }

    public interface DismissCallback {
        void onDismiss();
    }

    // ==================== Simple List Popup ====================

    public static PopupWindow showListPopup(Context context, List<String> items,
                                             List<Integer> icons, ItemClickCallback callback,
                                             View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_list, null, false);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background together with setFocusable lets a tap outside the window or the back
        // key dismiss the popup on older Android releases, which ignore outside touches when no
        // background is set.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.PopupRightAnim);

        ListView listView = (ListView) view.findViewById(R.id.popup_list_view);
        // Icons may be null or empty for a text-only list; if given, the list must hold an entry
        // for every position.
        listView.setAdapter(new PopupListAdapter(context, items, icons, Gravity.CENTER));
        listView.setOnItemClickListener(new PopupItemClickListener(callback));
        // Shown below the anchor's bottom-left corner, with no offset.
        popup.showAsDropDown(anchor);
        return popup;
    }

    // ==================== Full Featured Popup ====================

    public static PopupWindow showFullListPopup(Context context, List<String> items,
                                                 List<Integer> icons, ItemClickCallback callback,
                                                 View anchor, int selectedIndex,
                                                 DismissCallback dismissCallback) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_list_full, null, false);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.PopupRightAnim);

        ListView listView = (ListView) view.findViewById(R.id.popup_list_view);

        // Icons here follow the two-block layout read by FullPopupListAdapter.getView, and
        // selectedIndex picks the row drawn with the check mark and highlight colour.
        listView.setAdapter(new FullPopupListAdapter(context, items, icons, Gravity.CENTER, selectedIndex));
        listView.setOnItemClickListener(new FullPopupItemClickListener(callback));

        popup.setOnDismissListener(new PopupDismissForwarder(dismissCallback));
        // The popup is returned without being shown, so the caller decides when and where to
        // display it; the dismiss forwarder is already attached.
        return popup;
    }

    // ==================== Price Range Popup ====================

    public static PopupWindow showPricePopup(Context context, PriceRangeCallback callback,
                                              View anchor, DismissCallback dismissCallback) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_price_select, null, false);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.PopupRightAnim);

        EditText etLow = (EditText) view.findViewById(R.id.low_price);
        EditText etHigh = (EditText) view.findViewById(R.id.high_price);
        Button btnConfirm = (Button) view.findViewById(R.id.confirm_select);

        // The listener receives both price fields and the callback.
        btnConfirm.setOnClickListener(new PriceConfirmClickListener(etLow, etHigh, callback));

        popup.showAsDropDown(anchor);
        // Attached after showing; it still fires on any later dismiss, including outside taps
        // enabled by the background set above.
        popup.setOnDismissListener(new FullPopupDismissForwarder(dismissCallback));
        return popup;
    }

    // ==================== Adapters ====================

    public static class PopupListAdapter extends BaseAdapter {

        List<String> items;
        List<Integer> icons;
        Context ctx;
        int gravity;

        /**
         * Item objects are the label strings, and getItemId returns the position itself.
         */
        @Override
        public Object getItem(int i) {
            return getText(i);
        }

        public PopupListAdapter(Context context, List<String> strings,
                                List<Integer> iconRefs, int align) {
            ctx = context;
            items = CommonUtils.nonNullList(strings);
            gravity = align;
            icons = iconRefs == null ? new ArrayList<Integer>() : iconRefs;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public String getText(int index) {
            return items.get(index);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                // New rows are inflated against the list as parent but not attached, then the
                // holder is stored as the tag so recycled rows skip the findViewById lookup.
                view = LayoutInflater.from(ctx).inflate(R.layout.popup_list_item, viewGroup, false);
                viewHolder.label = (TextView) view.findViewById(R.id.text);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.label.setText(getText(i));

            // An empty icon list draws text only, and a null entry leaves that row without a new
            // icon; a non-empty list shorter than items throws IndexOutOfBoundsException at the
            // first uncovered row.
            if (!icons.isEmpty() && icons.get(i) != null) {
                Drawable icon = ctx.getResources().getDrawable(icons.get(i));
                assert icon != null;
                int h = icon.getMinimumHeight();
                int w = icon.getMinimumWidth();
                icon.setBounds(0, 0, w, h);
                viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            return view;
        }

        class ViewHolder {
            public TextView label;
        }
    }

    public static class FullPopupListAdapter extends BaseAdapter {

        List<String> items;
        List<Integer> icons;
        Context ctx;
        /**
         * Position of the row drawn with a visible check image and highlight colour; the
         * constructor's value replaces the default 0.
         */
        int selectedIndex = 0;
        int gravity;

        @Override
        public Object getItem(int i) {
            return getText(i);
        }

        public FullPopupListAdapter(Context context, List<String> strings,
                                    List<Integer> iconRefs, int align, int selected) {
            ctx = context;
            items = CommonUtils.nonNullList(strings);
            gravity = align;
            icons = iconRefs == null ? new ArrayList<Integer>() : iconRefs;
            selectedIndex = selected;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Only stores the index; rows already on screen keep their old look until the adapter is
         * redrawn, for example after notifyDataSetChanged.
         */
        public void setSelectedIndex(int index) {
            selectedIndex = index;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public String getText(int index) {
            return items.get(index);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(ctx).inflate(R.layout.popup_list_full_item, viewGroup, false);
                viewHolder.label = (TextView) view.findViewById(R.id.text);
                viewHolder.check = (ImageView) view.findViewById(R.id.img);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.label.setText(getText(i));

            // Both branches set visibility, so a recycled row that once held the selection loses
            // its check image.
            if (selectedIndex == i) {
                viewHolder.check.setVisibility(View.VISIBLE);
            } else {
                viewHolder.check.setVisibility(View.GONE);
            }

            // Entry i is still the null test for every row, even when the unselected drawable is
            // taken from the second block.
            if (!icons.isEmpty() && icons.get(i) != null) {
                Drawable icon = ctx.getResources().getDrawable(icons.get(i));
                // With 3 items and 6 icons while row 0 is selected, row 1 is drawn in text_dark
                // with icons.get(4) and row 0 in main_btn_color with icons.get(0). Text colour is
                // only set when icons are present.
                if (selectedIndex != i) {
                    viewHolder.label.setTextColor(ctx.getResources().getColor(R.color.text_dark));
                    // unselected icons are stored one list length after the selected ones
                    icon = ctx.getResources().getDrawable(icons.get(i + items.size()));
                } else {
                    viewHolder.label.setTextColor(ctx.getResources().getColor(R.color.main_btn_color));
                }
                assert icon != null;
                int h = icon.getMinimumHeight();
                int w = icon.getMinimumWidth();
                icon.setBounds(0, 0, w, h);
                viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            return view;
        }

        class ViewHolder {
            public TextView label;
            public ImageView check;
        }
    }
}
