package com.mirabex.tunekast3.verticalui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.UiManager;
import com.mirabex.tunekast3.ui.utils.Calculations;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;

public class VerticalUiController {

	private final MainActivity mainActivity;
	private final UiManager uiManager;
	private final Calculations calculations;
	/**
	 * An LruCache without a sizeOf override counts entries, so it holds at most 32 bitmaps, keyed
	 * by logical name.
	 */
	private final LruCache<String, Bitmap> carouselMasterAtlasCache = new LruCache<>(32);

	public VerticalUiController(MainActivity mainActivity, UiManager uiManager, Calculations calculations) {
		this.mainActivity = mainActivity;
		this.uiManager = uiManager;
		this.calculations = calculations;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public UiManager getUiManager() {
		return uiManager;
	}

	public Calculations getCalculations() {
		return calculations;
	}

	public LruCache<String, Bitmap> getCarouselMasterAtlasCache() {
		return carouselMasterAtlasCache;
	}

	/** Shows the cached bitmap, or reads, checks, caches and shows it off the main thread. */
	public void checkAndLoadImage(String logicalName, String url, String md5, ImageView imageView,
			LruCache<String, Bitmap> cache, Runnable onLoaded, Runnable onFailed, boolean checkMd5) {
		// A cache hit shows the bitmap and reports success at once, with no checksum check.
		Bitmap cached = cache.get(logicalName);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			if (onLoaded != null)
				onLoaded.run();
			return;
		}
		new Thread(() -> {
			Bitmap bitmap = null;
			// A failed read, a failed decode or a checksum mismatch each leave bitmap null.
			try (InputStream in = new URL(url).openStream()) {
				byte[] bytes = in.readAllBytes();
				// The digest is printed as 32 lowercase hex digits, zero-padded so leading zero
				// bytes keep their digits, and is compared ignoring case.
				if (!checkMd5 || String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))).equalsIgnoreCase(md5))
					bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			} catch (Exception e) {
				LogFactory.get().i(VerticalUiController.class, "can't read " + url + ": " + e);
			}
			final Bitmap loaded = bitmap;
			// Views and the cache are touched back on the main thread. On failure nothing is
			// cached, the image view keeps its old content, and onFailed runs.
			mainActivity.runOnUiThread(() -> {
				if (loaded != null) {
					cache.put(logicalName, loaded);
					imageView.setImageBitmap(loaded);
				}
				Runnable done = loaded != null ? onLoaded : onFailed;
				if (done != null)
					done.run();
			});
		}).start();
	}
}
