/*
 * Shows a web page in a WebView behind a title bar, opened through start or startByUrl with the
 * URL and an optional title as Intent extras. initData reads those extras, wipes cached web data,
 * turns on JavaScript and registers JsBridge so page script can call into the app. Both the title
 * bar's back button and the system back key step back through page history before closing. Page
 * calls to jointWX lead to an image share through the Umeng ShareAction, and calls to jointQQ lead
 * to an Intent for the mqqopensdkapi scheme.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ActivityHelpBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 帮助中心
 */
 public class HelpActivity extends BaseVBActivity<ActivityHelpBinding> {
    /**
     * Set from the KEY_URL extra in initData and loaded once; the url parameter of
     * shouldOverrideUrlLoading hides this field inside that method.
     */
    String url;
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "key_url";
     /**
      * Set to "" when no title extra is given, so onPageFinished can test it for emptiness and
      * show the page's own title instead.
      */
     String title;

    /**
     * Any exception thrown while building or starting the Intent is printed and swallowed, so the
     * caller goes on as if nothing happened.
     */
    public static void start(Context c, String title,String url) {
        try {
            Intent intent = new Intent(c, HelpActivity.class);
            intent.putExtra(KEY_TITLE, title);
            intent.putExtra(KEY_URL, url);
            c.startActivity(intent);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No title extra is put, so the title bar shows the loaded page's document title once it
     * finishes.
     */
    public static void startByUrl(Activity c, String url) {
        try {
            Intent intent = new Intent(c, HelpActivity.class);
            intent.putExtra(KEY_URL, url);
            c.startActivity(intent);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes back a page while the WebView has history and finishes only at the first page; the
     * click is passed to the tracker after navigation.
     */
    private void onBackClick(View view) {
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            finish();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindListeners() {
        getBinding().includeTitle.backButton.setOnClickListener(this::onBackClick);
    }

     /**
      * Left empty because the back button is wired in bindListeners.
      */
     @Override
     protected void bindBackButton() {

     }
     /**
      * Every callback is empty, so the page gets no report of whether a share started, worked,
      * failed or was cancelled.
      */
     private UMShareListener shareListener = new UMShareListener() {
         @Override
         public void onStart(SHARE_MEDIA share_media) {

         }

         @Override
         public void onResult(SHARE_MEDIA share_media) {
         }

         @Override
         public void onError(SHARE_MEDIA share_media, Throwable throwable) {
         }

         @Override
         public void onCancel(SHARE_MEDIA share_media) {
         }

     };

     /**
      * An empty invite_bitmap falls back to the file getImagePath() + "invite.jpg"; any other
      * string is handed to UMImage as is.
      */
     public void shareImage(final String invite_bitmap, SHARE_MEDIA platform, String text) {
         UMImage image;

         if (StringUtil.isEmpty(invite_bitmap)) {
             String sd_path = CommonConfig.getImagePath() + "invite.jpg";
             image = new UMImage(this, new File(sd_path));
         } else {
             image = new UMImage(this, invite_bitmap);
         }
         new ShareAction(HelpActivity.this).setPlatform(platform)
                 .withMedia(image).setCallback(shareListener)
                 .share();
     }


     @SuppressLint({"JavascriptInterface","SetJavaScriptEnabled"})
     @Override
     protected void initData() {
         setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
         Utils.setStatusBarFullTransparent(this);

         Intent intent = getIntent();
         // Read as a Serializable and cast, which holds because start and startByUrl put a String.
         url = (String) intent.getSerializableExtra(KEY_URL);
         title = intent.getStringExtra(KEY_TITLE);
         if (StringUtil.isNotEmpty(title)) {
             getBinding().includeTitle.titleTv.setText(title);
         } else {
             title = "";
         }

         // Clears cache, form data, history and all WebStorage data before loading, so every
         // opening starts without stored pages or DOM storage.
         getBinding().webView.clearCache(true);
         getBinding().webView.clearFormData();
         getBinding().webView.clearHistory();
         WebStorage.getInstance().deleteAllData();

         WebSettings settings = getBinding().webView.getSettings();

         settings.setJavaScriptEnabled(true);
         settings.setDomStorageEnabled(true);
         settings.setAllowContentAccess(true);
         settings.setAllowFileAccess(true);
         settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

         // Page script reaches JsBridge under this name, for example GroupHandler.jointWX(title,
         // data).
         getBinding().webView.addJavascriptInterface(new JsBridge(), "GroupHandler");
         getBinding().progressWheel.setBarWidth(Utils.dip2px(this, 1.5f));

         settings.setPluginState(WebSettings.PluginState.ON);
         getBinding().webView.setWebChromeClient(new WebChromeClient() {
             @Override
             public void onProgressChanged(WebView view, int newProgress) {
                 // Skips view updates once the activity is finishing.
                 if (!isFinishing()) {
                     // Only a progress of exactly 100 hides the loading overlay; every lower value
                     // shows it again.
                     if (100 == newProgress) {
                         getBinding().loadingRl.setVisibility(View.GONE);
                     } else {
                         getBinding().loadingRl.setVisibility(View.VISIBLE);
                     }
                 }
             }
         });
         getBinding().webView.setWebViewClient(new WebViewClient() {
             @Override
             public void onPageFinished(WebView view, String url) {
                 // Runs after every finished load, so with no given title the bar follows each new
                 // page's title.
                 if (StringUtil.isEmpty(title)) {
                     getBinding().includeTitle.titleTv.setText(view.getTitle());
                 }
             }

             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 return false;
             }
         });
         getBinding().webView.loadUrl(url);
         bindListeners();
     }

    /**
     * super is not called; finish() closes the activity when there is no history left.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity; onResume resumes it the same way.
        getBinding().webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().webView.onResume();
    }

     /**
      * Its methods are called from page script and do nothing when data is null.
      */
     public class JsBridge {
        @JavascriptInterface
        public void jointQQ(String title, String qq, String data){
            if (data != null) {
                openQQ(title, data);
            }
        }
        @JavascriptInterface
        public void jointWX(String title, String data){
            if (data != null) {
                shareToWeixin(title, data);
            }
        }
    }
     /**
      * The share text is the title followed by the current time; it returns true whatever the
      * share outcome.
      */
     public boolean shareToWeixin(String title, String data) {

         String current = StringUtil.getCurrentTime();
         shareImage(data, SHARE_MEDIA.WEIXIN, title + current);
         return true;
     }


     /**
      * data is appended as is to the end of a fixed URI. It returns false when startActivity
      * throws, for example when no installed app handles the scheme.
      */
     public boolean openQQ(String title, String data) {
         boolean state = true;
         Intent intent = new Intent();
         intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + data));

         try {
             startActivity(intent);
         } catch (Exception e) {
             state = false;
             // The bridge calls in on the web view's thread, which has no looper for a toast.
             runOnUiThread(() -> Toast.makeText(HelpActivity.this, "未安装手Q或安装的版本不支持",Toast.LENGTH_LONG).show());
         }
         return state;
     }
}
