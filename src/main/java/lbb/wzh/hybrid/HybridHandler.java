package lbb.wzh.hybrid;

/**
 * A handler is cached under the name getHandlerName returns, so that name should equal its task
 * name.
 */
public interface HybridHandler
{

    /**
     * 根据任务名称来处理任务
     * @param c
     * @param taskName
     * @return
     */
    boolean handerTask(WebActivity c, String taskName);


    /**
     * 返回handler的名字
     * @return
     */
    String getHandlerName();
}
