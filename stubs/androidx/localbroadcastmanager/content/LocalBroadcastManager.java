// Stand-in for androidx's LocalBroadcastManager, which no registry here serves: delivers an Intent
// to the receivers registered with it for the Intent's action, in this process only.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalBroadcastManager {

	private static LocalBroadcastManager instance;

	private final Context context;
	private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

	private LocalBroadcastManager(Context context) {
		this.context = context;
	}

	public static LocalBroadcastManager getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext())
			instance = new LocalBroadcastManager(context.getApplicationContext());
		return instance;
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		receivers.put(receiver, filter);
	}

	public void sendBroadcast(Intent intent) {
		for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet())
			if (entry.getValue().hasAction(intent.getAction()))
				entry.getKey().onReceive(context, intent);
	}
}
