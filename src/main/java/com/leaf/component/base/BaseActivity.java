/*
 * Base screen that wires dependency injection, view binding, an event bus subscription, a
 * presenter group and an optional AboveView into the activity lifecycle. onCreate injects through
 * a cached ActivityComponent, inflates getLayoutId, binds views, then runs initData and the
 * presenters' create step before pushing itself on ActivityStack. onDestroy undoes these steps,
 * drops the presenter group and cancels work keyed by getValue. Lifecycle callbacks reach the
 * PresenterGroup only while it is non-null. Loading, message and reload states go to the AboveView
 * when the layout has one, otherwise to a loading dialog, and ActivityStack decides which page
 * reacts to logout and reload events.
 */
package com.leaf.component.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.app.view.activity.LoginActivity;
import com.leaf.component.callback.CallableApiCallback;
import com.leaf.component.cdi.Injector;
import com.leaf.component.cdi.injection.ActivityComponent;
import com.leaf.component.cdi.injection.ActivityModule;
import com.leaf.component.event.LogoutEvent;
import com.leaf.component.event.ReloadEvent;
import com.leaf.component.helper.ActivityStack;
import com.leaf.component.helper.BuriedHelper;
import com.leaf.component.helper.DialogHelper;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.helper.HttpRequestHelper;
import com.leaf.component.helper.LoadingDialogHelper;
import com.leaf.component.helper.TaskRunner;
import com.leaf.component.ui.AboveView;

