/*
 * Base for presenters that drive a PresenterView for a host BaseActivity. The constructor
 * registers the presenter with its view and uses that view as the task group, so tasks and
 * requests sent through TaskRunner are grouped under the view. The host calls setUp once, which
 * restores state, joins the event bus, then runs initArgs, onCreate and onStart in that order. It
 * calls release when done, which clears the view, group and activity. Activity helpers delegate to
 * the injected BaseActivity, and title calls go to whichever of view or activity implements
 * TitleView.
 */
package com.leaf.component.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.leaf.component.analytics.PageProvider;

import com.leaf.common.exception.ViewNotBindException;
import com.leaf.common.task.StringSource;
import com.leaf.component.callback.ApiCallback;
import com.leaf.component.callback.CallableApiCallback;
import com.leaf.component.callback.CallableCallback;
import com.leaf.component.callback.ResultCallable;
import com.leaf.component.event.ModelEvent;
import com.leaf.component.event.ReloadEvent;
import com.leaf.component.helper.ActivityStack;
import com.leaf.component.helper.DialogHelper;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.helper.TaskRunner;
import com.leaf.component.http.HttpRequest;
import com.leaf.component.http.RequestBuilder;

import java.io.File;
import java.util.Map;

import icepick.Icepick;

import javax.inject.Inject;

public abstract class BasePresenter<T extends PresenterView> implements View.OnClickListener, TitleView {
    private T boundView;
    /**
     * Set by BasePresenterMembersInjector. Before injection and after release, getContext returns
     * null, and helpers such as getResources or startActivity fail with a NullPointerException.
     */
    @Inject
    BaseActivity baseActivity;
    private StringSource taskGroup;
    public static final int NO_ID = -1;
    public static final int ZERO_ID = 0;

    public int pageSize = 25;

    public BasePresenter(PresenterView view) {
        // Unchecked cast: the view passed in must really be a T for later uses of getView to work.
        boundView = (T) view;
        // The view also serves as the StringSource whose value names the task group for the
        // submissions below.
        taskGroup = boundView;
        view.addPresenter(this);
    }

    private static final Bundle EMPTY_BUNDLE = new Bundle();

    protected final void setUp(Bundle savedInstanceState, Bundle args) {
        // State is restored before initArgs and onCreate run, so both see fields already restored
        // from savedInstanceState.
        Icepick.restoreInstanceState(this, savedInstanceState);
        EventBusHelper.register(this);
        // Null args are replaced by the shared EMPTY_BUNDLE, so initArgs always gets a non-null
        // Bundle. Writing into it would affect every presenter.
        initArgs(args == null ? EMPTY_BUNDLE : args);
        onCreate(savedInstanceState);
        onStart();
    }

    protected final void release() {
        // References are cleared before onDestroy runs, so onDestroy overrides cannot use getView
        // or the activity helpers.
        boundView = null;
        taskGroup = null;
        baseActivity = null;
        EventBusHelper.unregister(this);
        onDestroy();
    }

