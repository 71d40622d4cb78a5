/*
 * Stand-in for the device camera (a device, not available here). It is not app code: the scanner
 * screen (codescan.MipcaActivityCapture) takes its preview frames from it. A frame is a greyscale
 * picture, one luminance byte per pixel, row by row; whoever plays the camera (a test, a host)
 * hands one in with deliver().
 */
package com.telradex.mall.codescan.camera;

public final class CameraManager {

	/** Receives the preview frames while the camera is open. */
	public interface FrameCallback {
		void onFrame(byte[] luminance, int width, int height);
	}

	private static FrameCallback callback;

	private CameraManager() {
	}

	/** Opens the camera: from now on frames go to callback. */
	public static void open(FrameCallback frameCallback) {
		callback = frameCallback;
	}

	/** Closes the camera: frames are dropped until the next open. */
	public static void close() {
		callback = null;
	}

	/** Hands one frame to the open screen; dropped while the camera is closed. */
	public static void deliver(byte[] luminance, int width, int height) {
		if (callback != null)
			callback.onFrame(luminance, width, height);
	}
}
