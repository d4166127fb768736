// Stand-in for BlurView (eightbitlab.com.blurview), not served by any registry: a way to blur.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
