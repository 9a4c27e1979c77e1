package t0;

/**
 * Stand-in for the ad service's request under its minified name, built with new a_2().g().
 */
public class g_2 {

	public static class a_2 {

		public g_2 g() {
			return new g_2();
		}
	}
}
