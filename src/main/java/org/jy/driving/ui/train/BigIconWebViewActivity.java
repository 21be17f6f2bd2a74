/*
 * Shows a titled page whose HTML body arrives in the launching intent. start packs the title and
 * the HTML text, onCreate reads them back, and loadContent renders the HTML in the WebView.
 * ProgressChromeClient then drives the progress bar and replaces the header text with the page's
 * own title once the WebView reports one.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.HtmlUtil;

public class BigIconWebViewActivity extends BaseActivity {
    @BindView(R.id.home_webview_bar)
    ProgressBar mWebviewBar;
    @BindView(R.id.home_webview)
    WebView mWebview;
    /**
     * Assigned only after super.onCreate returns, so a getPageTitle call made during that call
     * sees the initial value.
     */
    private String title = "";
    
    /**
     * The remark argument is stored under "Web_Remark" and later handed to HtmlUtil.toHtml as
     * content, not loaded as an address. Both keys must match onCreate.
     */
    public static void start(Context context, String title, String remark) {
        Intent intent = new Intent(context, BigIconWebViewActivity.class);
        intent.putExtra("Web_Title", title);
        intent.putExtra("Web_Remark", remark);
        context.startActivity(intent);
    }

    /**
     * The base URL makes relative references in the HTML resolve under the app's webp assets
     * folder.
     */
    private void loadContent(String html) {
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setSupportZoom(true);        //支持缩放
        mWebview.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        html = HtmlUtil.toHtml(html);
        mWebview.loadDataWithBaseURL("file:///android_asset/webp/", html, "text/html", "UTF-8", null);
        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebview.setWebChromeClient(wvcc);
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps followed links in this WebView.
                view.loadUrl(url);
                return true;
            }


        });
        // Set last, so it replaces wvcc and is the client that receives progress and title
        // callbacks.
        mWebview.setWebChromeClient(new ProgressChromeClient());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so mWebviewBar and mWebview are
        // already bound while that call runs.
        setContentView(R.layout.home_webview);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("Web_Title");

        // A missing "Web_Remark" extra reaches HtmlUtil.toHtml as null.
        loadContent(getIntent().getStringExtra("Web_Remark"));
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or MVP view, so both factory methods return null.
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    /**
     * Feeds load progress to the bar and copies the loaded page's title into the header.
     */
    class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            mWebviewBar.setProgress(newProgress);
            // The bar is hidden at 100 and nothing here makes it visible again, so later
            // navigations load without it.
            if (newProgress == 100) {
                mWebviewBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Looks up the R.id.title view on each callback and overwrites the intent title with
            // the page title.
            super.onReceivedTitle(view, title);
            ((TextView) findViewById(R.id.title)).setText(title);
        }
    }
}
