/*
 * Shows one article from the discovery section in a WebView and lets the user count a view,
 * bookmark or unbookmark it, share it with its image, and open its comments. onCreate reads the
 * article's fields from the launching Intent, wires the buttons in init, then starts a background
 * task that records the view. Bookmarking and sharing each run an AsyncTask whose onPostExecute
 * updates fields and views on the UI thread. The one loading dialog is shared by the WebView
 * progress callback, the bookmark task and the share task. Both the back button and the hardware
 * back key return the current bookmark flag to the caller.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.HttpUtil;
import lbb.wzh.utils.ShareUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/*
 * 发现常识详情
 */
public class FoundContentDetailActivity extends Activity
{
    /**
     * Kept as a field so the anonymous listeners and inner task classes can pass this Activity as
     * a Context without qualifying it.
     */
    public Context context = this;
    
    private ImageView foundcommonsensedetail_back_iv; // 常识详情返回按钮
    private ImageView foundcommonsensedetail_collect_iv; // 常识详情收藏按钮
    private ImageView foundcommonsensedetail_share_iv;// 常识详情分享按钮
    private ImageView foundcommonsensedetail_commit_iv;// 常识详情评论按钮
    private WebView foundcommonsensedetail_webview;// 常识详情正文
    private String foundContentId; // 常识Id
    private String foundType; // 发现模块类型
    private String contentTheme; // 常识主题
    private String contentUrl;// 常识正文链接
    private String photoPath; // 分享图片
    private String contentShareUrl;// 常识分享链接
    private String commitTotal;// 常识评论总数
    private String collectTotal;// 常识收藏总数
    /**
     * Holds "60000" when the article is not bookmarked and any other value (the toggle writes
     * "60001") when it is; it must not be null, since init and the click handler call equals on
     * it.
     */
    private String collectFlage;// 常识收藏标记
    private String userId;// 用户ID
    private FoundService foundService = new FoundService();
    private Bitmap bitmap;// 分享图标
    private TextView foundcommonsensedetail_collect_tv;// 常识收藏总数控件
    private TextView foundcommonsensedetail_commit_tv;// 常识评论总数控件
    /**
     * Created lazily by the bookmark click or the WebView progress callback, then reused for every
     * later load.
     */
    private Dialog progessDialog;// 进度框

    /**
     * Extra key under which the current bookmark flag is returned, letting the calling screen see
     * whether the user left the article bookmarked.
     */
    public static final String cancelCollectionFlag = "cancelCollectionFlag";
    
    // 分享时分享类型
    private String foundContentType;

