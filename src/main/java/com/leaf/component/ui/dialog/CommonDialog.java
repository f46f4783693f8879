/*
 * Builds a dialog from a Builder: show creates the fragment, attaches the builder and shows it
 * under TAG; bindView finds the title, message, list and button views, and initData fills them
 * from the builder. Title, message and list are hidden when empty or absent, and each DialogButton
 * becomes an equal-width Button tagged with itself. Clicks on a button or list item go to their
 * handler, and the dialog closes when that handler returns true.
 */
package com.leaf.component.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.leaf.app.R;
import com.leaf.component.base.BaseDialogFragment;
import com.leaf.component.base.Dismissable;

/**
 * 通用对话框：标题 + 消息或列表 + 按钮行
 */
public class CommonDialog extends BaseDialogFragment implements Dismissable, View.OnClickListener,
        AdapterView.OnItemClickListener {
    public static final String TAG = "通用对话框";

    private TextView titleView;
    private TextView messageView;
    private ListView listView;
    private LinearLayout buttonBar;
    /**
     * Held only on the fragment instance, not in its arguments, so it is null after the system
     * recreates the fragment.
     */
    private Builder builder;

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private FragmentActivity activity;
        private String title;
        private CharSequence message;
        private ListAdapter adapter;
        private ItemSelectListener itemListener;
        private DialogButton[] buttons;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.title = activity.getString(titleRes);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setButtons(DialogButton... buttons) {
            // Stored as passed, so the array order is the order the buttons are added to the bar.
            this.buttons = buttons;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, ItemSelectListener listener) {
            this.adapter = adapter;
            this.itemListener = listener;
            return this;
        }

        public CommonDialog show() {
            CommonDialog f = new CommonDialog();
            f.builder = this;
            // Returned as soon as show is requested; the views are filled later, during the
            // fragment lifecycle.
            f.show(activity.getSupportFragmentManager(), TAG);
            return f;
        }
    }

    /**
     * 对话框按钮，onClick 返回 true 时关闭对话框
     */
    public abstract static class DialogButton {
        final int textRes;

        protected DialogButton(int textRes) {
            this.textRes = textRes;
        }

        public abstract boolean onClick(Dismissable dismissable);
    }

    public static class TextDialogButton extends DialogButton {
        public TextDialogButton(int textRes) {
            super(textRes);
        }

        @Override
        public boolean onClick(Dismissable dismissable) {
            return true;
        }
    }

    public static class DismissButton extends TextDialogButton {
        public DismissButton() {
            // A plain cancel button: the platform's cancel text, and it closes on click.
            super(android.R.string.cancel);
        }
    }

    public abstract static class ButtonHandler extends DialogButton {
        public ButtonHandler() {
            super(android.R.string.ok);
        }
    }

    public abstract static class IntButtonHandler extends ButtonHandler {
        /**
         * An int fixed at construction; the text comes from ButtonHandler, the platform OK string.
         */
        final int value;

        public IntButtonHandler(int value) {
            this.value = value;
        }
    }

    public interface ItemSelectListener {
        boolean onItemSelected(Dismissable dismissable, AdapterView<?> parent, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        messageView = (TextView) view.findViewById(R.id.dialog_message);
        listView = (ListView) view.findViewById(R.id.dialog_list);
        buttonBar = (LinearLayout) view.findViewById(R.id.dialog_buttons);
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
        titleView.setText(builder.title);
        // A null or empty title hides the view, so no blank space is left above the message.
        titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        messageView.setText(builder.message);
        messageView.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        if (builder.adapter != null) {
            listView.setAdapter(builder.adapter);
            // Item clicks come back to onItemClick, which expects itemListener to be set along
            // with the adapter.
            listView.setOnItemClickListener(this);
        } else {
            // Without an adapter, the list is hidden and no item listener is attached.
            listView.setVisibility(View.GONE);
        }
        if (builder.buttons != null) {
            for (DialogButton button : builder.buttons) {
                Button view = new Button(getActivity());
                view.setText(button.textRes);
                // The tag carries the DialogButton, so the single onClick below can find which
                // handler to call.
                view.setTag(button);
                view.setOnClickListener(this);
                // Width 0 with weight 1 gives each button an equal share of the bar; for example,
                // three buttons take a third each.
                buttonBar.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each button's own onClick gets this fragment as the Dismissable, so it can close the
        // dialog itself even when it returns false.
        if (((DialogButton) v.getTag()).onClick(this)) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List items follow the same close-on-true rule, through the listener given with the
        // adapter.
        if (builder.itemListener.onItemSelected(this, parent, position)) {
            dismiss();
        }
    }
}
