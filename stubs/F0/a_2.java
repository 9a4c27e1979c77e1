package F0;

import android.app.Activity;

/**
 * Stand-in for the ad service's interstitial under its minified name (ads are not rebuilt): a load
 * succeeds at once with an empty ad, and a show closes it at once through the full-screen
 * callback. Nothing is fetched or drawn.
 */
public class a_2 {

	private t0.l_2 callback;

	public static void b(Activity activity, String unitId, t0.g_2 request, b_2 loadCallback) {
		loadCallback.b(new a_2());
	}

	public void c(t0.l_2 callback) {
		this.callback = callback;
	}

	public void e(Activity activity) {
		callback.b();
	}
}
