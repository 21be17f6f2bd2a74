/*
 * Shows a web page whose address arrives in the "url" intent extra, with a progress bar and the
 * page's HTML title copied into the title view. start builds the launching intent. onCreate binds
 * the views and calls initWebView, which sets up the web settings, starts the load and installs
 * the clients. The second setWebChromeClient call replaces the first, so WebChromeHandler is the
 * client that handles both progress and title callbacks.
 */
package org.jy.driving.ui.home;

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

public class HomeWebViewActivity extends BaseActivity {
    @BindView(R.id.home_webview_bar)
    ProgressBar homeWebviewBar;
    @BindView(R.id.home_webview)
    WebView homeWebview;

    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate runs, so the bound fields already
        // exist when the base class starts.
        setContentView(R.layout.home_webview);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the activity is started without the "url" extra.
        url = getIntent().getStringExtra("url");
        initWebView();
    }

    private void initWebView() {
        homeWebview.getSettings().setDomStorageEnabled(true);
        homeWebview.getSettings().setJavaScriptEnabled(true);
        homeWebview.getSettings().setSupportZoom(true);
        homeWebview.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21. Older versions keep their default handling
        // of http resources on https pages.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            homeWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        homeWebview.loadUrl(url);

        WebChromeClient wvcc = new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);

                TextView toolbar_title = (TextView) findViewById(R.id.title);
                toolbar_title.setText(t);
            }
        };
        homeWebview.setWebChromeClient(wvcc);

        // Returning true after loading the link in the same view keeps every navigation inside
        // this WebView instead of handing it to another app.
        homeWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // A WebView keeps only one WebChromeClient at a time, so this replaces wvcc set above.
        homeWebview.setWebChromeClient(new WebChromeHandler());
    }

    class WebChromeHandler extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {  //载入进度改变而触发
            homeWebviewBar.setProgress(newProgress);
            // newProgress runs from 0 to 100, and only the final value hides the bar.
            if (newProgress == 100) {
                homeWebviewBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String t) {  //当WebView加载之后，返回 html 页面的标题 Title
            super.onReceivedTitle(view, t);

            // The view with id title is looked up on every callback. It must exist in the
            // activity's view hierarchy, or setText throws NullPointerException.
            TextView toolbar_title = (TextView) findViewById(R.id.title);
            toolbar_title.setText(t);
        }

    }

    /**
     * url becomes the "url" extra that onCreate loads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, HomeWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    protected boolean showBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }
}
