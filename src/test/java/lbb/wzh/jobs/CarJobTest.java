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
import lbb.wzh.activity.UserCarInfoModifyActivity;
import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.UserCarInfo;
import lbb.wzh.utils.JsonUtil;

/** Car: view the car, pick a brand and model, edit the plate, upload a licence photo; the car screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class CarJobTest {

	@Test
	public void pickBrandEditPlateUploadPhoto() throws Exception {
		String userId = Ui.login("13730000001");
		Activity car = Ui.open(UserCarInfoActivity.class);
		Ui.tap(car, R.id.usercarinfo_modify_iv);
		Activity modify = Ui.follow();

		Ui.tap(modify, R.id.userCarinfo_brand_layout);
		Intent ask = Ui.next();
		Activity brand = Ui.open(UserCarBrandActivity.class, ask);
		Ui.type(brand, R.id.car_brand_ed, "大众");
		Ui.tap(brand, R.id.search_but);
		ListView models = (ListView) brand.findViewById(R.id.carmodel_listview);
		models.performItemClick(null, 1, 0);
		shadowOf(modify).receiveResult(ask, shadowOf(brand).getResultCode(), shadowOf(brand).getResultIntent());
		assertEquals("大众速腾", ((TextView) modify.findViewById(R.id.carinfo_brand_tv)).getText().toString());

		Ui.tap(modify, R.id.usercarinfo_license_but);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent pick = Ui.next();
		shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = Ui.next();
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		shadowOf(modify.getContentResolver()).registerInputStream((Uri) crop.getParcelableExtra("output"),
				new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(modify).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Ui.run(1500);
		assertEquals("图片上传成功~", Ui.toast());

		Ui.type(modify, R.id.usercarinfo_carnumb_et, "12345");
		Ui.tap(modify, R.id.usercarinfo_submit_tv);
		UserCarInfo held = JsonUtil.JsonToUserCarInfo(new UserService().queryUserCarInfoByUserId(userId)).get(0);
		assertEquals("豫A·12345", held.getCarNumb());
		assertTrue(held.getDrivingLicenseFront().endsWith("_drivingLicenseFront"));

		car = Ui.open(UserCarInfoActivity.class);
		assertEquals("豫A·12345", ((TextView) car.findViewById(R.id.usercarinfo_carnumb_tv)).getText().toString());
		assertEquals("大众速腾", ((TextView) car.findViewById(R.id.usercarinfo_brand_tv)).getText().toString());
	}

	@Test
	public void addCarBranchAndRefusals() throws Exception {
		Activity brand = Ui.open(UserCarBrandActivity.class, new Intent().putExtra("carBrandFlag", "true"));
		Ui.tap(brand, R.id.search_but);
		assertEquals("请输入车辆品牌~", Ui.toast());
		Ui.type(brand, R.id.car_brand_ed, "宝马");
		Ui.tap(brand, R.id.search_but);
		assertEquals(View.VISIBLE, brand.findViewById(R.id.carbrand_tip_tv).getVisibility());
		assertEquals(View.INVISIBLE, brand.findViewById(R.id.carmodel_listview).getVisibility());

		Ui.type(brand, R.id.car_brand_ed, "丰田");
		Ui.tap(brand, R.id.search_but);
		((ListView) brand.findViewById(R.id.carmodel_listview)).performItemClick(null, 0, 0);
		Activity modify = Ui.follow();
		assertEquals(UserCarInfoModifyActivity.class, modify.getClass());
		assertEquals("丰田卡罗拉", ((TextView) modify.findViewById(R.id.carinfo_brand_tv)).getText().toString());
		Ui.type(modify, R.id.usercarinfo_carnumb_et, "1234");
		Ui.tap(modify, R.id.usercarinfo_submit_tv);
		assertEquals("请完整填写车牌号~", Ui.toast());
		assertFalse(modify.isFinishing());
	}
}
