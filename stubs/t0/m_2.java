package t0;

/**
 * Stand-in for the ad service's load error under its minified name.
 */
public class m_2 extends b_2 {

	public m_2(String message) {
		super(message);
	}
}
