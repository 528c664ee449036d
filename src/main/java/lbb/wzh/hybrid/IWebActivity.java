/*
 * Minimal concrete WebActivity whose two required child hooks have empty bodies.
 */
package lbb.wzh.hybrid;

public class IWebActivity extends WebActivity
{

    /**
     * 继承WebActivity必须实现的方法
     */
    @Override
    protected void childInitView()
    {

    }

    /**
     * 继承WebActivity必须实现的方法
     */
    @Override
    protected void childInitData()
    {

    }
}
