/*
 * Walks through an owner's orders. After login, the car and the saved location are set, and a
 * shop's first service is ordered from its page. That order is cancelled from its detail screen,
 * then a complaint is filed and handled. A second order, created and paid through OrderService, is
 * rated from the my-orders list. Screen steps are checked against the server's order and complaint
 * records.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lbb.wzh.Ui;
import lbb.wzh.activity.NewOrderActivity;
import lbb.wzh.activity.OwnerOrderActivity;
import lbb.wzh.activity.R;
import lbb.wzh.activity.ShopDetailActivity;
import lbb.wzh.api.service.OrderService;
import lbb.wzh.api.service.ShopService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.OrderComplainInfo;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/** Orders: place one from a shop, cancel it, complain and rate the handling; rate a paid order from my orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

	@Test
	public void placeCancelComplainAndRate() throws Exception {
		String tel = "13710000001", user = Ui.login(tel);
		new UserService().updateUserCarInfo(user, "大众", "vw.png", "豫A10001");
		Context app = RuntimeEnvironment.getApplication();
		// The stored location is filled in before the shop and order screens open; the same
		// coordinates are sent with the paid order later.
		SharedPreferencesUtil.setUserInfoByParam(app, "nowLocationLatitude", "34.7466");
		SharedPreferencesUtil.setUserInfoByParam(app, "nowLocationLongitude", "113.6253");
		OrderService orders = new OrderService();

		// taps while a screen still loads are ignored
		Ui.slow(() -> Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("shopId", "1")).setup().get()
				.findViewById(R.id.shopdetail_service_tv).performClick());
		Activity shop = Ui.open(ShopDetailActivity.class, new Intent().putExtra("shopId", "1"));
		((GridView) shop.findViewById(R.id.service_content_gridview)).performItemClick(null, 0, 0);
		Ui.tap(shop, R.id.shopdetail_service_tv);
		Intent order = Ui.next();
		Ui.slow(() -> Robolectric.buildActivity(NewOrderActivity.class, order).setup().get().findViewById(R.id.neworder_sub_but).performClick());
		Activity form = Ui.open(NewOrderActivity.class, order);
		assertEquals("小保养", ((TextView) form.findViewById(R.id.neworder_serviceContent_tv)).getText().toString());
		Ui.tap(form, R.id.neworder_sub_but);
		Activity detail = Ui.follow();
		String numb = ((TextView) detail.findViewById(R.id.orderdetail_ordernumb_tv)).getText().toString();
		assertEquals("取消订单", ((TextView) detail.findViewById(R.id.ordetdetail_operate_but)).getText().toString());

		// With the order still open, the operate button cancels it: the server then reports 70006
		// and the screen shows it unpaid.
		Ui.tap(detail, R.id.ordetdetail_operate_but);
		assertEquals("70006", JsonUtil.JsonToOrderDetailInfo(orders.queryOrderDetailInfo(numb)).getOrderStatus());
		assertEquals("未支付", Ui.text(detail, R.id.orderdetail_pay_tv));

		Ui.tap(detail, R.id.ordetdetail_advice_iv);
		Activity complain = Ui.follow();
		((CheckBox) complain.findViewById(R.id.shopadvice_checkbox4)).setChecked(true);
		// The server stores this complaint as the typed text followed by the checked box's reason,
		// each part ending in a dash.
		Ui.type(complain, R.id.shopadvice_content_et, "等了很久");
		Ui.tap(complain, R.id.shopadvice_sub_but);
		assertEquals("感谢你提交的宝贵建议，我们会尽快将你的旨意传达给商家~", Ui.toast());
		// Once a complaint exists, the same advice icon opens a screen with a status spinner and a
		// remark field. Selecting its second entry and submitting sets the deal status to 49002.
		Ui.tap(detail, R.id.ordetdetail_advice_iv);
		complain = Ui.follow();
		((Spinner) complain.findViewById(R.id.complain_status_sp)).setSelection(1);
		Ui.run(100);
		Ui.type(complain, R.id.complain_remark_ed, "已退款");
		Ui.tap(complain, R.id.shopadvice_sub_but);
		OrderComplainInfo done = JsonUtil.JsonToOrderComplainInfoList(new ShopService().queryOrderComplainInfo(numb)).get(0);
		assertEquals("等了很久-服务质量差-", done.getComplainContent());
		assertEquals("49002", done.getDealStatus());

		// A second order is created and paid straight through OrderService, so my orders can list
		// it as waiting for a rating.
		String paid = orders.addNewOrder(user, "", tel, "大众", "豫A10001", "34.7466", "113.6253", "1", "金水路养车店", "洗车", "80000", "", "shop1.png");
		String orderId = JsonUtil.JsonToOrderDetailInfo(orders.queryOrderDetailInfo(paid)).getOrderId();
		orders.payOrder(orderId, user, "90001", "25", "", "");
		Activity mine = Ui.open(OwnerOrderActivity.class, new Intent().putExtra("userTel", tel));
		assertEquals("待评价", ((TextView) Ui.shown(mine.getWindow().getDecorView(), R.id.myorder_status_tv)).getText().toString());
		Ui.tap(mine, R.id.order_detail_but);
		detail = Ui.follow();
		Ui.tap(detail, R.id.ordetdetail_operate_but);
		Activity rate = Ui.follow();
		// The fifth star and a short text make up the rating; after submitting, the order's status
		// moves to 70010.
		Ui.tap(rate, R.id.score_s_iv5);
		Ui.type(rate, R.id.orderCommit_content_et, "很好");
		Ui.tap(rate, R.id.orderCommit_sub_but);
		assertEquals("评论提交成功，感谢您的评论，相信我们能为你更好的服务~", Ui.toast());
		assertEquals("70010", JsonUtil.JsonToOrderDetailInfo(orders.queryOrderDetailInfo(paid)).getOrderStatus());
	}
}
