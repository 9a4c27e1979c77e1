package F0;

/**
 * Stand-in for the ad service's load callback under its minified name: b when an ad loaded, a
 * when the load failed.
 */
public abstract class b_2 {

	public abstract void b(a_2 interstitialAd);

	public abstract void a(t0.m_2 loadAdError);
}
