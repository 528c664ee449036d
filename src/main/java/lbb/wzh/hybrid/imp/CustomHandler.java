/*
 * Handler for the custom message task. It keeps the activity it was built with, returns true for
 * every task passed to handerTask, and names itself CUSTOM_MESSAGE_TASK.
 */
package lbb.wzh.hybrid.imp;

import lbb.wzh.hybrid.HybridConstans;
import lbb.wzh.hybrid.HybridHandler;
import lbb.wzh.hybrid.WebActivity;

public class CustomHandler implements HybridHandler
{
    private WebActivity activity;

    public CustomHandler(WebActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean handerTask(WebActivity c, String taskName)
    {
        return true;

    }

    @Override
    public String getHandlerName()
    {
        return HybridConstans.CUSTOM_MESSAGE_TASK;
    }
}
