/*
 * Hosts a configured web view with a progress bar, a JS bridge, file upload and an image
 * long-press menu. setPageListener needs initData to have run, because initData builds and
 * installs the chrome and page clients. Page progress arrives as CodeHolder events. Below 100 the
 * bar shows and JS calls given to handleAction are queued; at 100 the bar hides and the queue is
 * flushed in order. The helper classes in this package read the fragment's package-private fields
 * directly, so the chrome and page clients share the title cache and the titleApplied flag.
 */
package com.leaf.component.web.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnLongClick;

import com.leaf.app.R;
import com.leaf.common.global.ThreadHelper;
import com.leaf.component.base.BaseFragment;
import com.leaf.component.cdi.injection.FragmentSubcomponent;
import com.leaf.component.constants.PrefGroups;
import com.leaf.component.event.BooleanEvent;
import com.leaf.component.helper.AppUtils;
import com.leaf.component.helper.DialogHelper;
import com.leaf.component.helper.ToastUtils;
import com.leaf.component.web.CodeHolder;
import com.leaf.component.web.JsBridge;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.presenter.FileChooserPresenter;
import com.leaf.component.web.request.JsCall;
import com.leaf.component.web.util.JsBridgeUtils;
import com.leaf.component.web.view.widget.CustomerWebChromeClient;
import com.leaf.component.web.view.widget.CustomerWebView;
import com.leaf.component.web.view.widget.PageLoadClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 *
 * app内的webview封装
 * 主要处理显示一个web进度条，js接口和webview支持文件上传
 */
public class WebViewFragment extends BaseFragment implements WebHost {

    /**
     * Filled by WebViewFragmentMembersInjector. It receives file chooser callbacks, download
     * requests and the JS bridge.
     */
    @Inject
    FileChooserPresenter webPresenter;

    @Bind(R.id.webview)
    CustomerWebView mWebView;
    @Bind(R.id.progress)
    ProgressBar mProgressBar;

    private CustomerWebChromeClient chromeClient;
    private PageLoadClient webViewClient;

    /**
     * Set in onAttach only when the activity implements TitleListener; while it is null, titles
     * are neither forwarded nor cached.
     */
    TitleListener titleListener;
    /**
     * 缓存各个页面上次加载的title
     */
    Map<String, String> pageTitles = new HashMap<>();
    /**
     * 标记当前页面的title是否已处理
     */
    boolean titleApplied = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void injectComponent(FragmentSubcomponent component) {
        component.injectWebViewFragment(this);
    }

    /**
     * 标记当前页面是否正在加载（这里判断处于未加载到100%的阶段）
     */
    private boolean loading = false;
    /**
     * 当页面在webview加载的过程中收到js调用的消息，需要把消息缓存下来，见 {@link #loading}<br/>
     * 在结束加载了，就把未加载的消息提交执行
     */
    private List<JsCall> pendingRequests = new ArrayList<JsCall>();

    @Override
    public void initData(Bundle savedInstance) {
        // 设置长按后允许显示操作菜单
        mWebView.setLongClickable(true);
        mWebView.setDownloadListener(new WebDownloadListener(this));
        // 加载一些默认设置
        WebSettings webSettings = mWebView.getSettings();
        String userAgent = AppUtils.buildHeaders(webSettings.getUserAgentString(), false);
        PrefGroups.h5Logger.log("ua: %s", userAgent);
        webSettings.setUseWideViewPort(true);// 缩放至屏幕的大小
        webSettings.setUserAgentString(userAgent);
        webSettings.setGeolocationEnabled(true);// 允许定位
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript
        webSettings.setDomStorageEnabled(true);// 支持DomStorage
        // 1024 * 1024 * 10 = 10,485,760 bytes, a 10 MB app cache stored in the activity's cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());//设置缓存路径
        webSettings.setAllowFileAccess(true);// 允许访问文件

        FragmentActivity activity = getActivity();
        // Both clients hold this fragment so they can reach mWebView, webPresenter and the shared
        // title state.
        chromeClient = new FragmentChromeClient(this, activity);
        chromeClient.setFileChooserListener(new FileChooserBridge(this));
        webViewClient = new FragmentPageClient(this, activity);

        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(webViewClient);
    }

    public void addJsBridge(JsBridge bridge) {
        // The bridge is exposed to page scripts under the name jscall and is also given to the
        // presenter.
        mWebView.addJavascriptInterface(bridge, "jscall");
        webPresenter.setJsBridge(bridge);
    }

    public void setPageListener(PageLoadClient.PageLoadListener listener) {
        // Throws NullPointerException if called before initData, because webViewClient is created
        // there.
        webViewClient.setPageLoadListener(listener);
    }

    public void loadUrl(final String url, Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Unlike loadUrl, this calls loadUrlDirect, which reaches the base single-argument loadUrl
     * with no extra headers.
     */
    public void loadPlainUrl(String url) {
        mWebView.loadUrlDirect(url);
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof TitleListener) {
            this.titleListener = (TitleListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        // The field is null once unbind has run, so the lifecycle calls guard against it.
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 处理h5页面的长按事件，长按图片时显示保存和查看原图的菜单
     */
    @OnLongClick(R.id.webview)
    boolean onLongClickWeb() {
        WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
        // Only image hits open the menu; the hit URL is passed to ImageMenuListener for saving or
        // previewing.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            final String url = hitTestResult.getExtra();
            DialogHelper.showArrayDialog(getActivity(), null, new String[]{"保存图片", "查看原图"},
                    new ImageMenuListener(this, url));
        }

        // Returning false leaves the long press unconsumed, so the web view can still run its own
        // handling.
        return false;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public synchronized boolean handleAction(JsCall call) {
        boolean handled = false;
        if (mWebView != null && call != null) {
            if (loading) {
                // 加入待处理的请求队列里
                pendingRequests.add(call);
            } else {
                executeRequest(call);
                handled = true;
            }
        }

        return handled;
    }

    private void executeRequest(JsCall call) {
        final String url = JsBridgeUtils.buildScript(call);
        // The script is loaded as a URL into the web view, which must happen on the main thread;
        // from other threads the load is posted as a LoadUrlTask.
        if (ThreadHelper.isMainThread()) {
            mWebView.loadUrlDirect(url);
        } else {
            ThreadHelper.runOnMainThread(new LoadUrlTask(this, url));
        }
    }

    /**
     * Shares the fragment's lock with handleAction, so no call is added to the list while it is
     * being iterated.
     */
    public synchronized void onEventMainThread(CodeHolder event) {
        final int value = event.value;
        // Example: values 30 then 80 show the bar and keep loading true. A value of 100 hides the
        // bar and runs each queued call in arrival order, removing each one as it runs.
        if (value < 100) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(value);
            this.loading = true;
        } else {
            mProgressBar.setVisibility(View.GONE);
            // 完成加载了
            this.loading = false;
            // 继续加载未完成的请求
            if (!pendingRequests.isEmpty()) {
                for (Iterator<JsCall> it = pendingRequests.iterator(); it.hasNext(); ) {
                    JsCall call = it.next();
                    executeRequest(call);
                    it.remove();
                }
            }
        }
    }

    public void onEventMainThread(BooleanEvent event) {
        if (event.enabled) {
            ToastUtils.showToast("支付成功");
        } else {
            ToastUtils.showToast("支付失败");
        }
        // The payment result, shown as a toast, is also sent to the page as a pay_jump call. It is
        // queued if the page is still loading.
        this.handleAction(JsCall.of("pay_jump", event.enabled));
    }

    /**
     * 接受webview的title事件
     */
    public interface TitleListener {
        void onTitleReceived(String title);
    }

}