/**
 * Activity封装（使用CDI，ButterKnife注入依赖和View）
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityHost, PresenterView, AboveView.AboveViewButtonListener {
    /**
     * Left null when the layout has no aboveview id, which is why every use below checks it first.
     */
    @Bind(R.id.aboveview)
    protected
    @Nullable
    AboveView aboveView; // 常规/loading布局，可无

    /**
     * Receives lifecycle callbacks for every presenter passed to addPresenter; set to null in
     * onDestroy, so later callbacks and additions are dropped.
     */
    private PresenterGroup delegate = new PresenterGroup();

    /**
     * Built on the first onCreate and reused if onCreate runs again on the same instance.
     */
    private ActivityComponent component;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyEnterTransition();
        super.onCreate(savedInstanceState);
        if (component == null) {
            ActivityModule module = new ActivityModule(this);
            component = Injector.getComponent().activityComponent(module);
        }
        injectComponent(component);
        EventBusHelper.register(this);
        // Inflated with no parent so beforeViewBind can adjust the root before it becomes the
        // content view.
        View view = getLayoutInflater().inflate(getLayoutId(), null, false);
        beforeViewBind(view);   // hook 让子类做一些绑定前的操作。
        setContentView(view);
        // Binding fills aboveView, so the listener below can only be attached after this call.
        bindView(view);

        if (aboveView != null) {
            aboveView.setOnAboveViewBtnClick(this);
        }

        initData(savedInstanceState);
        // Presenters get the launch extras, which are null when the intent carried none.
        delegate.dispatchCreate(savedInstanceState, getIntent().getExtras());

        // Pushed only after setup; onDestroy removes it, and isOnTop checks against this stack.
        ActivityStack.push(this);
    }

    /**
     * 子类需要实现，实现CDI注入依赖
     */
    public abstract void injectComponent(ActivityComponent component);

    @Override
    public void beforeViewBind(View layout) {
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets aboveView back to null, so loading calls after this point fall through to
        // the dialog helper.
        unbindViews();
        if (delegate != null) {
            delegate.dispatchDestroy();
            delegate = null;
        }
        // Uses the same getValue key under which runTask submits work, pairing submission with
        // cancellation.
        TaskRunner.cancelTask(getValue());  //取消此页面相关在单线程池运行的任务
        HttpRequestHelper.runInBackground(getValue());
        EventBusHelper.unregister(this);
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public final void onReload() {
        delegate.dispatchStart();
    }

    @Override
    public void onEmptyAction() {
    }

    @Override
    public final void addPresenter(BasePresenter presenter) {
        if (delegate != null) {
            delegate.addPresenter(presenter);
        }
    }

    private void unbindViews() {
        ButterKnife.unbind(this);
    }

    /**
     * Subclasses return false to skip both the enter and the exit animation.
     */
    protected boolean hasTransition() {
        return true;
    }

    protected void applyEnterTransition() {
        if (hasTransition()) {
            overridePendingTransition(R.anim.in_from_left, 0);
        }
    }

    protected void applyExitTransition() {
        if (hasTransition()) {
            overridePendingTransition(R.anim.out_from_right, 0);
        }
    }

    @Override
    public void finish() {
        // The exit animation is set right after super.finish so it replaces the default closing
        // animation.
        super.finish();
        applyExitTransition();
    }

    @Override
    public String getValue() {
        return getLocalClassName();
    }

    @Override
    public void showLoading() {
        if (aboveView != null) {
            aboveView.showLoading();
        } else {
            LoadingDialogHelper.show(this);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (aboveView != null) {
            aboveView.showLoading(msg);
        } else {
            LoadingDialogHelper.show(this, msg);
        }
    }

    @Override
    public void hideLoading() {
        if (aboveView != null) {
            aboveView.hide();
        } else {
            LoadingDialogHelper.dismiss(this);
        }
    }

    @Override
    public boolean showReload(String s) {
        // Returns false when there is no AboveView, telling the caller nothing was shown and the
        // error must be reported another way.
        boolean shown = false;
        if (aboveView != null) {
            aboveView.showReload(s);
            shown = true;
        }
        return shown;
    }

    protected void showNoData() {
        if (aboveView != null) {
            aboveView.showNoData();
        }
    }

    protected void hideAboveView() {
        if (aboveView != null) {
            aboveView.hide();
        }
    }

    /**
     * Every registered BaseActivity receives this event; the isOnTop check limits the dialog to
     * the visible page.
     */
    public void onEventMainThread(ReloadEvent event) {
        if (isOnTop()) {
            DialogHelper.showLoginErrorDialog(this);
        }
    }

    /**
     * Every live BaseActivity runs this, so all of them finish and just the top one opens
     * LoginActivity.
     */
    public void onEventMainThread(LogoutEvent event) {
        logoutIfNeeded();
    }

    /**
     * Always finishes this page. LoginActivity opens with from=BASE only when isOnTop holds.
     */
    protected void logoutIfNeeded() {
        if (isOnTop()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", "BASE");
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void startActivity(Intent intent) {
        // The enter animation follows every launch made through this page, including the one in
        // logoutIfNeeded.
        super.startActivity(intent);
        applyEnterTransition();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        applyEnterTransition();
    }

    private boolean isOnTop() {
        return ActivityStack.isTop(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (delegate != null) {
            delegate.dispatchSaveState(outState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (delegate != null) {
            delegate.dispatchNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedHelper.onActivityResume(this);//统计时长
        if (delegate != null) {
            delegate.dispatchResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedHelper.onActivityPause(this);
        if (delegate != null) {
            delegate.dispatchPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getPageName() {
        // The activity title serves as the PageProvider name.
        return getTitle().toString();
    }


    /**
     * 执行关联Activity生命周期及名称的异步任务
     */
    protected <T> void runTask(CallableApiCallback<T> callback) {
        // The task is named after the method at stack index 3 and submitted under this page's
        // getValue key, so onDestroy can cancel it.
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        //防止name为空
        String name = getTaskName(ste, 3);
        TaskRunner.submitApiCallable(getValue(), name, callback);
    }

    /**
     * Prefixes the subclass package name with no separator: package a.b and method load give
     * a.bload; a null or short trace yields task- plus the current milliseconds.
     */
    private String getTaskName(StackTraceElement[] ste, int i) {
        String preName = getClass().getPackage().getName();
        if (ste == null || ste.length <= i) { // 防止name为空
            return preName + "task-" + System.currentTimeMillis();
        } else {
            return preName + ste[i].getMethodName();
        }
    }
}
