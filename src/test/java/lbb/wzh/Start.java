/*
 * main and Host share settings only through system properties: main sets lbb.server before JUnit
 * runs Host, and Host reads taps. Host ends when a screen has started no activity, or after 20
 * screens. The exit status is 0 only when the run passed.
 */
package lbb.wzh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import lbb.wzh.activity.IndexActivity;
import server.AppServer;

/**
 * The start command: the host's part, played by Robolectric. Starts the server stand-in, launches
 * IndexActivity as Android's launcher would, runs the main looper, follows each activity that is
 * started, prints what each screen shows and saves a picture of it under target/screens.
 * -Dtaps=a,b: ids of views to tap, in order, each on the first screen that holds it (a user's taps).
 */
public class Start {

	public static void main(String[] args) throws Exception {
		// The port AppServer.start returns goes into lbb.server, so HttpUtil.getBaseUrl reaches
		// that server.
		int port = AppServer.start(Integer.getInteger("lbb.server.port", 8080));
		System.setProperty("lbb.server", "http://127.0.0.1:" + port + "/");
		Result result = new JUnitCore().run(Host.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Host {

		@Test
		public void run() throws Exception {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setClass(RuntimeEnvironment.getApplication(), IndexActivity.class);
			String given = System.getProperty("taps", "");
			// An empty property gives no taps; "".split(",") would give one empty id.
			String[] taps = given.isEmpty() ? new String[0] : given.split(",");
			int tap = 0;
			for (int screen = 1; launch != null && screen <= 20; screen++) {
				// setup runs create, start, resume and visibility on the screen built from the
				// intent that started it.
				Activity activity = Robolectric.buildActivity(
						Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
						.setup().get();
				Ui.run(3000);
				show(String.format("%02d", screen), activity);
				// Taps go to this screen only while it has started nothing.
				while (tap < taps.length && nextStarted() == null) {
					View view = Ui.shown(activity.getWindow().getDecorView(), activity.getResources()
							.getIdentifier(taps[tap], "id", "lbb.wzh.activity"));
					if (view == null) {
						break;
					}
					System.out.println("tap " + taps[tap++]);
					view.performClick();
					Ui.run(3000);
					if (nextStarted() == null) {
						// A tap that opened nothing is pictured under the screen and tap name,
						// such as 02-login_but.
						show(String.format("%02d-%s", screen, taps[tap - 1]), activity);
					}
				}
				// Unlike the peek in nextStarted, this removes the intent, so it is followed once.
				launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		}

		private Intent nextStarted() {
			return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		}

		private static void show(String screen, Activity activity) throws Exception {
			String name = activity.getClass().getSimpleName();
			System.out.println("== screen " + screen + ": " + name);
			View root = activity.getWindow().getDecorView();
			print(root, "  ");
			File dir = new File("target/screens");
			dir.mkdirs();
			// A view not yet laid out has size 0, so 480×800 is used instead.
			int width = root.getWidth() > 0 ? root.getWidth() : 480;
			int height = root.getHeight() > 0 ? root.getHeight() : 800;
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File(dir, screen + "-" + name + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("  picture: " + file);
		}

		private static void print(View view, String indent) {
			// A view off the screen is skipped with its whole subtree.
			if (!Ui.onScreen(view)) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				// Only ids whose top byte is 0x7f, the app's resources, get a name.
				String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
						? view.getResources().getResourceEntryName(view.getId()) : "";
				System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": "
						+ ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					print(group.getChildAt(i), indent);
				}
			}
		}
	}
}
