package t0;

/**
 * Stand-in for the ad service's error under its minified name; c gives its message.
 */
public class b_2 {

	private final String message;

	public b_2(String message) {
		this.message = message;
	}

	public String c() {
		return message;
	}
}
