/*
 * Drives the app through Robolectric from the launcher down: launcher builds MainActivity, tapRow
 * clicks a list position, follow builds whatever activity was started last with its exact intent,
 * and detail chains them to reach the DetailActivity of a chosen system and item. Tests check
 * texts, files, toasts, log lines and started intents against the bundled resources, so counts
 * such as two systems and four Digestive items come from the data. Native graphics mode gives real
 * bitmaps and text layout, which the width and line-count checks read.
 */
package com.prirebex.anatomyofioalite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.imagezoom.ImageAttacher;
import com.prirebex.anatomyofinternalorganandangiology.utility.TypefaceSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static View row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Idling the main looper lets the list lay out its rows first; getChildAt counts visible
		// children, so position matches the adapter only while the list is unscrolled.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(position);
	}

	private static int rows(Activity activity) {
		return ((ListView) activity.findViewById(R.id.list)).getCount();
	}

	/**
	 * A null view still reaches the list's OnItemClickListener, which is all the activities use.
	 */
	private static void tapRow(Activity activity, int position) {
		((ListView) activity.findViewById(R.id.list)).performItemClick(null, position, 0);
	}

	// builds the activity that the given one started last, with its intent
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T follow(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each call consumes one start;
		// with none started, getComponent fails on null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().visible().get();
	}

	private static Activity launcher() {
		return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
	}

	// from the launcher: tap a system, then one of its items
	private static DetailActivity detail(int system, int item) throws Exception {
		// system and item are list positions: detail(0, 1) opens Digestive's second item, Liver.
		Activity main = launcher();
		tapRow(main, system);
		Activity sub = follow(main);
		tapRow(sub, item);
		return follow(sub);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void launcherListsTheSystems() {
		Activity main = launcher();
		assertEquals(2, rows(main));
		assertEquals("Respiratory System", text(row(main, 1), R.id.textMainList));
		ImageView image = (ImageView) row(main, 1).findViewById(R.id.imageMainList);
		assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void tappingASystemListsItsItems() throws Exception {
		Activity main = launcher();
		tapRow(main, 0);
		Activity sub = follow(main);
		// The activity title is the DATA extra MainActivity put in from the tapped row.
		assertEquals("Digestive System", sub.getTitle());
		assertEquals(4, rows(sub));
		assertEquals("Liver", text(row(sub, 1), R.id.textSubList));
		// The lower line shows the resource, which loadItems took from the entry's drawable name.
		assertEquals("liver", text(row(sub, 1), R.id.textSubListBottom));
	}

	@Test
	public void tappingAnItemShowsItsDetail() throws Exception {
		DetailActivity detail = detail(0, 1);
		assertEquals("Liver", text(detail.getWindow().getDecorView(), R.id.tvDetail));
		assertEquals("liver", text(detail.getWindow().getDecorView(), R.id.tvResource));
		ImageView image = (ImageView) detail.findViewById(R.id.image);
		assertEquals(R.drawable.liver, shadowOf(image.getDrawable()).getCreatedFromResId());
		Spanned title = (Spanned) detail.getSupportActionBar().getTitle();
		assertEquals("Digestive System", title.toString());
		// The action bar title must be a Spanned carrying exactly one TypefaceSpan over its text.
		assertEquals(1, title.getSpans(0, title.length(), TypefaceSpan.class).length);
	}

	@Test
	public void nextAndPreviousWrapAndAskForAnAdOnEverySecondTapUpToTheTwelfth() throws Exception {
		// Respiratory's third item is Larynx; Next then Previous go to Lungs and back.
		DetailActivity detail = detail(1, 2);
		click(detail, R.id.imageButtonNext);
		assertEquals("Lungs", text(detail.getWindow().getDecorView(), R.id.tvDetail));
		click(detail, R.id.imageButtonPre);
		assertEquals("Larynx", text(detail.getWindow().getDecorView(), R.id.tvDetail));

		StringBuilder asked = new StringBuilder();
		// Taps are numbered on from the two above, so tap 3 is the third press; a press counts as
		// asking for an ad when it adds a line under the InterstitialAds log tag, and the expected
		// string means every even tap from 4 to 12 asks, 14 does not, and odd taps never do.
		for (int tap = 3; tap <= 14; tap++) {
			int before = ShadowLog.getLogsForTag("InterstitialAds").size();
			click(detail, tap % 2 == 0 ? R.id.imageButtonNext : R.id.imageButtonPre);
			if (ShadowLog.getLogsForTag("InterstitialAds").size() > before) {
				asked.append(tap).append(' ');
			}
		}
		assertEquals("4 6 8 10 12 ", asked.toString());
	}

	@Test
	public void tappingTheDescriptionTogglesTheFullText() throws Exception {
		DetailActivity detail = detail(1, 1);
		TextView desc = (TextView) detail.findViewById(R.id.tvDetail);
		// Line counts need real text layout, so the looper is idled after each click before
		// reading them.
		assertEquals(1, desc.getLineCount());
		desc.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(desc.getLineCount() > 1);
		desc.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, desc.getLineCount());
	}

	@Test
	public void doubleTapsZoomTheIllustrationUpToMaxZoomAndBack() throws Exception {
		DetailActivity detail = detail(0, 0);
		ImageView image = (ImageView) detail.findViewById(R.id.image);
		ImageAttacher attacher = (ImageAttacher) shadowOf(image).getOnTouchListener();
		// Each double tap steps PhotoView's zoom from below medium to medium, then to maximum,
		// then back to minimum; with MIN_ZOOM 1 these values mean MAX_ZOOM is 2 when the taps
		// arrive, so changing either bound changes them.
		float[] expected = {1.5f, 2.0f, 1.0f};
		for (float scale : expected) {
			long t = SystemClock.uptimeMillis();
			// Two down and up pairs 50 ms apart at one point make one double tap.
			for (int i = 0; i < 4; i++) {
				image.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50,
						i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 100, 100, 0));
			}
			Thread.sleep(300); // PhotoView times its 200 ms zoom by the real clock
			// idleFor moves the looper's clock a second on so the posted animation frames run to
			// the end.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(scale, attacher.getScale(), 0.01f);
		}
	}

	@Test
	public void anItemWithoutIllustrationOpensAbout() throws Exception {
		// Item 3 is Digestive's fourth, Appendix; opening it also starts AboutActivity, read here
		// off the start queue.
		DetailActivity detail = detail(0, 3);
		assertEquals("Appendix", text(detail.getWindow().getDecorView(), R.id.tvDetail));
		assertEquals(AboutActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bookmarkSavesTheResourceUnderTheTitle() throws Exception {
		// Pancreas is saved in a file named by the title and holding the resource line, the format
		// BookmarkActivity reads back.
		DetailActivity detail = detail(0, 2);
		click(detail, R.id.bookmarkIcon);
		File file = new File(detail.getFilesDir(), "Pancreas");
		assertEquals("pancreas", new String(java.nio.file.Files.readAllBytes(file.toPath())));
		assertEquals("Pancreas illustration saved",
				text(ShadowToast.getLatestToast().getView(), R.id.textToast));
	}

	@Test
	public void bookmarksListsSavedItemsAndDeleteRemovesRowAndFile() throws Exception {
		DetailActivity detail = detail(0, 0);
		// Bookmarks Digestive's first item, Stomach, then moves to Liver and bookmarks it, so two
		// files exist.
		click(detail, R.id.bookmarkIcon);
		click(detail, R.id.imageButtonNext);
		click(detail, R.id.bookmarkIcon);
		shadowOf(detail).clickMenuItem(R.id.menu_bookmark);
		Activity bookmarks = follow(detail);
		assertEquals(2, rows(bookmarks));

		// fileList order is not fixed, so the Liver row is picked by its text rather than its
		// position.
		View liver = row(bookmarks, text(row(bookmarks, 0), R.id.textBookmark).equals("Liver") ? 0 : 1);
		assertEquals("liver", text(liver, R.id.textBookmarkBottom));
		ImageView image = (ImageView) liver.findViewById(R.id.imageBookmark);
		assertEquals(100, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		liver.findViewById(R.id.imageDelete).performClick();
		assertEquals(1, rows(bookmarks));
		assertEquals("Stomach", text(row(bookmarks, 0), R.id.textBookmark));
		assertFalse(new File(detail.getFilesDir(), "Liver").exists());
		assertTrue(new File(detail.getFilesDir(), "Stomach").exists());
		assertEquals("Liver's illustration deleted",
				text(ShadowToast.getLatestToast().getView(), R.id.textToast));
	}

	private static Activity search(String query) throws Exception {
		// Search is reached from a detail screen's menu; setText fires afterTextChanged at once,
		// so the rows are ready on return.
		DetailActivity detail = detail(0, 0);
		shadowOf(detail).clickMenuItem(R.id.menu_search);
		Activity search = follow(detail);
		((EditText) search.findViewById(R.id.searchText)).setText(query);
		return search;
	}

	@Test
	public void searchFindsItemsOfEverySystemAndOpensTheirDetail() throws Exception {
		Activity search = search("EA");
		// Lower-cased, EA matches Pancreas in Digestive and the Respiratory item whose title
		// starts with Trachea.
		assertEquals(2, rows(search));
		assertEquals("Pancreas", text(row(search, 0), R.id.textSubList));
		tapRow(search, 1);
		DetailActivity detail = follow(search);
		assertEquals("Respiratory System", detail.getIntent().getStringExtra("DATA"));
		// POSITION is Trachea's index within Respiratory, not its row in the results, so
		// SearchActivity's positions list reached DetailActivity.
		assertEquals(1, detail.getIntent().getIntExtra("POSITION", -1));
		assertTrue(text(detail.getWindow().getDecorView(), R.id.tvDetail).startsWith("Trachea"));
	}

	@Test
	public void searchListsNothingForUnknownOrEmptyText() throws Exception {
		Activity search = search("heart");
		// heart matches nothing and liv only Liver; clearing the text empties the list rather than
		// showing every item.
		assertEquals(0, rows(search));
		((EditText) search.findViewById(R.id.searchText)).setText("liv");
		assertEquals(1, rows(search));
		((EditText) search.findViewById(R.id.searchText)).setText("");
		assertEquals(0, rows(search));
	}

	@Test
	public void aboutShowsItsText() throws Exception {
		DetailActivity detail = detail(0, 0);
		shadowOf(detail).clickMenuItem(R.id.menu_about);
		Activity about = follow(detail);
		// AboutActivity sets its TextView as the content view, so it is the content frame's only
		// child.
		assertEquals(about.getString(R.string.about),
				((TextView) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getText());
	}

	@Test
	public void shareOffersAPlainTextMessage() throws Exception {
		DetailActivity detail = detail(0, 0);
		shadowOf(detail).clickMenuItem(R.id.menu_share);
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Anatomy"));
	}

	@Test
	public void exitGoesHomeAndBackAndHomeSlideBack() throws Exception {
		DetailActivity detail = detail(0, 0);
		shadowOf(detail).clickMenuItem(R.id.menu_exit);
		assertTrue(shadowOf(detail).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		shadowOf(detail).clickMenuItem(android.R.id.home);
		assertTrue(detail.isFinishing());
		assertEquals(R.anim.left_in, shadowOf(detail).getPendingTransitionEnterAnimationResourceId());

		DetailActivity other = detail(0, 1);
		other.onBackPressed();
		assertTrue(other.isFinishing());
		assertEquals(R.anim.right_out, shadowOf(other).getPendingTransitionExitAnimationResourceId());
	}
}
