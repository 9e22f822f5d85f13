package com.app.hphds.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hphds.R;
import com.app.hphds.util.AppConstant;

/**
 * Opens a portal page: loads URL_REDIRECT followed by the encrypted request passed as "req_data"
 * (built by CommonFun.genUrlPortal).
 */
public class WebRedirectActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_redirect);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        WebView wv = findViewById(R.id.wv);
        // Links stay inside this WebView instead of opening a browser.
        wv.setWebViewClient(new WebViewClient());
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(AppConstant.URL_REDIRECT + getIntent().getStringExtra("req_data"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
