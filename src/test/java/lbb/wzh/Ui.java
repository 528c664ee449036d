package lbb.wzh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import lbb.wzh.activity.LoginActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.TestServer;
import lbb.wzh.utils.EncryptionUtil;

/** Drives the app's screens in tests as Android and a user would, against the server stand-in. */
public class Ui {

	public static final String PASSWORD = "abc123";

	/** The io threads of the app's Rx calls, counted so that run can wait for the replies they are fetching. */
	private static final ThreadPoolExecutor io = (ThreadPoolExecutor) Executors.newCachedThreadPool();

	static {
		RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
			@Override
			public Scheduler call(Scheduler scheduler) {
				return Schedulers.from(io);
			}
		});
	}

	/** Starts the screen for intent (with the server stand-in up), as Android would, and lets its first replies arrive. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		TestServer.up();
		T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
		run(1500);
		return activity;
	}

	public static <T extends Activity> T open(Class<T> screen) throws Exception {
		return open(screen, new Intent());
	}

	/** Runs the main looper for millis of its clock; each step first waits (up to 3 s) for the calls in flight. */
	public static void run(long millis) throws InterruptedException {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(25);
			for (int wait = 0; wait < 300 && io.getActiveCount() + tasks.getActiveCount() + tasks.getQueue().size() > 0; wait++)
				Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		}
	}

	/** Runs step with the app's AsyncTask calls held back, as on a slow network, then lets them go on. */
	public static <T> T slow(Callable<T> step) throws Exception {
		List<Runnable> held = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		try {
			return step.call();
		} finally {
			ShadowPausedAsyncTask.reset();
			for (Runnable task : held)
				AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
		}
	}

	/** The next activity that was started, or null. */
	public static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the next activity that was started, as Android would. */
	public static Activity follow() throws Exception {
		Intent intent = next();
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Taps the view with that id, scrolled onto the screen first where it isn't, as a user does. */
	public static void tap(Activity activity, int id) throws InterruptedException {
		if (shown(activity.getWindow().getDecorView(), id) == null) {
			scrollTo(activity, id);
		}
		shown(activity.getWindow().getDecorView(), id).performClick();
		run(1500);
	}

	/** Scrolls as a user would until the view with that id (once the screen shows it) is on the screen. */
	public static void scrollTo(Activity activity, int id) throws InterruptedException {
		View view = activity.findViewById(id);
		for (int i = 0; view == null && i < 100; i++) {
			run(100);
			view = activity.findViewById(id);
		}
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		run(100);
	}

	/** The text of the view with that id, scrolled onto the screen. */
	public static String text(Activity activity, int id) throws InterruptedException {
		scrollTo(activity, id);
		View view = shown(activity.getWindow().getDecorView(), id);
		return ((TextView) (view != null ? view : activity.findViewById(id))).getText().toString();
	}

	/** The first view with that id that is on the screen (pages of a pager that are off it don't count). */
	public static View shown(View view, int id) {
		if (!onScreen(view)) {
			return null;
		}
		if (view.getId() == id) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = shown(group.getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static boolean onScreen(View view) {
		return view.isShown() && view.getGlobalVisibleRect(new Rect());
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Registers tel with the server and logs in through LoginActivity; returns the user id. */
	public static String login(String tel) throws Exception {
		TestServer.register(tel, EncryptionUtil.passwordEncryption(PASSWORD), "");
		Activity login = open(LoginActivity.class);
		type(login, R.id.login_telephone_edt, tel);
		type(login, R.id.login_password_edt, PASSWORD);
		tap(login, R.id.login_but);
		next();
		return login.getSharedPreferences("userInfo", 0).getString("userId", null);
	}
}
