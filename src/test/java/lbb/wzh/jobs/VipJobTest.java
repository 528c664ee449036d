package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.Ui;
import lbb.wzh.activity.OwnerVIPActivity;
import lbb.wzh.activity.OwnerVIPRecordActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.service.UserService;
import lbb.wzh.ui.activity.VipPay.VIPPayActivity;
import lbb.wzh.ui.activity.home.HomeActivity;

/** VIP: the VIP center from the owner tab, an expired status, renew by Alipay (cancelled, then paid), the records. */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

	@Test
	public void renewFromVipCenterAndSeeRecord() throws Exception {
		String userId = Ui.login("13730000003");
		Activity home = Ui.open(HomeActivity.class);
		Ui.tap(home, R.id.owner_but);
		Ui.run(1500);
		Ui.tap(home, R.id.owner_vip_layout);
		Activity center = Ui.follow();
		assertEquals(OwnerVIPActivity.class, center.getClass());
		assertEquals("续费", ((TextView) center.findViewById(R.id.btn_lbb_vip_center_buy)).getText().toString());

		Ui.tap(center, R.id.btn_lbb_vip_center_buy);
		Intent renew = Ui.next();
		assertEquals("13730000003", renew.getStringExtra("userTel"));
		Activity pay = Ui.open(VIPPayActivity.class, renew);
		assertEquals("980元", ((TextView) pay.findViewById(R.id.pay_total_tv)).getText().toString());
		Ui.tap(pay, R.id.payway_alipay);
		Ui.tap(pay, R.id.pay_pay_but);
		assertEquals("支付取消~", Ui.toast());
		assertTrue(new UserService().queryVIPInfo(userId).startsWith("18000"));

		PayTask.setNextPaid(true);
		Ui.tap(pay, R.id.pay_pay_but);
		assertEquals(OwnerVIPActivity.class.getName(), Ui.next().getComponent().getClassName());
		assertTrue(pay.isFinishing());
		assertTrue(new UserService().queryVIPInfo(userId).startsWith("18001"));

		center = Ui.open(OwnerVIPActivity.class, new Intent().putExtra("userTel", "13730000003"));
		assertEquals(View.INVISIBLE, center.findViewById(R.id.btn_lbb_vip_center_buy).getVisibility());
		Ui.tap(center, R.id.buyvip_record_iv);
		Activity records = Ui.follow();
		ListView list = (ListView) records.findViewById(R.id.buyviprecord_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("￥980元", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.buyviprecord_paytotal_tv))
				.getText().toString());
	}
}
