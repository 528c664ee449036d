/*
 * Subclasses the library's WBShareCallBackActivity with nothing added, so this package has an
 * activity whose behaviour is entirely inherited.
 */
package lbb.wzh.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
