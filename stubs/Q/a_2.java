package Q;

import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * Stand-in under the minified name MainActivity extends: libGDX's Android activity base, from the
 * served gdx-backend-android. U(listener) gives the game's View.
 */
public class a_2 extends AndroidApplication {

	public View U(ApplicationListener listener) {
		return initializeForView(listener);
	}
}
