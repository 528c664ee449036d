package lbb.wzh.hybrid.imp;

import android.content.Intent;
import android.net.Uri;

import lbb.wzh.hybrid.HybridConstans;
import lbb.wzh.hybrid.HybridHandler;
import lbb.wzh.hybrid.WebActivity;

/**
 * Handles a link the page opens: web links load in the page's WebView, other links (tel:, mailto:
 * ...) go to the app that takes them.
 */
public class UrlHnadler implements HybridHandler
{
    @Override
    public boolean handerTask(WebActivity c, String taskName)
    {
        Uri uri = c.getTaskUri();
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
        {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(c.getPackageManager()) != null)
        {
            c.startActivity(intent);
        }
        return true;
    }

    @Override
    public String getHandlerName()
    {
        return HybridConstans.URL_TASK;
    }
}
