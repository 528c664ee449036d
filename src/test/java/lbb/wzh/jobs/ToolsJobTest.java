/*
 * Walks the tools grid from the home page and two forms. tile() clicks a grid child and returns
 * the activity it started. page() finds the WebView inside a web screen so that its ShadowWebView
 * can be read. The first test checks the loan and driving pages, the technician list and the
 * driving phone button with and without the call permission, then submits the mortgage and agency
 * forms and reads them back. The second test sends each form with a field missing or invalid and
 * finds nothing stored.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import lbb.wzh.Ui;
import lbb.wzh.activity.AgencyActivity;
import lbb.wzh.activity.R;
import lbb.wzh.activity.ToolActivity;
import lbb.wzh.api.service.AgencyService;
import lbb.wzh.api.service.ToolService;
import lbb.wzh.hybrid.HybridConstans;
import lbb.wzh.hybrid.WebActivity;
import lbb.wzh.ui.activity.designatedDriving.DesignatedDrivingActivity;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.activity.loan.LoanActivity;
import lbb.wzh.ui.activity.main.fragment.MortgageActivity;
import lbb.wzh.ui.activity.main.fragment.MyTechnicianActivity;

/** Tools: the loan and designated-driving web pages, my technicians; the mortgage form; the agency form from the home page. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobTest {

	/** Taps the tool tile at that grid position and opens the screen it starts. */
	private static Activity tile(Activity tools, int position) throws Exception {
		((GridView) tools.findViewById(R.id.tool_gridview)).getChildAt(position).performClick();
		return Ui.follow();
	}

	/**
	 * Searches depth-first, with children in index order, and returns the first WebView it meets.
	 * The view itself counts, so a WebView root is returned at once; a tree without one gives
	 * null.
	 */
	private static WebView page(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		// The instanceof test in the loop condition stops a plain view before the cast, so leaves
		// end the loop at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = page(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void webPagesTechniciansMortgageAgency() throws Exception {
		String user = Ui.login("13750000017");
		Activity home = Ui.open(HomeActivity.class);
		Ui.tap(home, R.id.main_but);
		Ui.tap(home, R.id.main_tool_ib);
		Activity tools = Ui.follow();
		assertEquals(ToolActivity.class, tools.getClass());

		// Tile positions follow the grid's child order: 0 opens the loan page, 1 the technicians,
		// 2 designated driving.
		WebActivity loan = (WebActivity) tile(tools, 0);
		assertEquals(LoanActivity.class, loan.getClass());
		assertEquals("汽车抵押贷款", Ui.text(loan, R.id.tv_title_titletext));
		WebView web = page(loan.getWindow().getDecorView());
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://www.jiatu.example/user/toolAction_loan.html", shadow.getLastLoadedUrl());
		assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.jiatu.example/user/next.html"));
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "hybrid://" + HybridConstans.CUSTOM_MESSAGE_TASK));
		assertTrue(loan.getmHybridHandlerMap().containsKey(HybridConstans.CUSTOM_MESSAGE_TASK));

		Activity technicians = tile(tools, 1);
		assertEquals(MyTechnicianActivity.class, technicians.getClass());
		assertEquals("王师傅", Ui.text(technicians, R.id.technician_name_tv));

		Activity driving = tile(tools, 2);
		assertEquals(DesignatedDrivingActivity.class, driving.getClass());
		assertEquals("代驾", Ui.text(driving, R.id.tv_title_titletext));
		assertEquals("http://www.jiatu.example/user/toolAction_designatedDriving.html",
				shadowOf(page(driving.getWindow().getDecorView())).getLastLoadedUrl());
		// without the call grant the phone button asks for it and places no call; once granted it calls
		Ui.tap(driving, R.id.fbtn_tel);
		// Without the grant the tap only requests CALL_PHONE, and whatever intent comes next is
		// not a call.
		assertEquals(Manifest.permission.CALL_PHONE, shadowOf(driving).getLastRequestedPermission().requestedPermissions[0]);
		assertNotEquals(Intent.ACTION_CALL, Ui.next().getAction());
		shadowOf(driving.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		Ui.tap(driving, R.id.fbtn_tel);
		// Once the permission is granted, the same button starts a call to the number the screen
		// holds.
		assertEquals("tel:000-0000000", Ui.next().getDataString());

		Activity mortgage = Ui.open(MortgageActivity.class);
		Ui.type(mortgage, R.id.carBrand_ed, "大众朗逸");
		Ui.type(mortgage, R.id.mortgageMoney_ed, "50000");
		Ui.tap(mortgage, R.id.mortgage_service_tv);
		// The stored mortgage is read back as raw JSON text, so the amount is matched as a quoted
		// string.
		assertTrue(new ToolService().queryMortgageInfo(user).contains("\"mortgageMoney\":\"50000\""));

		Ui.tap(home, R.id.main_agency_tv);
		Activity agency = Ui.follow();
		assertEquals(AgencyActivity.class, agency.getClass());
		Ui.type(agency, R.id.agency_contactName_ed, "张三");
		Ui.tap(agency, R.id.agency_sub_tv);
		assertEquals(HomeActivity.class.getName(), Ui.next().getComponent().getClassName());
		// Only a name was typed, yet the stored contactTel is the login phone, so the phone
		// reaches the server without being entered in this test.
		assertTrue(new AgencyService().queryAgencyInfo(user).contains("\"contactTel\":\"13750000017\""));
	}

	@Test
	public void formsRefuseMissingFields() throws Exception {
		String user = Ui.login("13750000027");
		Activity home = Ui.open(HomeActivity.class);
		// home is opened first because the agency form below is reached through its button.
		Activity mortgage = Ui.open(MortgageActivity.class);
		Ui.type(mortgage, R.id.carBrand_ed, "大众朗逸");
		Ui.tap(mortgage, R.id.mortgage_service_tv);
		assertEquals("请填写贷款额度~", Ui.toast());

		Ui.tap(home, R.id.main_agency_tv);
		Activity agency = Ui.follow();
		Ui.type(agency, R.id.agency_contactTel_ed, "12345");
		Ui.tap(agency, R.id.agency_sub_tv);
		assertEquals("请输入有效的手机号~", Ui.toast());
		// Both queries run after both refused submissions; "[]" from each shows that neither form
		// stored anything for this user.
		assertEquals("[]", new ToolService().queryMortgageInfo(user));
		assertEquals("[]", new AgencyService().queryAgencyInfo(user));
	}
}
