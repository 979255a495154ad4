/*
 * Overrides two WebViewClient callbacks and hands each one to a TaskRunnable built from this
 * client, the callback's arguments and a kind number: 2 for login, 3 for HTTP auth. run is called
 * directly, so the forwarding happens on the calling thread before the callback returns.
 */
package webview;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.runner2.TaskRunnable;

// The app's WebViewClient: login and HTTP-auth requests are forwarded to the Dart side.
public class WebViewClientImpl extends WebViewClient {
    public final WebViewClientApi api;

    public WebViewClientImpl(WebViewClientApi api) {
        this.api = api;
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        new TaskRunnable(this, view, realm, account, args, 2).run();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        new TaskRunnable(this, view, handler, host, realm, 3).run();
    }
}
