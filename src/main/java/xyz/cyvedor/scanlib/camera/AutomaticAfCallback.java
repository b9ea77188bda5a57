package xyz.cyvedor.scanlib.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Callback for camera api. Once autofocus is finished it will be automatically
 * launched again after period of time.
 */
public class AutomaticAfCallback implements Camera.AutoFocusCallback {
	/**
	 * Delay in milliseconds before the next focus request is posted, one second.
	 */
	private static final long AUTOMATIC_AF_TIME_INTERVAL = 1000L;
	private Handler automaticAfHandler;
	private int autoFocusMessage;

	public void init(Handler handler, int message) {
		this.automaticAfHandler = handler;
		autoFocusMessage = message;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {// 自动对焦结束
		if (automaticAfHandler != null) {
			// The autofocus result travels as the message obj; what holds the message number
			// passed to init.
			Message message = automaticAfHandler.obtainMessage(autoFocusMessage,
					success);
			// Simulate continuous autofocus by sending a focus request every
			// AUTOMATIC_AF_TIME_INTERVAL milliseconds.
			automaticAfHandler.sendMessageDelayed(message,
					AUTOMATIC_AF_TIME_INTERVAL);
			// Cleared so each init yields at most one message; the receiver must call
			// requestAutoFocus again to keep focusing.
			automaticAfHandler = null;
		} else {
			Log.d("ContentValues", "得到了自动对焦回调,但是没有Handler处理器处理");
		}
	}

}
