// Stand-in for a shrinker-renamed sender (not served): keeps each message it is given.
package eb;

import java.util.ArrayList;
import java.util.List;

import gb.i_2;

public class d_2 {
    public final List<i_2> sent = new ArrayList<>();

    public void d(i_2.a_2 builder, gb.d_2 details) {
        sent.add(builder.b);
    }
}
