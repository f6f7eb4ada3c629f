/*
 * Shows a web page in a WebView with JavaScript enabled. The address comes from StaticValues, and
 * when that is null or empty it falls back to a fixed recommendations page whose app_id parameter
 * is this app's package name.
 */
package com.ixvovan.appcore;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvovan.core.StaticValues;

public class ActivityWebPage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webpage);
        WebView myWebView = findViewById(R.id.webView);
        final WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String url = StaticValues.getMoreAppAddress();
        if (TextUtils.isEmpty(url))
            url = "http://cdn.app-host.example/polecane.php?app_id=" + getApplicationInfo().packageName;
        myWebView.loadUrl(url);


    }
}
