/*
 * Rebuilds a Firebase ComponentRegistrar's component list so that each entry whose field a is
 * non-null gets a TracedComponent, named by that value, in its sixth constructor slot. Entries
 * with a null a are kept as they are, and list order is preserved.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import n9.c_2;
import n9.g_2;

public final class TracingComponentRegistrar implements g_2 {

  @Override
  public final List<c_2<?>> a(ComponentRegistrar componentRegistrar) {
    List<c_2<?>> traced = new ArrayList<>();
    List<c_2<?>> components = componentRegistrar.getComponents();
    for (c_2<?> componentInfo : components) {
      String name = componentInfo.a;
      if (name != null) {
        traced.add(createTracedComponent(name, componentInfo));
      } else {
        traced.add(componentInfo);
      }
    }
    return traced;
  }

  /**
   * Every constructor argument except the sixth is copied from the original component unchanged.
   */
  private static c_2<?> createTracedComponent(String name, c_2<?> component) {
    return new c_2<>(
        component.a,
        component.b,
        component.c,
        component.d,
        component.e,
        new TracedComponent(name, component),
        component.g);
  }
}
