/*
 * Resolves the launcher from the package manager rather than naming MainActivity, so it follows
 * the manifest, and builds it through setup and visible so the decor view has a size to draw.
 */
package com.prirebex.anatomyofioalite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.prirebex.anatomyofinternalorganandangiology.model.MainItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. Robolectric stands in for the device here: this
 * launches the manifest's launcher, writes its screen to target/start.png and prints its rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent()
				.getClassName()).asSubclass(Activity.class), launch).setup().visible().get();

		View screen = activity.getWindow().getDecorView();
		// createBitmap throws on zero width or height, so the screen must be measured by now.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream does not create folders, so target must already exist under the working
		// directory.
		FileOutputStream out = new FileOutputStream("target/start.png");
		// The quality of 100 is ignored for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		ListView list = (ListView) activity.findViewById(R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			// The cast assumes the launcher's adapter holds MainItems, as MainActivity's does.
			System.out.println(((MainItem) list.getItemAtPosition(i)).getTitle());
		}
	}
}
