package com.mirabex.tunekast3.verticalui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.UiManager;
import com.mirabex.tunekast3.ui.utils.Calculations;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Holds what the vertical UI's cells share: the activity, fonts and colours, dimensions and the image cache. */
public class VerticalUiController {

	private final MainActivity mainActivity;
	private final UiManager uiManager;
	private final Calculations calculations;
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

	/**
	 * Shows the bitmap kept in the cache under the logical name, or else reads the URL off the main
	 * thread, checks its MD5 when checkMd5 is set, keeps the bitmap in the cache and shows it.
	 * onLoaded or onFailed, when given, runs on the main thread after that.
	 */
	public void checkAndLoadImage(final String logicalName, final String url, final String md5, final ImageView imageView,
			final LruCache<String, Bitmap> cache, final Runnable onLoaded, final Runnable onFailed, final boolean checkMd5) {
		Bitmap cached = cache.get(logicalName);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			if (onLoaded != null)
				onLoaded.run();
			return;
		}
		new Thread(() -> {
			final Bitmap bitmap = readBitmap(url, md5, checkMd5);
			mainActivity.runOnUiThread(() -> {
				if (bitmap == null) {
					if (onFailed != null)
						onFailed.run();
					return;
				}
				cache.put(logicalName, bitmap);
				imageView.setImageBitmap(bitmap);
				if (onLoaded != null)
					onLoaded.run();
			});
		}).start();
	}

	/**
	 * The decoded image at the URL, or null when it can't be read or its MD5 differs. Other URLs
	 * than http ones (file, android.resource) go through the content resolver.
	 */
	private Bitmap readBitmap(String url, String md5, boolean checkMd5) {
		try (InputStream in = url.startsWith("http") ? new URL(url).openStream()
				: mainActivity.getContentResolver().openInputStream(Uri.parse(url))) {
			byte[] bytes = in.readAllBytes();
			String actualMd5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
			if (checkMd5 && !actualMd5.equalsIgnoreCase(md5)) {
				LogFactory.get().i(VerticalUiController.class, "MD5 differs for " + url);
				return null;
			}
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IOException | NoSuchAlgorithmException e) {
			LogFactory.get().i(VerticalUiController.class, "can't read " + url + ": " + e);
			return null;
		}
	}
}
