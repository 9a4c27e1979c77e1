package L;

import com.badlogic.gdx.InputProcessor;

/**
 * Stand-in under the minified name MainActivity implements: libGDX's input-processor interface,
 * with the touchCancelled callback of newer libGDX versions.
 */
public interface m_2 extends InputProcessor {

	boolean touchCancelled(int screenX, int screenY, int pointer, int button);
}
