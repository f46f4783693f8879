/*
 * Base dialog fragment that injects dependencies, builds and binds its layout once and forwards
 * lifecycle callbacks to a presenter group. onCreate applies the common dialog style and injects a
 * FragmentSubcomponent. onCreateView runs beforeViewBind, bindView, initData and the presenters'
 * create step, and later calls reuse the cached view. Loading and messages go through the loading
 * dialog helper on the host activity. onDestroy stops presenters, cancels work keyed by the class
 * name and detaches the cached view, while cancel events are handed to an optional listener.
 */
package com.leaf.component.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.cdi.Injector;
import com.leaf.component.cdi.injection.FragmentSubcomponent;
import com.leaf.component.helper.HttpRequestHelper;
import com.leaf.component.helper.LoadingDialogHelper;
import com.leaf.component.helper.TaskRunner;

public abstract class BaseDialogFragment extends DialogFragment implements PageView, Dismissable {
    /**
     * Set to null in onDestroy; every forwarding method checks it, so callbacks after destruction
     * are dropped.
     */
    private PresenterGroup delegate = new PresenterGroup();

    /**
     * Cached root view, kept across view recreation while shouldCacheView returns true and cleared
     * in onDestroy.
     */
    private View contentView;
    private DialogInterface.OnCancelListener cancelListener;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Does nothing by default; subclasses override it to receive their dependencies during
     * onCreate.
     */
    public void injectComponent(FragmentSubcomponent component) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CommonDialogStyle);

        // A component is fetched on every onCreate; unlike BaseFragment, nothing is kept on the
        // instance.
        FragmentSubcomponent component = Injector.getFragmentComponent(this);
        injectComponent(component);
    }

    @Override
    public void addPresenter(BasePresenter presenter) {
        if (delegate != null) {
            delegate.addPresenter(presenter);
        }
    }

    @Override
    public void beforeViewBind(View layout) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * There is no reload view here, so callers must always report the problem themselves.
     */
    @Override
    public boolean showReload(String s) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // On reuse, binding, initData and dispatchCreate are skipped, so presenters see one create
        // per cached view.
        if (shouldCacheView() && contentView != null) {
            view = contentView;
        } else {
            // The layout is not attached here: the fragment manager adds it to a non-null container.
            contentView = inflater.inflate(getLayoutId(), container, false);
            beforeViewBind(contentView);
            bindView(contentView);
            initData(savedInstanceState);
            // Presenters get the fragment arguments, which are null when none were set.
            delegate.dispatchCreate(savedInstanceState, getArguments());
            view = contentView;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            delegate.dispatchDestroy();
            delegate = null;
        }
        TaskRunner.cancelTask(getValue()); //取消此页面相关在单线程池运行的任务
        HttpRequestHelper.runInBackground(getValue());

        if (contentView != null) {
            // Detaches the view from its container before dropping the reference.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            contentView = null;
        }
        super.onDestroy();
    }

    @Override
    public String getValue() {
        // Simple class name, used as the key for TaskRunner and HttpRequestHelper in onDestroy.
        return getClass().getSimpleName();
    }

    /**
     * Return false to inflate and bind a new view on every onCreateView.
     */
    protected boolean shouldCacheView() {
        return true;
    }

    @Override
    public void showLoading() {
        LoadingDialogHelper.show(getActivity());
    }

    @Override
    public void showMessage(String msg) {
        LoadingDialogHelper.show(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.dismiss(getActivity());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (delegate != null) {
            delegate.dispatchSaveState(outState);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs after the framework's own cancel handling; cancelDialog also ends up here once the
        // dialog cancels.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    public void cancelDialog() {
        Dialog dialog = getDialog();
        // Nothing happens when no dialog exists yet, for example before the fragment is shown.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 防止弹出界面已经finish了，但是执行 Dialog dismiss 方法时崩溃
     */
    @Override
    public void dismiss() {
        if (isVisible() && !getActivity().isFinishing()) {
            super.dismiss();
        }
    }


    @Override
    public String getPageName() {
        // The tag given when the fragment was shown serves as the page name, so it is null if none
        // was given.
        return getTag();
    }

    @Override
    public View findViewById(int id) {
        // Searches only the cached content view; returns null before onCreateView has run or after
        // onDestroy.
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

}
