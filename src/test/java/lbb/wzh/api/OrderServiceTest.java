/*
 * Takes one order through OrderService for a freshly registered user. It adds the order, checks it
 * in the list and as the user's new order, asks for the best coupon against the listed total,
 * pays, and then cancels. Each step reads what earlier steps stored on the shared server, so the
 * calls must keep this order.
 */
package lbb.wzh.api;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.api.service.OrderService;
import lbb.wzh.data.persitence.OrderShortInfo;
import lbb.wzh.utils.JsonUtil;

/** Orders: an order placed is listed, blocks a new one, is priced by the shop, and moves to cancelled. */
@RunWith(RobolectricTestRunner.class)
public class OrderServiceTest {

	@Test
	public void placeListPayAndCancel() throws Exception {
		String user = TestServer.register("13900000021", "");
		OrderService orders = new OrderService();
		String numb = orders.addNewOrder(user, "张三", "13900000021", "大众", "豫A00001", "34.7466", "113.6253", "1", "金水路养车店",
				"洗车,打蜡", "80000", "", "shop1.png");
		List<OrderShortInfo> list = JsonUtil.JsonToOrderShortInfoList(orders.queryOrderInfoByUserId(user));
		assertEquals(numb, list.get(0).getOrderNumb());
		assertEquals("70000", list.get(0).getOrderStatus());
		// addNewOrder sends no amount, so "125.00" is the server pricing "洗车,打蜡" at shop "1". The
		// same string is passed to the coupon query below.
		assertEquals("125.00", list.get(0).getOrderTotal());
		assertEquals(numb, JsonUtil.JsonToNewOrderInfo(orders.queryNewOrderInfo(user)).getOrderNumb());

		// The detail is looked up by order number and yields the separate order id that the coupon
		// and payment calls take.
		String orderId = JsonUtil.JsonToOrderDetailInfo(orders.queryOrderDetailInfo(numb)).getOrderId();
		assertEquals("新人洗车券", JsonUtil.JsonToCouponInfoList(orders.queryOrderCouponInfoMax(user, orderId, "125.00")).get(0).getCouponTheme());
		assertEquals("12000", orders.payOrder(orderId, user, "90000", "5", "", ""));

		// After the cancel with "70006", queryNewOrderInfo returns an empty order number instead
		// of this one.
		orders.OrderCancel(numb, "70006");
		assertEquals("70006", JsonUtil.JsonToOrderDetailInfo(orders.queryOrderDetailInfo(numb)).getOrderStatus());
		assertEquals("", JsonUtil.JsonToNewOrderInfo(orders.queryNewOrderInfo(user)).getOrderNumb());
	}
}
