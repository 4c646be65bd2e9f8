/*
 * Robolectric tests that build MainActivity from a profile, then tap and inspect the resulting
 * cells while listening on local broadcasts for what the taps send. The profile's blocks give, in
 * order, a two-item carousel, a current-playing cell, weather and traffic rows, and two other
 * rows.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.*;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.ui.MenuActions;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VerticalUiTest {

	/**
	 * "IMG" is replaced during setup with a file URI, so both carousel images read real bytes.
	 * Item A's checksum is "bad", while the test expects item B's to match.
	 */
	static final String PROFILE = "{weatherUrl:'wx',trafficUrl:'tr',ui:{fonts:[{family:'monospace',scale:1.5}],colors:{'100':'#FF00C853'}},"
			+ "blocks:[{localId:'carousel',analyticsEvent:'ev',items:["
			+ "{title:'A',url:'ua',destType:'da',line1:'la',nextScreenTitle:'',imgUrl:'IMG',imgMd5:'bad',imageName:'a',pauseAudio:true},"
			+ "{title:'B',imgUrl:'IMG',imgMd5:'b798abe6e1b1318ee36b0dcb3fb9e4d3',imageName:'b'}]},"
			+ "{localId:'current_playing',analyticsEvent:'ev',destType:'dp',url:'up',title:'tp',description:'sp',imgUrl:'ip',imgMd5:'mp'},"
			+ "{localId:'weather',nextScreenTitle:'W'},{localId:'traffic',analyticsEvent:'ev',nextScreenTitle:'T'},"
			+ "{localId:'x',destType:'dx',url:'ux',srcUrl:'sx',line1:'lx',extendedData:'ex'},{localId:'y',destType:'dy',url:'uy',line1:'ly'}]}";
	/**
	 * Intent extra keys for the analytics event name, the menu name and the reference name.
	 */
	static final String EVENT = "com.mirabex.WLSFM.EXTRA_ANALYTIC_EVENT", MENU = "com.mirabex.WLSFM.menuItemExtras",
			REF = "com.mirabex.WLSFM.EXTRA_APP_REF_NAME";

	MainActivity activity;
	String image;
	VerticalViewCarouselCell cellA, cellB;
	List<Intent> clicked, menu;

	@Before
	public void start() throws Exception {
		// Writes a small file for the carousel items to load; its URI replaces "IMG" in the
		// profile.
		image = Files.write(Paths.get("target/img"), "img".getBytes()).toUri().toString();
		Intent intent = new Intent().putExtra(MainActivity.EXTRA_STATION_PROFILE, PROFILE.replace("IMG", image));
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// The carousel is list child 0, its row is child 0 of that, and the two cells are children
		// 0 and 1 of the row.
		cellA = at(activity, 0, 0, 0);
		cellB = at(activity, 0, 0, 1);
		clicked = listen("com.mirabex.WLSFM.sliderOrCurrentMasterItemClicked");
		menu = listen("com.mirabex.WLSFM.menuItemClicked");
	}

	/**
	 * Starts at the list inside the activity's ScrollView, then walks the given child indexes;
	 * at(activity, 1) is the second block's view.
	 */
	static <T extends View> T at(Activity activity, int... path) {
		View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		for (int i : path)
			view = ((ViewGroup) view).getChildAt(i);
		return (T) view;
	}

	List<Intent> listen(String action) {
		List<Intent> heard = new ArrayList<>();
		LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				heard.add(intent);
			}
		}, new IntentFilter(action));
		return heard;
	}

	/**
	 * Extras come as key and expected-value pairs; a missing string extra reads as null.
	 */
	static void assertExtras(Intent intent, String... extras) {
		for (int i = 0; i < extras.length; i += 2)
			assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
	}

	/**
	 * Polls up to 250 times, 20 ms apart, for about five seconds in all. It idles the main looper
	 * each time so that results posted from the loader thread run.
	 */
	static boolean await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return condition.getAsBoolean();
	}

	@Test
	public void startShowsTheShippedProfile() {
		// Without the extra, the activity uses the shipped profile.
		MainActivity shipped = Robolectric.setupActivity(MainActivity.class);
		for (int i = 0; i < 2; i++) {
			VerticalViewCarouselCell cell = at(shipped, 0, 0, i);
			assertEquals(i == 0 ? "Morning Show" : "Top 40", cell.getTitleView().getText().toString());
			assertEquals((i + 1) + " / 2", cell.getCounterView().getText().toString());
		}
		assertTrue(at(shipped, 1) instanceof VerticalViewCurrentPlayingCell);
		for (int i = 2; i < 5; i++)
			assertTrue(at(shipped, i) instanceof VerticalViewMoreCell);
	}

	@Test
	public void carouselTapBroadcastsTheItemLocally() {
		cellA.performClick();
		assertExtras(clicked.get(0), "action_type", "da", "action_url", "ua", "line1", "la", "img_url", image, "img_md5", "bad",
				"line2", activity.getString(R.string.default_title_for_web_view_cell), EVENT, "ev");
		// An empty event name is not supported, so the next tap carries no event extra.
		cellA.analyticsEvent = new AnalyticsEvent("");
		cellA.performClick();
		assertFalse(clicked.get(1).hasExtra(EVENT));
	}

	@Test
	public void carouselTapPausesTheRadioFirstThenTheEpisode() throws Exception {
		AudioServiceController audio = activity.getAudioServiceController();
		// Registers both URLs with the shadow media player, with a 9000 ms duration and no
		// preparation delay.
		for (String url : new String[] { "radio", "episode" })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(9000, 0));
		audio.playRadio("radio");
		audio.playEpisode("episode");
		// Idling runs the prepared callbacks, which start both players.
		shadowOf(Looper.getMainLooper()).idle();
		// Item B has no pauseAudio flag, so its tap leaves the radio playing.
		cellB.performClick();
		CarouselBlockData blockData = (CarouselBlockData) cellB.getData().getData();
		assertTrue(audio.isRadioPlaying() && !blockData.radioWasPaused);
		// Item A pauses the radio first; the next tap, with the radio already paused, pauses the
		// episode. Both flags live in the shared carousel data.
		cellA.performClick();
		assertTrue(!audio.isRadioPlaying() && blockData.radioWasPaused && audio.isEpisodePlaying() && !blockData.episodeWasPaused);
		cellA.performClick();
		assertTrue(!audio.isEpisodePlaying() && blockData.episodeWasPaused);
	}

	@Test
	public void carouselImageLoadsWithAMatchingMd5IntoTheCache() throws Exception {
		// B's image starts loading in the background during setup, so this waits for it to appear.
		assertTrue(await(() -> cellB.getImageView().getDrawable() instanceof BitmapDrawable));
		LruCache<String, Bitmap> cache = cellA.controller.getCarouselMasterAtlasCache();
		assertNotNull(cache.get("b"));
		int[] failed = { 0 };
		// A checksum mismatch and an unreadable URL each call onFailed once; the image view keeps
		// a colour drawable and nothing is cached under "a".
		cellA.controller.checkAndLoadImage("a", image, "bad", cellA.getImageView(), cache, null, () -> failed[0]++, true);
		cellA.controller.checkAndLoadImage("a", "file:/none", null, cellA.getImageView(), cache, null, () -> failed[0]++, false);
		assertTrue(await(() -> failed[0] == 2));
		assertTrue(cellA.getImageView().getDrawable() instanceof ColorDrawable);
		assertNull(cache.get("a"));

		Bitmap cached = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		cache.put("c", cached);
		cellA.setImageLogicalName("c");
		// A cache hit shows that very bitmap object without any load.
		cellA.loadImageFromCache();
		assertSame(cached, ((BitmapDrawable) cellA.getImageView().getDrawable()).getBitmap());
		cellB.setImageLogicalName("");
		cellB.loadImageFromCache();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VerticalViewCarouselCell");
		// The cell is expected to log three times in all, the first for loading item A.
		assertEquals(3, logs.size());
		assertEquals("CAROUSEL: loading = a", logs.get(0).msg);
	}

	@Test
	public void carouselIsStyledAtInitialize() {
		float radius = activity.getResources().getDimension(R.dimen.n_vertical_cell_image_radius);
		GradientDrawable box = (GradientDrawable) cellA.getTextBoxLayout().getBackground();
		assertEquals(Color.WHITE, box.getColor().getDefaultColor());
		for (float corner : box.getCornerRadii())
			assertEquals(radius, corner, 0);
		Outline outline = new Outline();
		cellA.getImageView().getOutlineProvider().getOutline(cellA.getImageView(), outline);
		assertTrue(cellA.getImageView().getClipToOutline() && outline.getRadius() == radius);
		assertEquals(TextUtils.TruncateAt.END, cellA.getTitleView().getEllipsize());
		// The test expects title padding of a quarter of the image radius, using int division
		// after truncation.
		assertEquals((int) radius / 4, cellA.getTitleView().getPaddingLeft());
		cellA.setCounterText(3, 7);
		assertEquals("3 / 7", cellA.getCounterView().getText().toString());
		// The expected height is the second argument.
		cellA.setImageSize(40, 30);
		assertEquals(30, cellA.getImageView().getLayoutParams().height);
		cellA.showCaptions(false);
		assertEquals(View.GONE, cellA.getTextBoxLayout().getVisibility());
	}

	@Test
	public void carouselClearBlockDataEmptiesTheTapAndClearTextTheTitle() {
		// clearText empties the title but leaves the counter.
		cellA.clearText();
		assertEquals("", cellA.getTitleView().getText().toString());
		assertEquals("1 / 2", cellA.getCounterView().getText().toString());
		cellA.clearBlockData();
		// After clearBlockData the tap still broadcasts, but every field is empty and no event is
		// sent.
		cellA.performClick();
		assertExtras(clicked.get(0), "action_type", "", "action_url", "", "line1", "", "line2", "", "img_url", "", "img_md5", "");
		assertFalse(clicked.get(0).hasExtra(EVENT));
	}

	@Test
	public void currentPlayingTapBroadcastsItsItemUntilCleared() {
		VerticalViewCurrentPlayingCell cell = at(activity, 1);
		cell.performClick();
		cell.getImageView().performClick();
		assertEquals(2, clicked.size());
		for (Intent intent : clicked)
			assertExtras(intent, "action_type", "dp", "action_url", "up", "line1", "tp", "line2", "sp", "img_url", "ip", "img_md5", "mp", EVENT, "ev");
		// Unlike a carousel cell, a cleared current-playing cell sends nothing when tapped.
		cell.clearBlockData();
		cell.performClick();
		assertEquals(2, clicked.size());
	}

	@Test
	public void weatherAndTrafficRowsOpenTheProfilesScreens() {
		at(activity, 2).performClick();
		at(activity, 3).performClick();
		// Weather and traffic rows take their screen URLs from the profile's weatherUrl and
		// trafficUrl and their titles from nextScreenTitle. The weather block has no analytics
		// event, so it sends none.
		assertExtras(menu.get(0), MENU, MenuActions.WEATHER_MENU_NAME, REF, MenuActions.EVENT_WEATHER, "nxt_scrn_url", "wx", "nxt_scrn_title", "W");
		assertExtras(menu.get(1), MENU, MenuActions.TRAFFIC_NAME, REF, MenuActions.EVENT_TRAFFIC, "nxt_scrn_url", "tr", "nxt_scrn_title", "T", EVENT, "ev");
		assertTrue(menu.get(0).getBooleanExtra("com.mirabex.WLSFM.USE_NAME", false) && !menu.get(0).hasExtra(EVENT));
	}

	@Test
	public void otherRowsSendTheirOwnFields() {
		at(activity, 4).performClick();
		at(activity, 5).performClick();
		// Row x sends destType as both menu and reference name, url as both screen URL and view
		// type, and line1 as the title.
		assertExtras(menu.get(0), MENU, "dx", REF, "dx", "nxt_scrn_url", "ux", "view_type", "ux", "src_url", "sx", "nxt_scrn_title", "lx");
		assertEquals("ex", menu.get(0).getSerializableExtra("EXTENDED_DATA"));
		// Row y has no extendedData, so it sends no such extra.
		assertExtras(menu.get(1), MENU, "dy", "nxt_scrn_url", "uy", "nxt_scrn_title", "ly");
		assertFalse(menu.get(1).hasExtra("EXTENDED_DATA"));
	}

	@Test
	public void rowIgnoresTapsUntilReadyAndAfterClear() {
		VerticalViewMoreCell row = at(activity, 4);
		row.setReady(false);
		row.performClick();
		row.setReady(true);
		// Clearing makes the row ignore taps again until setReady(true) is called, after which it
		// sends empty fields.
		row.clearBlockData();
		row.performClick();
		assertTrue(menu.isEmpty());
		row.setReady(true);
		row.performClick();
		assertExtras(menu.get(0), MENU, "", "nxt_scrn_url", "", "src_url", "", "nxt_scrn_title", "");
		assertFalse(menu.get(0).hasExtra("EXTENDED_DATA"));
	}

	@Test
	public void rowIsStyledFromTheProfile() {
		VerticalViewMoreCell row = at(activity, 2);
		TextView label = row.findViewById(R.id.vertical_view_more_label);
		// The label uses the profile's font 0 at 1.5 times the base text size, and the line takes
		// the profile's only colour.
		assertSame(row.controller.getUiManager().getCustomFont(0).getTypeface(), label.getTypeface());
		assertEquals(activity.getResources().getDimension(R.dimen.vui_item_more_text_size) * 1.5f, label.getTextSize(), 0.01);
		assertEquals(0xFF00C853, ((ColorDrawable) row.findViewById(R.id.vertical_view_more_line).getBackground()).getColor());
	}
}
