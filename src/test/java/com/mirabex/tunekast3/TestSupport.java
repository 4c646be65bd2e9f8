package com.mirabex.tunekast3;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.activities.MainActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app and listens to what it broadcasts. */
public final class TestSupport {

	/** Starts MainActivity on the shipped profile (null) or on the given one. */
	public static MainActivity start(String profileJson) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (profileJson != null)
			intent.putExtra(MainActivity.EXTRA_STATION_PROFILE, profileJson);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** The intents of the action that LocalBroadcastManager delivers from now on. */
	public static List<Intent> listen(Context context, String action) {
		final List<Intent> heard = new ArrayList<>();
		LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				heard.add(intent);
			}
		}, new IntentFilter(action));
		return heard;
	}

	/** The views of the given class under root, in layout order. */
	public static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		else if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	public static boolean await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return condition.getAsBoolean();
	}
}
