/*
 * Drives the car screens under Robolectric with a user logged in through the Ui helper. One test
 * adds a car by brand search, licence photo and plate, then checks the server record and the car
 * screen. The other edits a car set straight through UserService and checks the inputs that are
 * refused. Picking and cropping the photo are played by handing results back to the screen, with a
 * small JPEG served as the crop output.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lbb.wzh.Ui;
import lbb.wzh.activity.R;
import lbb.wzh.activity.UserCarBrandActivity;
import lbb.wzh.activity.UserCarInfoActivity;
import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.UserCarInfo;
import lbb.wzh.utils.JsonUtil;

/** Car: add a car (brand and model, plate, a licence photo) and see it; edit one, with the searches and plate that are refused. */
@RunWith(RobolectricTestRunner.class)
public class CarJobTest {

	@Test
	public void addCarWithBrandPlateAndPhoto() throws Exception {
		// The user id is kept so the stored car can be read back through UserService.
		String userId = Ui.login("13730000001");
		Activity car = Ui.open(UserCarInfoActivity.class);
		Ui.tap(car, R.id.usercarinfo_add_tv);
		Activity brand = Ui.follow();
		Ui.type(brand, R.id.car_brand_ed, "大众");
		Ui.tap(brand, R.id.search_but);
		((ListView) brand.findViewById(R.id.carmodel_listview)).performItemClick(null, 1, 0);
		Activity modify = Ui.follow();
		assertEquals("大众速腾", ((TextView) modify.findViewById(R.id.carinfo_brand_tv)).getText().toString());

		// The licence button opens a popup window, and its photo item asks for a pick, which is
		// answered with a media Uri.
		Ui.tap(modify, R.id.usercarinfo_license_but);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent pick = Ui.next();
		// Answering the pick makes the screen ask for a crop. The crop intent names its output Uri
		// in the "output" extra, so a 30 by 20 JPEG is registered at that Uri before the crop is
		// answered.
		shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = Ui.next();
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		shadowOf(modify.getContentResolver()).registerInputStream((Uri) crop.getParcelableExtra("output"),
				new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(modify).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Ui.run(1500);
		assertEquals("图片上传成功~", Ui.toast());

		// Only the digits are typed; the stored "豫A·12345" shows the screen prefixes "豫A·".
		Ui.type(modify, R.id.usercarinfo_carnumb_et, "12345");
		Ui.tap(modify, R.id.usercarinfo_submit_tv);
		UserCarInfo held = JsonUtil.JsonToUserCarInfo(new UserService().queryUserCarInfoByUserId(userId)).get(0);
		assertEquals("豫A·12345", held.getCarNumb());
		assertEquals("vw.png", held.getCarBrandLogo());
		// The stored licence name ends in "_drivingLicenseFront", which ties it to the upload
		// above.
		assertTrue(held.getDrivingLicenseFront().endsWith("_drivingLicenseFront"));

		// A fresh car screen shows that the stored car is read back into the view.
		car = Ui.open(UserCarInfoActivity.class);
		assertEquals("豫A·12345", ((TextView) car.findViewById(R.id.usercarinfo_carnumb_tv)).getText().toString());
		assertEquals("大众速腾", ((TextView) car.findViewById(R.id.usercarinfo_brand_tv)).getText().toString());
	}

	@Test
	public void editCarPicksBrandAndRefusesSearchesAndShortPlate() throws Exception {
		String userId = Ui.login("13730000004");
		// Setting the car straight on the server gives the edit screen a known plate, and
		// "京B·54321" appears split into "京" and "54321".
		new UserService().updateUserCarInfo(userId, "丰田卡罗拉", "toyota.png", "京B·54321");
		Activity car = Ui.open(UserCarInfoActivity.class);
		Ui.tap(car, R.id.usercarinfo_modify_iv);
		Activity modify = Ui.follow();
		assertEquals("京", ((TextView) modify.findViewById(R.id.usercarinfo_province_tv)).getText().toString());
		assertEquals("54321", ((TextView) modify.findViewById(R.id.usercarinfo_carnumb_et)).getText().toString());

		Ui.tap(modify, R.id.userCarinfo_brand_layout);
		// The brand screen is requested for a result. It is opened with that same intent, and its
		// result code and intent are later handed back to the modify screen.
		Intent ask = Ui.next();
		Activity brand = Ui.open(UserCarBrandActivity.class, ask);
		// An empty search gives a toast. "宝马" has no models, so the tip shows and the list is
		// hidden.
		Ui.tap(brand, R.id.search_but);
		assertEquals("请输入车辆品牌~", Ui.toast());
		Ui.type(brand, R.id.car_brand_ed, "宝马");
		Ui.tap(brand, R.id.search_but);
		assertEquals(View.VISIBLE, brand.findViewById(R.id.carbrand_tip_tv).getVisibility());
		assertEquals(View.INVISIBLE, brand.findViewById(R.id.carmodel_listview).getVisibility());
		Ui.type(brand, R.id.car_brand_ed, "大众");
		Ui.tap(brand, R.id.search_but);
		((ListView) brand.findViewById(R.id.carmodel_listview)).performItemClick(null, 0, 0);
		shadowOf(modify).receiveResult(ask, shadowOf(brand).getResultCode(), shadowOf(brand).getResultIntent());
		assertEquals("大众朗逸", ((TextView) modify.findViewById(R.id.carinfo_brand_tv)).getText().toString());

		// Four digits are too few for a plate, so the submit is refused and the screen stays open.
		Ui.type(modify, R.id.usercarinfo_carnumb_et, "1234");
		Ui.tap(modify, R.id.usercarinfo_submit_tv);
		assertEquals("请完整填写车牌号~", Ui.toast());
		assertFalse(modify.isFinishing());
	}
}
