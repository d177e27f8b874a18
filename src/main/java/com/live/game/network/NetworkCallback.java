/*
 * Base callback for requests. The constructor stamps a start time and holds the MessageListener
 * only weakly. onSuccess and onFailure log the elapsed time when logging is enabled, and dispatch
 * posts a CallbackTask to the game thread, which calls the listener. Subclasses parse responses in
 * onSuccess and call dispatch themselves; the default onFailure dispatches an error message.
 */
package com.live.game.network;

import com.live.game.manager.GameManager;
import com.live.joystick.core.GameThread;
import com.live.joystick.core.Task;
import lib.net.base.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Locale;

abstract public class NetworkCallback implements NetworkListener {
	/**
	 * Logging stays off unless a subclass returns true here.
	 */
	public boolean shouldLog(int code) {
		return false;
	}

	protected void updateDuration() {
		duration = System.currentTimeMillis() - startTime;
	}

	protected void dispatch(int code, NetworkMessage msg) {
		GameManager manager = GameManager.getInstance();
		GameThread thread = manager.getGameThread();
		// With no game thread the message is dropped. The weak reference is read at this point, so
		// a listener that has already been collected yields a task that does nothing.
		if (thread != null) {
			thread.post(new CallbackTask(listenerRef.get(), code, msg));
		}
	}

	public WeakReference<MessageListener> listenerRef;
	public long startTime;
	public long duration;

	protected static String formatDuration(long millis) {
		if (millis < 0) {
			return "hello, time traveller";
		}

		// Splits the milliseconds; for example, 1234 becomes "1s234ms" and 250 becomes "250ms".
		long seconds = millis / 1000;
		long millsise = millis % 1000;

		if (seconds != 0) {
			return String.format(Locale.ENGLISH, "%ds%dms", seconds, millsise);
		} else {
			return String.format(Locale.ENGLISH, "%dms", millsise);
		}
	}

	// region Private
	private static class CallbackTask implements Task {
		CallbackTask(MessageListener listener, int code, NetworkMessage msg) {
			this.listener = listener;
			this.msg = msg;
			this.code = code;
		}

		@Override
		public void run() {
			if (listener != null) {
				listener.onMessage(code, msg);
			}
		}

		private MessageListener listener;
		private NetworkMessage msg;
		private int code;
	}
	// endregion

	public NetworkCallback(MessageListener listener) {
		listenerRef = new WeakReference<>(listener);
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onSuccess(int code, byte[] data) {
		if (shouldLog(code)) {
			updateDuration();
			Logger.info("[NETWORK]", "request success,", ProtocolCode.fromCode(code), "duration=", NetworkCallback.formatDuration(duration));
		}
	}

	@Override
	public void onFailure(int code, int errCode, String msg) {
		if (shouldLog(code)) {
			updateDuration();
			Logger.warn("[NETWORK]", "request failed,", ProtocolCode.fromCode(code), "errCode=", errCode, "msg=", msg, "duration=", NetworkCallback.formatDuration(duration));
		}
		// Runs even when logging is off, so every failure that reaches this method is dispatched
		// to the listener.
		dispatch(code, new NetworkMessage(errCode, msg));
	}
}
