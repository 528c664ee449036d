/*
 * Checks the home map against the server's shops. After the first location, the nearby count and
 * markers are checked, and a pan searches around the new center. The locate button brings back the
 * first result, and a service picked in the second tab narrows the shops. A marker tap opens that
 * shop, and the scan screen is fed a camera frame holding a QR code whose text becomes the shop
 * id. Ui.run waits are placed before the label and markers are read.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.Ui;
import lbb.wzh.activity.R;
import lbb.wzh.activity.ShopDetailActivity;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.activity.main.fragment.MainScanActivity;

/** The map: nearby shops as markers, a pan searches there, a service from the grid, a marker tap, a scanned shop code. */
@RunWith(RobolectricTestRunner.class)
public class MapJobTest {

	@Test
	public void locatePanPickServiceTapMarkerAndScan() throws Exception {
		HomeActivity home = Ui.open(HomeActivity.class);
		Ui.run(2000);
		BaiduMap map = ((MapView) home.findViewById(R.id.bmapView)).getMap();
		TextView label = (TextView) home.findViewById(R.id.service_content_tv);
		assertEquals("附近(共3家)", label.getText().toString());
		assertEquals(3, map.getMarkers().size());
		assertFalse(((TextView) home.findViewById(R.id.position_name_tv)).getText().toString().isEmpty());

		// Moving the map center starts a new search; the label then counts one shop there.
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(34.7972, 114.3076)));
		Ui.run(2000);
		assertEquals("附近(共1家)", label.getText().toString());
		assertEquals(4, map.getMarkers().size());
		Ui.tap(home, R.id.position_iv);
		Ui.run(1000);
		assertEquals("附近(共3家)", label.getText().toString());
		// Locating again centers back on latitude 34.7466, checked to within 1e-9.
		assertEquals(34.7466, map.getMapStatus().target.latitude, 1e-9);

		((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
		Ui.run(1000);
		// the pager's scroll moves as frames are drawn, which the host leaves to the test
		home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
		// The first cell of the grid Ui.shown returns is clicked; the label then counts two
		// washing shops, and the map holds only their two markers.
		View grid = Ui.shown(home.getWindow().getDecorView(), R.id.recyclerview);
		((RecyclerView) grid).findViewHolderForAdapterPosition(0).itemView.performClick();
		Ui.run(2000);
		assertEquals("附近洗车(共2家)", label.getText().toString());
		assertEquals(2, map.getMarkers().size());

		for (Marker marker : map.getMarkers()) {
			// An exact double comparison picks the marker placed at 34.7601; tapping it must start
			// the shop page for shop id 2.
			if (marker.getPosition().latitude == 34.7601)
				map.performMarkerClick(marker);
		}
		Intent shop = Ui.next();
		assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("2", shop.getStringExtra("shopId"));

		Ui.tap(home, R.id.scan_iv);
		Intent scan = Ui.next();
		assertEquals(MainScanActivity.class.getName(), scan.getComponent().getClassName());
		// the camera is the test's part: one preview frame that holds the shop's code
		MainScanActivity scanner = Ui.open(MainScanActivity.class, scan);
		Camera camera = Camera.open();
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The code's text is "3", encoded at the preview's own size so each luminance byte maps to
		// one matrix cell.
		BitMatrix code = new QRCodeWriter().encode("3", BarcodeFormat.QR_CODE, size.width, size.height);
		// Sized for a YUV 4:2:0 frame: width × height luminance bytes plus half that again for
		// color. Only the luminance part is filled, and the color part stays zero.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int i = 0; i < size.width * size.height; i++)
			frame[i] = (byte) (code.get(i % size.width, i / size.width) ? 0 : 255);
		scanner.onPreviewFrame(frame, camera);
		assertTrue(scanner.isFinishing());
		// The scanner's result is handed to the home activity by hand, which must then start the
		// shop page with id 3.
		shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		assertEquals("3", Ui.next().getStringExtra("shopId"));
	}
}
