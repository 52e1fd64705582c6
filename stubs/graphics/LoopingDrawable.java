// Stand-in for a renamed animated-drawable type (not served): only named as the type a merged
// runnable hands to the looping-animation callback.
package graphics;

public interface LoopingDrawable {
}
