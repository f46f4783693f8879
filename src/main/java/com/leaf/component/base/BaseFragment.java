/*
 * Base fragment that injects dependencies, subscribes to the event bus, builds and caches its
 * layout and forwards lifecycle callbacks to a presenter group. onCreate injects through a
 * component kept on the instance and registers for events. onCreateView inflates getLayoutId,
 * binds views, attaches the optional AboveView listener, then runs initData and the presenters'
 * create step; later calls reuse the cached view while shouldCacheView is true. Loading, message
 * and reload states go to the AboveView when present, otherwise to the loading dialog. onDestroy
 * stops presenters, cancels work keyed by getValue, detaches the view and unregisters from the
 * bus.
 */
package com.leaf.component.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.callback.CallableApiCallback;
import com.leaf.component.cdi.Injector;
import com.leaf.component.cdi.injection.FragmentModule;
import com.leaf.component.cdi.injection.FragmentSubcomponent;
import com.leaf.component.event.BaseEvent;
import com.leaf.component.helper.BuriedHelper;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.helper.HttpRequestHelper;
import com.leaf.component.helper.LoadingDialogHelper;
import com.leaf.component.helper.TaskRunner;
import com.leaf.component.ui.AboveView;

public abstract class BaseFragment extends Fragment implements PageView, AboveView.AboveViewButtonListener {

    /**
     * Nulled in onDestroy; the checks below make forwarding and addPresenter no-ops afterwards.
     */
    private PresenterGroup delegate = new PresenterGroup();

    private View contentView;

    /**
     * Created on the first onCreate and reused if onCreate runs again on the same instance.
     */
    private FragmentSubcomponent component;

    /**
     * Left null when the layout lacks the aboveview id, hence the null checks.
     */
    @Bind(R.id.aboveview)
    protected
    @Nullable
    AboveView aboveView; // 常规/loading布局，可无

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (component == null) {
            FragmentModule module = new FragmentModule(this);
            component = Injector.getComponent().fragmentComponent(module);
        }
        this.injectComponent(component);
        EventBusHelper.register(this);
    }

    public abstract void injectComponent(FragmentSubcomponent component);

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
        // Repeats the listener setup done in onCreateView, so calling super here is harmless.
        if (aboveView != null) {
            aboveView.setOnAboveViewBtnClick(this);
        }
    }

    @Override
    public final void onReload() {
        // Final so that a reload always restarts every presenter through dispatchStart.
        delegate.dispatchStart();
    }

    @Override
    public void onEmptyAction() {
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A cached view skips binding, initData and dispatchCreate, so presenters are created once
        // per view.
        if (shouldCacheView() && contentView != null) {
            view = contentView;
        } else {
            contentView = inflater.inflate(getLayoutId(), container, false);
            beforeViewBind(contentView);
            bindView(contentView);

            // Attached before initData so subclasses such as BaseIndexFragment that override
            // initData without super keep reload clicks.
            if (aboveView != null) {
                aboveView.setOnAboveViewBtnClick(this);
            }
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
        TaskRunner.cancelTask(getValue());  //取消此页面相关在单线程池运行的任务
        HttpRequestHelper.runInBackground(getValue());

        if (contentView != null) {
            // Detaches the cached view from its container before dropping the reference.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            contentView = null;
        }

        super.onDestroy();

        // Unlike BaseActivity, unregistering here happens after super.onDestroy.
        EventBusHelper.unregister(this);
    }

    @Override
    public String getValue() {
        return getClass().getSimpleName();
    }

    protected boolean shouldCacheView() {
        return true;
    }

    @Override
    public void showLoading() {
        if (aboveView != null) {
            aboveView.showLoading();
        } else {
            LoadingDialogHelper.show(getActivity());
        }
    }

    @Override
    public void showMessage(String msg) {
        if (aboveView != null) {
            aboveView.showLoading(msg);
        } else {
            LoadingDialogHelper.show(getActivity(), msg);
        }
    }

    @Override
    public void hideLoading() {
        if (aboveView != null) {
            aboveView.hide();
        } else {
            LoadingDialogHelper.dismiss(getActivity());
        }
    }

    @Override
    public boolean showReload(String s) {
        // Returns false when there is no AboveView, telling the caller nothing was shown.
        boolean shown = false;
        if (aboveView != null) {
            aboveView.showReload(s);
            shown = true;
        }
        return shown;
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
    public void onResume() {
        super.onResume();
        BuriedHelper.onFragmentResume(this);
        if (delegate != null) {
            delegate.dispatchResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BuriedHelper.onFragmentPause(this);
        if (delegate != null) {
            delegate.dispatchPause();
        }
    }

    @Override
    public String getPageName() {
        // Uses the fragment tag, which is null when the fragment was added without one.
        return getTag();
    }

    @Override
    public View findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    /**
     * 执行关联Fragment生命周期及名称的异步任务
     */
    protected <T> void runTask(CallableApiCallback<T> callback) {
        // The task is named after the method at stack index 3 and submitted under getValue so
        // onDestroy can cancel it.
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        //防止name为空
        String name = getTaskName(ste, 3);
        TaskRunner.submitApiCallable(getValue(), name, callback);
    }

    /**
     * Prefixes the package name with no separator: package a.b and method load give a.bload; a
     * null or short trace yields task- plus the current milliseconds.
     */
    private String getTaskName(StackTraceElement[] ste, int i) {
        String preName = getClass().getPackage().getName();
        if (ste == null || ste.length <= i) { // 防止name为空
            return preName + "task-" + System.currentTimeMillis();
        } else {
            return preName + ste[i].getMethodName();
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle BaseEvent posts received after
     * registration in onCreate.
     */
    public void onEvent(BaseEvent event) {

    }

}