    public void setClickListeners(int... viewIds) {
        if (viewIds != null && boundView != null) {
            if (boundView instanceof PresenterView) {
                T view = boundView;
                View found;
                for (int viewId : viewIds) {
                    // Ids not found in the view are skipped silently, and nothing happens once
                    // release has cleared the view.
                    found = view.findViewById(viewId);
                    if (found != null)
                        found.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void onEventMainThread(ReloadEvent event) {

    }

    @Nullable
    public T getView() {
        // After release this throws ViewNotBindException instead of returning null.
        if (boundView == null)
            throw new ViewNotBindException();
        return boundView;
    }

    private String buildTaskName(StackTraceElement[] elements, int pos) {
        String pName = getClass().getPackage().getName();
        if (elements == null || elements.length <= pos)
            return pName + "task-" + System.currentTimeMillis();
        return pName + elements[pos].getLineNumber();
    }

    protected <T> void runTask(CallableCallback<T> runnable) {
        // The line number comes from the frame at index 3 of this thread's trace. The same object
        // is passed as both the callable and the callback argument.
        TaskRunner.submitCallback(taskGroup.getValue(), buildTaskName(Thread.currentThread().getStackTrace(), 3),
                runnable, runnable);
    }

    /**
     * 运行一段代码，并有一个从属于本Callback的回调
     */
    protected <T> void runTaskWithCallback(CallableCallback<T> runnable) {
        // Unlike runTask, this binds the callback to the current view before submitting it.
        String taskName = buildTaskName(Thread.currentThread().getStackTrace(), 3);
        if (runnable != null)
            runnable.bind(boundView);
        TaskRunner.submitCallback(taskGroup.getValue(), taskName, runnable, runnable);
    }

    /**
     * 发起一个任务，并带有一个回调
     */
    protected <T> void runApiTask(CallableApiCallback<T> runnable) {
        // Submitted without binding the callback to the view; runApiTaskWithCallback is the
        // variant that binds.
        String taskName = buildTaskName(Thread.currentThread().getStackTrace(), 3);
        TaskRunner.submitApiCallable(taskGroup.getValue(), taskName, runnable);
    }

    protected <T> void runApiTaskWithCallback(CallableApiCallback<T> runnable) {
        String taskName = buildTaskName(Thread.currentThread().getStackTrace(), 3);
        runNamedApiTask(taskName, runnable);
    }

    protected <T> void runResultTask(ResultCallable<T> runnable, ApiCallback<T> task) {
        // TaskRunner.submitCallable takes the task name before the group, the reverse of the
        // submitCallback and submitApiCallable order above.
        TaskRunner.submitCallable(buildTaskName(Thread.currentThread().getStackTrace(),
                3), taskGroup.getValue(), runnable, task);
    }

    protected <T> void runResultTaskWithCallback(ResultCallable<T> runnable, ApiCallback<T> task) {
        String taskName = buildTaskName(Thread.currentThread().getStackTrace(),
                3);
        // Only the callback is bound; the ResultCallable itself is passed as is.
        if (task != null)
            task.bind(boundView);
        TaskRunner.submitCallable(taskName, taskGroup.getValue(), runnable, task);
    }

    @Deprecated
    protected <T> void runNamedApiTask(String taskName, CallableApiCallback<T> runnable) {
        if (runnable != null)
            runnable.bind(boundView);
        TaskRunner.submitApiCallable(taskGroup.getValue(), taskName, runnable);
    }

    /**
     * 发起一个模型请求
     */
    public <T> void submitModelRequest(HttpRequest request, ApiCallback<T> task) {
        // Passes the StringSource object itself, not its getValue() as the task methods above do.
        TaskRunner.submitModelRequest(taskGroup, request, task);
    }

    /**
     * 发起一个请求构建器
     */
    public <T> void submitRequest(RequestBuilder requestBuilder) {
        // The two nulls mean no extra parameters and no callback; the overloads below supply one
        // or both.
        TaskRunner.submitScheduledParamRequest(taskGroup, requestBuilder, null, null);
    }

    public <T> void submitRequest(RequestBuilder requestBuilder, ApiCallback<T> callback) {
        TaskRunner.submitScheduledParamRequest(taskGroup, requestBuilder, null, callback);
    }

    public <T> void submitRequest(RequestBuilder requestBuilder, Map<String, Object> extraParams) {
        TaskRunner.submitScheduledParamRequest(taskGroup, requestBuilder, extraParams, null);
    }

    public <T> void submitRequest(RequestBuilder requestBuilder,
                      Map<String, Object> extraParams,
                      ApiCallback<T> callback) {
        TaskRunner.submitScheduledParamRequest(taskGroup, requestBuilder, extraParams, callback);
    }

    protected String getString(int id, Object... args) {
        return getContext().getString(id, args);
    }

    protected Context getContext() {
        return baseActivity;
    }

    protected Resources getResources() {
        return baseActivity.getResources();
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    protected Intent getIntent() {
        return baseActivity.getIntent();
    }

    protected ContentResolver getContentResolver() {
        return baseActivity.getContentResolver();
    }

    protected void startActivity(Intent intent) {
        baseActivity.startActivity(intent);
    }

    public void finishActivity() {
        baseActivity.finish();
    }

    public File getExternalCacheDir() {
        return baseActivity.getExternalCacheDir();
    }

    public void setResult(int resultCode) {
        getBaseActivity().setResult(resultCode);
    }

    public FragmentManager getFragmentManager() {
        return baseActivity.getSupportFragmentManager();
    }

    public void setResult(int resultCode, Intent data) {
        baseActivity.setResult(resultCode, data);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        baseActivity.startActivityForResult(intent, requestCode);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Intent intent) {

    }

    protected void initArgs(Bundle args) {

    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onDestroy() {

    }

    protected void onSaveInstanceState(Bundle outState) {

    }

    protected void onResume() {

    }

    protected void onPause() {

    }

    public void onStart() {

    }

    @Override
    public void setTitle(CharSequence title) {
        TitleView view = getTitleHost();
        if (view != null)
            view.setTitle(title);
    }

    @Override
    public void setTitle(int title) {
        TitleView view = getTitleHost();
        if (view != null)
            view.setTitle(title);
    }

    /**
     * The bound view takes precedence. The activity is used only when the view is gone or is not a
     * TitleView, and a null result means title calls are dropped.
     */
    public TitleView getTitleHost() {
        if (boundView != null && boundView instanceof TitleView)
            return (TitleView) boundView;
        else if (getBaseActivity() instanceof TitleView) {
            return (TitleView) getBaseActivity();
        }
        return null;
    }

    /**
     * Every registered presenter receives the event, but only those whose activity ActivityStack
     * reports as top show the update dialog.
     */
    public void onEventMainThread(ModelEvent event) {
        if (isActivityOnTop())
            DialogHelper.showUpdateDialog(getBaseActivity(), event.data);
    }

    private boolean isActivityOnTop() {
        return ActivityStack.isTop(getBaseActivity());
    }
}
