/*
 * Shows a message's detail body as HTML in a WebView, with a progress bar and a page title. The
 * start method packs the title and the body text into intent extras. onCreate reads them back,
 * keeps the title for the base class and passes the body to loadWebContent. loadWebContent
 * configures the WebView and loads the converted HTML. The inner chrome handler tracks the load
 * progress and copies the page's own title into the title view.
 */
package org.jy.driving.ui.self;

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

/**
 * 消息详情Web页面
 */
public class MessageWebViewActivity extends BaseActivity {
    /**
     * Empty until onCreate reads the intent extra; getPageTitle returns whatever value it holds at
     * that moment.
     */
    private String title = "";

    @BindView(R.id.home_webview)
    WebView mWebview;
    @BindView(R.id.home_webview_bar)
    ProgressBar mWebviewBar;

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view contract, so both factory methods return null.
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    public static void start(Context context, String title, String remark) {
        Intent intent = new Intent(context, MessageWebViewActivity.class);
        // These extra keys must match the ones read in onCreate, or the screen gets a null title
        // or body.
        intent.putExtra("Web_Title", title);
        intent.putExtra("Web_Remark", remark);
        context.startActivity(intent);
    }

    private void loadWebContent(String content) {
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setting exists only on Lollipop and above. It lets HTTP resources such as
            // images load inside the page.
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        content = HtmlUtil.toHtml(content);
        // With a null base URL, relative links in the body have no origin to resolve against.
        mWebview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebview.setWebChromeClient(chromeClient);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this same WebView. Returning true tells the WebView the
                // navigation was handled here.
                view.loadUrl(url);
                return true;
            }
        });
        mWebview.setWebChromeClient(new WebChromeHandler());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.home_webview);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("Web_Title");
        loadWebContent(getIntent().getStringExtra("Web_Remark"));
    }

    class WebChromeHandler extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar follows the reported percentage and is hidden once loading reaches 100.
            mWebviewBar.setProgress(newProgress);
            if (newProgress == 100) {
                mWebviewBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title view in the screen's layout is looked up on each call and replaced with
            // the title the page reports.
            TextView animTitle = (TextView) findViewById(org.jy.driving.R.id.title);
            animTitle.setText(title);
        }
    }
}
