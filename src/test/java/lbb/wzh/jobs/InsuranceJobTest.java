/*
 * Drives the car-insurance flow against the app's server. A user logs in and gets car details and
 * four document photos through direct form posts, then reaches the insurance page from the home
 * screen. Two policies are submitted the way the page's form would send them; one is cancelled
 * through its detail screen, and the other is paid by Alipay and given a policy number. Screen
 * results are checked again through InsuranceService queries. The insurerStepSeconds system
 * property is set partway through and cleared at the end.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lbb.wzh.Ui;
import lbb.wzh.activity.InsuranceActivity;
import lbb.wzh.activity.OwnerInsuranceDetailActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.service.InsuranceService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.InsuranceInfo;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.activity.insurancePay.InsurancePayActivity;
import lbb.wzh.utils.HttpUtil;
import lbb.wzh.utils.JsonUtil;

/** Insurance: car-info check, the insurance page, my policies, cancel one, pay another with the VIP discount, its policy number. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceJobTest {

	@Test
	public void requestCancelPayAndNumber() throws Exception {
		String userId = Ui.login("13740000001");
		new UserService().updateUserCarInfo(userId, "大众", "vw.png", "豫A88888");
		// Each of the four photo flags gets its own upload, named after the flag, e.g.
		// positiveIdentityCard.png.
		for (String photo : new String[] {"positiveIdentityCard", "negativeIdentityCard", "drivingLicenseFront", "drivingLicenseBack"}) {
			post("user/userAction_updateUserCarPhoto.html", "userId", userId, "photoFlag", photo, "photoFile", photo + ".png");
		}
		Activity home = Ui.open(HomeActivity.class);
		Ui.tap(home, R.id.owner_but);
		Ui.tap(home, R.id.owner_autoinsurance_layout);
		// Gives pending work 1.5 s to run before the started screen is taken.
		Ui.run(1500);
		InsuranceActivity page = (InsuranceActivity) Ui.follow();
		// The web view must load the insurance form for this user, with the id appended as the
		// userId query value.
		assertEquals("http://www.app-server.example/user/insuranceAction_carInsurance.html?userId=" + userId,
				shadowOf((WebView) page.findViewById(R.id.insurance_webview)).getLastLoadedUrl());

		// What the insurance page's form sends when the user submits it: one policy to pay, then one to cancel.
		post("user/insuranceAction_carInsurance.html", "userId", userId, "insuranceCompany", "中国平安", "交强险", "1", "车损险", "1",
				"contactName", "李四", "contactTel", "13740000001", "contactAddress", "金水路1号", "validatyTime", "2027-01-01");
		post("user/insuranceAction_carInsurance.html", "userId", userId, "insuranceCompany", "人保财险", "交强险", "1",
				"contactName", "李四", "contactTel", "13740000001", "contactAddress", "金水路1号", "validatyTime", "2027-01-01");
		Ui.tap(page, R.id.insurance_myinsurance_iv);
		Activity mine = Ui.follow();
		assertEquals(2, ((ListView) mine.findViewById(R.id.myinsurance_listview)).getAdapter().getCount());
		Ui.tap(mine, R.id.myinsurance_detail_but);
		Activity detail = Ui.follow();
		// The detail screen opened from the list shows a policy still waiting for underwriting;
		// its operate button opens the dialog that answer fills with a cancel reason.
		assertEquals("等待核保", Ui.text(detail, R.id.myinsurance_status_tv));
		Ui.tap(detail, R.id.myinsurance_operate_but);
		answer("不买了");
		assertEquals("取消原因：不买了", Ui.text(detail, R.id.insurance_reason_tv));

		InsuranceService insurance = new InsuranceService();
		// On the server, the first listed policy must now carry status 19006, and the second one's
		// id is kept for the payment steps.
		List<lbb.wzh.data.persitence.InsuranceInfoBean> policies = JsonUtil.JsonToInsuranceInfoBeanList(insurance.queryInsuranceInfoByUserId(userId));
		assertEquals("19006", policies.get(0).getInsuranceStatus());
		String insuranceId = policies.get(1).getInsuranceId();
		System.setProperty("lbb.server.insurerStepSeconds", "0"); // the insurer prices the other one now

		// The detail screen is opened directly with the kept id and the phone number, not through
		// the list.
		detail = Ui.open(OwnerInsuranceDetailActivity.class, new Intent().putExtra("insuranceId", insuranceId).putExtra("userTel", "13740000001"));
		assertEquals("此次车险总价为3050.00元", Ui.text(detail, R.id.insurance_reason_tv));
		Ui.tap(detail, R.id.myinsurance_operate_but);
		InsurancePayActivity pay = (InsurancePayActivity) Ui.follow();
		// 2684.0 is 3050 × 0.88, the price after the VIP discount.
		assertEquals("2684.0元", Ui.text(pay, R.id.pay_total_tv));
		Ui.tap(pay, R.id.payway_alipay);
		// Set before the pay tap so the Alipay call reports a completed payment, after which the
		// pay screen closes itself.
		PayTask.setNextPaid(true);
		Ui.tap(pay, R.id.pay_pay_but);
		Ui.run(1500);
		assertEquals(true, pay.isFinishing());

		detail = Ui.open(OwnerInsuranceDetailActivity.class, new Intent().putExtra("insuranceId", insuranceId).putExtra("userTel", "13740000001"));
		assertEquals("支付成功，等待保单", Ui.text(detail, R.id.myinsurance_status_tv));
		Ui.tap(detail, R.id.myinsurance_operate_but);
		answer("PDZA2027001");
		InsuranceInfo info = JsonUtil.JsonToInsuranceDetailInfoList(insurance.queryInsuranceDetailInfo(insuranceId)).get(0);
		// The number typed into the dialog is stored on the policy along with status 19005.
		assertEquals("19005", info.getInsuranceStatus());
		assertEquals("PDZA2027001", info.getInsuranceNumb());
		// Cleared so the property does not carry over to other tests in the same JVM.
		System.clearProperty("lbb.server.insurerStepSeconds");
	}


	/** Types the answer into the dialog on the screen and confirms it. */
	private static void answer(String text) throws InterruptedException {
		// Takes the latest dialog shown, so it must be called right after the tap that opens it;
		// the 1.5 s run afterwards lets the confirm's work finish before the caller checks the
		// screen.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.tiptext_et)).setText(text);
		dialog.findViewById(R.id.sure_but).performClick();
		Ui.run(1500);
	}

	/**
	 * Sends a URL-encoded UTF-8 form to a server path and returns the reply text. Fields alternate
	 * name and value, so ("userId", "7", "photoFlag", "x") becomes userId=7 and photoFlag=x; an
	 * odd count throws on the missing value.
	 */
	private static String post(String path, String... fields) throws Exception {
		HttpPost post = HttpUtil.getHttpPost(path);
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (int i = 0; i < fields.length; i += 2) {
			form.add(new BasicNameValuePair(fields[i], fields[i + 1]));
		}
		post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
		return HttpUtil.queryStringForPost(post);
	}
}
