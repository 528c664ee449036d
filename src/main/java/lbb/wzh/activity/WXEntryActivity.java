/*
 * Subclasses the library's WXCallbackActivity with nothing added, so this package has an activity
 * whose behaviour is entirely inherited.
 */
package lbb.wzh.activity;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
