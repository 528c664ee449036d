package lbb.wzh.jobs;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import lbb.wzh.Ui;

/** Scrolls a form down to the view with that id, as a user does, then taps it. */
class Scroll {

	static void tap(Activity activity, int id) throws InterruptedException {
		View view = activity.findViewById(id);
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		Ui.run(100);
		Ui.tap(activity, id);
	}
}
