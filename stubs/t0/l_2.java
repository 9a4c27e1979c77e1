package t0;

/**
 * Stand-in for the ad service's full-screen callback under its minified name: b when the ad
 * closed, c when it failed to show.
 */
public abstract class l_2 {

	public abstract void b();

	public abstract void c(b_2 adError);
}
