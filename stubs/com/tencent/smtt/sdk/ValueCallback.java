// Stand-in for the X5 core's ValueCallback: the system WebView's own.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
