/*
 * Builds JavaScript call strings and runs them in a WebView through loadUrl. Each public helper
 * picks a function name and hands its arguments to dispatchArgs. dispatchArgs wraps the name
 * between fixed pieces, lets appendArgs render the arguments, and passes the text to runOnWebView.
 * runOnWebView posts the load to the WebView's handler when called off that handler's looper. A
 * null WebView makes dispatchArgs route a message containing the method name instead of running
 * anything.
 */
package app.webbridge2;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

/** 集中封装 JS 回调调用。 */
public class WebViewInvoker {
    private static WebViewInvoker instance = new WebViewInvoker();

    private WebViewInvoker() {}

    public static WebViewInvoker getInstance() { return instance; }

    public void invoke(WebView webView) {
        dispatchArgs(webView, StringDecryptor.decryptString("2ee3ec66f5c56a842a3a606a886ac11f"));
    }

    public void invokeWithFloat(WebView webView, float value) {
        dispatchArgs(webView, StringDecryptor.decryptString("6cb45489f14020df0dc40d70cb08394f"), value);
    }

    /**
     * A null JSON object drops the argument entirely, rather than passing it, which appendArgs
     * would render as an empty string literal.
     */
    public void dispatchJson(WebView webView, String method, JSONObject json) {
        if (json != null) {
            dispatchArgs(webView, StringDecryptor.decryptString("ca85d75e7218f1414f1672a851e2e8eebf79ecea248cf4de6ba77fbe79426ad5"), method, json);
        } else {
            dispatchArgs(webView, StringDecryptor.decryptString("ca85d75e7218f1414f1672a851e2e8eebf79ecea248cf4de6ba77fbe79426ad5"), method);
        }
    }

    public void dispatchTwoJson(WebView webView, String method, JSONObject first, JSONObject second) {
        dispatchArgs(webView, StringDecryptor.decryptString("6c29208f7472112b57a95ae979667df5"), method, first, second);
    }

    @VisibleForTesting
    void dispatchArgs(WebView webView, String method, Object... arguments) {
        if (webView != null) {
            // The builder starts at 128 characters; longer scripts simply grow it.
            StringBuilder sb = new StringBuilder(128);
            sb.append(StringDecryptor.decryptString("9b1ec31791963377b692951486e609e2f13721352a0f85b3da778ab209b14af6082ed49ae949b6922c61ad51488625846baf3ce7afe878a13a70f76f52cd5aad")).append(method).append(StringDecryptor.decryptString("53335e33ceb8c8832691d64b7e930a36"));
            appendArgs(sb, arguments);
            sb.append(StringDecryptor.decryptString("e82c11b36225ab879afe8060d259d050"));
            runOnWebView(webView, sb);
        } else {
            // With no WebView, no script runs; a routed call receives a fixed text followed by the
            // method name.
            CallRouter.obfuscate(203, null, new Object[]{StringDecryptor.decryptString("bb6dd93a947aea4f6af384527bd6b2c23e0e6c441fa9baaaadb619d6a7c0814c") + method});
        }
    }

    @VisibleForTesting
    void runOnWebView(WebView webView, StringBuilder script) {
        final String js = script.toString();
        // The handler is null when the WebView has none, and then the load runs on the calling
        // thread.
        Handler handler = webView.getHandler();
        // 不在 WebView 所属线程时，投递到其 Handler 上执行
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(js);
                }
            });
        } else {
            webView.loadUrl(js);
        }
    }

    public void dispatchObject(WebView webView, JSONObject json) {
        dispatchArgs(webView, StringDecryptor.decryptString("2c686d02b5ee766727200f83ae6e2cda"), json);
    }

    @VisibleForTesting
    void appendArgs(StringBuilder sb, Object[] arguments) {
        // A null or empty array appends nothing, so the trailing trim below is skipped and never
        // shortens the call prefix.
        if (arguments != null && arguments.length > 0) {
            for (Object argument : arguments) {
                if (argument == null) {
                    // A null argument becomes an empty string literal, two double quotes.
                    sb.append('"').append('"');
                } else if (argument instanceof String) {
                    String str = argument.toString();
                    // 带特定前缀的字符串原样拼接，其余字符串加引号并转义
                    if (str.startsWith(StringDecryptor.decryptString("90d16ec5da9de555173d8fd22e20b78f"))) {
                        sb.append(str);
                    } else {
                        sb.append(JSONObject.quote(str));
                    }
                } else {
                    // Other values use their string form; for example 0.5f gives 0.5, and a
                    // JSONObject gives its JSON text.
                    sb.append(argument);
                }
                // A separator follows every argument; the trim after the loop removes exactly one
                // character of the last one.
                sb.append(StringDecryptor.decryptString("cbf271fe83c1cd5c7098ba51d8435dd1"));
            }
            // 去掉最后一个分隔符
            sb.setLength(sb.length() - 1);
        }
    }

    /**
     * Returns true only when a WebView exists and the URL is non-empty, after loading the URL
     * behind a fixed prefix.
     */
    public boolean loadUrl(WebView webView, String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(StringDecryptor.decryptString("050f3cbb73b731ff2694f66bea26e74b") + url);
            return true;
        }
        return false;
    }

    public void notifyVisible(WebView webView) {
        dispatchArgs(webView, StringDecryptor.decryptString("aa1031835475e08f2f634e5cbb96f042803d92e41fa188be62ae8530ab889e90"));
    }

    public void injectScript(WebView webView, String value) {
        // A null value is skipped; otherwise every placeholder occurrence in the template is
        // replaced with the value, and the result goes to a routed call with the WebView.
        if (value != null) {
            CallRouter.obfuscate(204, this, new Object[]{webView, StringDecryptor.decryptString("4dfd95813423db5b220431e4d1b83ff422f77e38d957664308b2424fae6b6c3d58be789cbc729f8ff1b5fb3e45a487aeb3fb8902c41c71ae91fe71cf900b19ae4779ebecddb5abf51aba82ebc16ec6f52ea70ca84bcaf649746cfd742393985dc2d6852dae4ffa3e2cbca378d9c5a649a318756615a8856f8839961c2db2b2240d78adb3f2ec063b534c6fd857258a7935eaa24a6c0b08ae8a29afe145788e1dceeab933039a084597a98ee3328a6874").replace(StringDecryptor.decryptString("bfb87dba5793dbad4dced8a65b6714db"), value)});
        }
    }

    public void notifyEvent(WebView webView, String error) {
        // The error text is quoted as a string literal unless it starts with the raw-script
        // prefix.
        dispatchArgs(webView, StringDecryptor.decryptString("7fdf548595ce562ef921fc2a8b16144ffa0a814da35e3cbf99949de67f27faa8"), error);
    }

    public void notifyStatus(WebView webView, String status) {
        dispatchArgs(webView, StringDecryptor.decryptString("c9339d66f4079c5e193f17dd371aa6c5"), status);
    }
}
