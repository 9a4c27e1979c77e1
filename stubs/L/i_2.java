package L;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in under the minified name MainActivity calls: d hands on to libGDX's Gdx.input. s sets
 * the input processor, c catches the back key.
 */
public class i_2 {

	public static final i_2 d = new i_2();

	public void s(m_2 processor) {
		Gdx.input.setInputProcessor(processor);
	}

	public void c(boolean catchBack) {
		Gdx.input.setCatchBackKey(catchBack);
	}
}
