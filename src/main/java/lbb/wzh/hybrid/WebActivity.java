/*
 * Builds a screen from a vertical layout: a title bar whose back arrow calls onBackPressed, and a
 * JavaScript-enabled WebView in a container that fills the rest. Every link the page opens is
 * parsed into mTaskUri, turned into a task name and passed to a handler from HybridHandlerManager,
 * which decides whether the WebView loads the link itself. Subclasses add their views in
 * childInitView before the first URL loads, and load their data in childInitData after loading
 * starts.
 */
package lbb.wzh.hybrid;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import lbb.wzh.activity.R;

/**
 * Web page screen: the title bar shows KEY_TITLE_TEXT, wbContainer holds the WebView that loads
 * KEY_URL, and subclasses add their own views to it in childInitView. Each link the page opens is
 * a hybrid task handed to HybridHandlerManager: a "hybrid://task_name" link names its task, any
 * other link is a URL_TASK.
 */
public abstract class WebActivity extends Activity
{
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE_TEXT = "titleText";

    protected FrameLayout wbContainer;
    protected WebView mWebView;
    /**
     * Overwritten on each intercepted link before its handler is created, so a handler calling
     * getTaskUri in handerTask sees the link it was made for; null until the first link.
     */
    private Uri mTaskUri;
    /**
     * Keyed by handler name; adding a second handler under a name already present replaces the
     * first (HashMap.put).
     */
    private Map<String, HybridHandler> mHybridHandlerMap = new HashMap<String, HybridHandler>();
    private HybridHandlerManager mHybridHandlerManager = new HybridHandlerManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View title = getLayoutInflater().inflate(R.layout.title, root, false);
        root.addView(title);
        ((TextView) title.findViewById(R.id.tv_title_titletext)).setText(getIntent().getStringExtra(KEY_TITLE_TEXT));
        title.findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        wbContainer = new FrameLayout(this);
        // Height 0 with weight 1 gives the container all the height left below the title bar.
        root.addView(wbContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                mTaskUri = Uri.parse(url);
                String taskName = "hybrid".equals(mTaskUri.getScheme()) ? mTaskUri.getHost() : HybridConstans.URL_TASK;
                HybridHandler handler = mHybridHandlerManager.createHybridHandler(taskName);
                // True stops the WebView from loading the link. A name with no handler also
                // returns true, so the link is dropped; otherwise the handler's answer decides,
                // and false lets the WebView load it.
                return handler == null || handler.handerTask(WebActivity.this, taskName);
            }
        });
        wbContainer.addView(mWebView);
        setContentView(root);
        // Runs after setContentView so subclass views can be added to wbContainer, and before
        // loadUrl so they exist when the page starts.
        childInitView();
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
        childInitData();
    }

    /**
     * The link that the task being handled came from.
     */
    public Uri getTaskUri()
    {
        return mTaskUri;
    }

    public Map<String, HybridHandler> getmHybridHandlerMap()
    {
        return mHybridHandlerMap;
    }

    public void addHybridHandler(String handlerName, HybridHandler handler)
    {
        mHybridHandlerMap.put(handlerName, handler);
    }

    protected abstract void childInitView();

    protected abstract void childInitData();
}
