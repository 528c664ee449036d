/*
 * Checks that OrderPayActivity requests the best coupon for an order only once. The test creates
 * an order on the test server and stores the user id in shared preferences where the activity
 * reads it. It replaces the AsyncTask executor with one that counts every submitted task but runs
 * only the first two. After building the activity and idling the main looper, exactly one task
 * must have been submitted, and the coupon label must show the returned coupon.
 */
package lbb.wzh.ui.activity.orderPay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import lbb.wzh.activity.R;
import lbb.wzh.api.TestServer;
import lbb.wzh.api.service.OrderService;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/** Paying an order: the best-coupon reply runs initData() again, and that pass (isFirst set) asks no more. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

	@Test
	public void bestCouponIsAskedForOnce() throws Exception {
		String user = TestServer.register("13900000031", "");
		OrderService orders = new OrderService();
		String numb = orders.addNewOrder(user, "张三", "13900000031", "大众", "豫A00001", "34.7466", "113.6253", "1", "金水路养车店",
				"洗车", "80000", "", "shop1.png");
		String orderId = JsonUtil.JsonToOrderDetailInfo(orders.queryOrderDetailInfo(numb)).getOrderId();
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferencesUtil.setUserInfoByParam(context, "userId", user);
		final AtomicInteger tasks = new AtomicInteger();
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable task) {
				// Every submission is counted, but only the first two run, so a loop of repeated
				// requests stops early and still shows up in the count.
				if (tasks.incrementAndGet() < 3)
					task.run();
			}
		});
		Intent intent = new Intent(context, OrderPayActivity.class).putExtra("orderId", orderId).putExtra("orderTotal", "25")
				.putExtra("orderExpenseInfoString", orders.queryOrderExpenseInfo(orderId));
		OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
		// Runs the work posted to the main thread, such as the task's result delivery, so the
		// reply reaches the screen before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		// One task means the pass triggered by the reply submitted no second request.
		assertEquals(1, tasks.get());
		assertEquals("新人洗车券   >", ((TextView) activity.findViewById(R.id.pay_coupon_tv)).getText().toString());
	}
}
