/*
 * Screen setup happens once in onCreate: layout, close control, then the web view, whose settings
 * are made before loadUrl so they apply to the first page.
 */
package com.example.calculator.http.https;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.calculator.Constants;
import com.example.calculator.R;

/**
 * The red-packet page: Constants.Url_TUIA in a web view, with a back control that closes it.
 */
public class redpageUrl extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpage_url);
        findViewById(R.id.redpage_back).setOnClickListener(v -> finish());
        LollipopFixedWebView webView = findViewById(R.id.redpage_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links the page follows load in this view instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.Url_TUIA);
    }
}
