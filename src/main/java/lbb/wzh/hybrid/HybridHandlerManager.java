/*
 * Returns the handler for a task name. It first looks in the activity's handler map. On a miss it
 * builds a handler for one of the two known names and stores it back in that map, so later calls
 * with the same name reuse that instance.
 */
package lbb.wzh.hybrid;

import lbb.wzh.hybrid.imp.CustomHandler;
import lbb.wzh.hybrid.imp.UrlHnadler;

public class HybridHandlerManager
{
    private WebActivity activity;

    public HybridHandlerManager(WebActivity activity)
    {
        this.activity = activity;
    }


    /**
     * 创建HybridHandler
     *
     * @param taskName
     * @return
     */
    public HybridHandler createHybridHandler(String taskName)
    {

//        从内存中获取处理任务handler,有的话直接返回
        HybridHandler mHybridHandler = activity.getmHybridHandlerMap().get(taskName);
        // taskName must not be null because equals is called on it. Any other unknown name leaves
        // the result null, so callers must check it.
        if (mHybridHandler == null)
        {
//            从所有的任务handler的列表中查询出来
            if (taskName.equals(HybridConstans.URL_TASK))
            {
                mHybridHandler = new UrlHnadler();
                /**
                 * 将新的任务handler放入内存中
                 */
                activity.addHybridHandler(mHybridHandler.getHandlerName(), mHybridHandler);
            } else if (taskName.equals(HybridConstans.CUSTOM_MESSAGE_TASK))
            {
                // CustomHandler names itself CUSTOM_MESSAGE_TASK, so it is cached under the same
                // key it was looked up by.
                mHybridHandler = new CustomHandler(activity);
                /**
                 * 将新的任务handler放入内存中
                 */
                activity.addHybridHandler(mHybridHandler.getHandlerName(), mHybridHandler);
            }

        }
        return mHybridHandler;
    }
}
