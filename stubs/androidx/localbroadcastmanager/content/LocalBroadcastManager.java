// Stand-in for androidx's LocalBroadcastManager, which no registry here serves: it delivers an
// Intent to the receivers registered with it for the Intent's action, in this process only, with
// no system-wide broadcast.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalBroadcastManager {

	private static LocalBroadcastManager instance;

	private final Context context;
	private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

	private LocalBroadcastManager(Context context) {
		this.context = context;
	}

	/** One manager per application. */
	public static synchronized LocalBroadcastManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app)
			instance = new LocalBroadcastManager(app);
		return instance;
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		receivers.put(receiver, filter);
	}

	public void sendBroadcast(Intent intent) {
		for (Map.Entry<BroadcastReceiver, IntentFilter> entry : new ArrayList<>(receivers.entrySet()))
			if (entry.getValue().hasAction(intent.getAction()))
				entry.getKey().onReceive(context, intent);
	}
}
