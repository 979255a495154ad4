package webview;

import com.google.android.gms.internal.firebase_auth_api.i;

// Dart-side API of WebViewClient, reached through the registrar.
public class WebViewClientApi {
    public final i registrar;

    public WebViewClientApi(i registrar) {
        this.registrar = registrar;
    }
}