    /*
     * 创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_content_detail);
        // 取出页面传递值
        Intent intent = getIntent();
        foundContentId = intent.getStringExtra("foundContentId");
        contentTheme = intent.getStringExtra("contentTheme");
        contentUrl = intent.getStringExtra("contentUrl");
        photoPath = intent.getStringExtra("photoPath");
        contentShareUrl = intent.getStringExtra("contentShareUrl");
        commitTotal = intent.getStringExtra("commitTotal");
        collectTotal = intent.getStringExtra("collectTotal");
        collectFlage = intent.getStringExtra("collectFlag");
        foundType = intent.getStringExtra("foundType");
        // The user id comes from stored preferences, not from the Intent, and is read again in
        // onStart.
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        // Runs after every extra is read, because init uses collectFlage, collectTotal,
        // commitTotal and contentUrl straight away.
        init();
        // 调用后台线程，添加浏览量
        new addfoundContentViewTimesTask().execute(foundContentId, foundType);
    }

    /*
     * 页面初始化
     */
    private void init()
    {
        // 返回
        foundcommonsensedetail_back_iv = (ImageView) findViewById(R.id.foundcommonsensedetail_back_iv);
        foundcommonsensedetail_back_iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent();
                // The result carries the flag as it is now, after any toggles made on this screen.
                intent.putExtra(FoundContentDetailActivity.cancelCollectionFlag, collectFlage);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // 收藏量
        foundcommonsensedetail_collect_tv = (TextView) findViewById(R.id.foundcommonsensedetail_collect_tv);
        foundcommonsensedetail_collect_tv.setText(collectTotal);
        // 分享
        foundcommonsensedetail_share_iv = (ImageView) findViewById(R.id.foundcommonsensedetail_share_iv);
        foundcommonsensedetail_share_iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                progessDialog.show();
                // Only the four type codes below choose a share label and fetch the image; any
                // other code shows the dialog and starts nothing.
                if (foundType.equals("21000"))
                {
                    foundContentType = "汽车保养常识";
                    new queryBitmapTask().execute(photoPath);
                }
                else if (foundType.equals("21001"))
                {
                    foundContentType = "汽车驾驶技巧";
                    new queryBitmapTask().execute(photoPath);
                }
                else if (foundType.equals("21002"))
                {
                    foundContentType = "汽车黑幕";
                    new queryBitmapTask().execute(photoPath);
                }
                else if (foundType.equals("21003"))
                {
                    foundContentType = "汽车搞机";
                    new queryBitmapTask().execute(photoPath);
                }
            }
        });
        // 收藏
        foundcommonsensedetail_collect_iv = (ImageView) findViewById(R.id.foundcommonsensedetail_collect_iv);
        // Picks the initial icon from the flag passed in: "60000" gives the outline icon, anything
        // else the filled one.
        if (collectFlage.equals("60000"))
        {
            // 未收藏
            foundcommonsensedetail_collect_iv.setImageResource(R.drawable.found_collect);
        }
        else
        {
            // 已收藏
            foundcommonsensedetail_collect_iv.setImageResource(R.drawable.found_collected);
        }
        foundcommonsensedetail_collect_iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Bookmarking goes ahead only when the login check passes.
                if (LoginIntercepter.LoginOrNo(context, null))
                {
                    if (null == progessDialog)
                    {
                        progessDialog = new LoadingDilalogUtil(context);
                    }
                    progessDialog.show();
                    // Sends the opposite of the current state, so an unbookmarked item ("60000")
                    // is sent "60001" and a bookmarked one is sent "60000"; the local flag is
                    // changed only after the server replies.
                    if (collectFlage.equals("60000"))
                    {
                        // 未收藏
                        new foundContentCollectInfoOperaTask().execute(foundContentId, userId, "60001", foundType);
                    }
                    else
                    {
                        // 已收藏
                        new foundContentCollectInfoOperaTask().execute(foundContentId, userId, "60000", foundType);
                    }
                }
            }
        });
        // 评论
        foundcommonsensedetail_commit_tv = (TextView) findViewById(R.id.foundcommonsensedetail_commit_tv);
        foundcommonsensedetail_commit_tv.setText(commitTotal);
        foundcommonsensedetail_commit_iv = (ImageView) findViewById(R.id.foundcommonsensedetail_commit_iv);
        foundcommonsensedetail_commit_iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, FoundContentCommitActivity.class);
                intent.putExtra("foundContentId", foundContentId);
                intent.putExtra("foundType", foundType);
                startActivity(intent);
            }
        });
        // 常识正文
        foundcommonsensedetail_webview = (WebView) findViewById(R.id.foundcommonsensedetail_webview);
        // The link opens in this WebView rather than in an external browser because the client
        // below returns true after loading it itself.
        foundcommonsensedetail_webview.loadUrl(contentUrl);
        foundcommonsensedetail_webview.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings setting= foundcommonsensedetail_webview.getSettings(); 
        // JavaScript is enabled because the article pages are loaded as full web pages.
        setting.setJavaScriptEnabled(true); 
        foundcommonsensedetail_webview.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                  // Progress runs from 0 to 100, so the dialog stays up through every partial
                  // update and is dismissed only when a page finishes.
                  if(newProgress == 100){
                     if (null != progessDialog)
                     {
                         progessDialog.dismiss();
                     }
                  }else{
                      if (null == progessDialog)
                      {
                          progessDialog = new LoadingDilalogUtil(context);
                      }
                      progessDialog.show();
                  }
               }
        });
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even a stale one, and goes to the
        // network only on a cache miss.
        foundcommonsensedetail_webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    /*
     * 进入前台触发
     */
    @Override
    protected void onStart()
    {
        // Rereads the user id each time the screen comes back to the front, so a login made
        // elsewhere after the article opened is used by the next bookmark request.
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        super.onStart();
    }

    /*
     * 返回键监听
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Answers only the ACTION_DOWN of the back key and returns the same result as the
        // on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            Intent intent = new Intent();
            intent.putExtra(FoundContentDetailActivity.cancelCollectionFlag, collectFlage);
            setResult(RESULT_OK, intent);
            finish();
            // Returning true consumes the key, so the default back handling does not finish the
            // Activity a second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /****************************************************************************
     * 辅助类
     ****************************************************************************/
    // 更新浏览量
    private class addfoundContentViewTimesTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPostExecute(String results)
        {
            // "00000" is the service's network-failure reply and brings up the network notice; any
            // other reply is ignored, since a view count needs no UI change.
            if (results.equals("00000"))
            {
                BuilderUtil.setNetwork(context);
            }
        }

        @Override
        protected String doInBackground(String... params)
        {
            String results = foundService.addFoundContentViewTimes(params[0], params[1]);
            return results;
        }
    }
    // 收藏
    private class foundContentCollectInfoOperaTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPostExecute(String results)
        {
            // Only "00000" counts as failure; every other reply is taken as success and toggles
            // the local state.
            if (results.equals("00000"))
            {
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            }
            else
            {
                if (collectFlage.equals("60000"))
                {
                    // 未收藏
                    collectFlage = "60001";
                    // The count is parsed, changed and turned back into text: "12" becomes "13" on
                    // bookmarking and "12" on a later unbookmark.
                    collectTotal = String.valueOf(Integer.valueOf(collectTotal) + 1);
                    foundcommonsensedetail_collect_iv.setImageResource(R.drawable.found_collected);
                }
                else
                {
                    collectFlage = "60000";
                    collectTotal = String.valueOf(Integer.valueOf(collectTotal) - 1);
                    foundcommonsensedetail_collect_iv.setImageResource(R.drawable.found_collect);
                }
                // The label is refreshed in both branches so it matches the collectTotal just
                // stored.
                foundcommonsensedetail_collect_tv.setText(collectTotal);
                progessDialog.dismiss();
            }
        }

        @Override
        protected String doInBackground(String... params)
        {
            String results = foundService.foundContentCollectInfoOpera(params[0], params[1], params[2], params[3]);
            return results;
        }
    }

    // 获取网络图片
    private class queryBitmapTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPostExecute(String results)
        {
            // The dialog is dismissed before branching, so it closes whether or not the image
            // arrived.
            progessDialog.dismiss();
            // A null bitmap means the image download failed, so the network notice is shown and no
            // share sheet opens.
            if (bitmap == null)
            {
                BuilderUtil.setNetwork(context);
            }
            else
            {
                // Shares the label chosen in the click handler, the article title, its share link
                // and the downloaded image.
                ShareUtil.share(FoundContentDetailActivity.this, context, foundContentType, contentTheme, contentShareUrl, bitmap);
            }
        }

        @Override
        protected String doInBackground(String... params)
        {
            // The image goes into the outer field, not the task's return value, and onPostExecute
            // reads it there; each share run overwrites it, so a failed download leaves null
            // rather than an older image.
            bitmap = HttpUtil.getUrlImage(params[0]);
            // The returned string is a fixed value that onPostExecute never reads.
            return "00001";
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from staying attached to the window
        // of an Activity that is being destroyed.
        if (progessDialog != null) {
            progessDialog.dismiss();
        }
        super.onDestroy();
    }
}
