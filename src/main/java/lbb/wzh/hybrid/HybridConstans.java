/*
 * Task-name keys for hybrid handlers. HybridHandlerManager builds and caches a handler only for
 * URL_TASK and CUSTOM_MESSAGE_TASK.
 */
package lbb.wzh.hybrid;

public class HybridConstans
{
    /**
     * 推荐使用URL拦截来达到H5调用native的功能
     */
    public static final String URL_TASK = "url_task";
    public static final String CUSTOM_MESSAGE_TASK = "custom_message_task";

    /**
     * 原生弹框消息
     */
    public static final String SHOW_ALERT_TASK = "show_alert_task";

    /**
     * 剪切板任务
     */
    public static final String PASTE_BOARD_TASK = "paste_board_task";


    /**
     * 分享功能
     */
    public static final String SHARE_TASK = "share_task";
}
