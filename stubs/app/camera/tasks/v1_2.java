// Stand-in for a shrinker-renamed camera library class (not served): only the called member.
package app.camera.tasks;

import e0.z1_2;

import s0.b_2;

public class v1_2 {
    public void b(z1_2 value, b_2.a_2 completer) {
    }
}
