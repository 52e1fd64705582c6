/*
 * Wraps the delegate's f.c call in an Android trace section named sectionName. The finally block
 * ends the section even when that call throws.
 */
package app.tracing;

import android.os.Trace;

import n9.c_2;
import n9.f_2;
import n9.s_2;

public final class TracedComponent implements f_2 {

  public final c_2 delegate;

  public final String sectionName;

  public TracedComponent(String sectionName, c_2 delegate) {
    this.sectionName = sectionName;
    this.delegate = delegate;
  }

  @Override
  public final Object c(s_2 container) {
    try {
      Trace.beginSection(sectionName);
      return delegate.f.c(container);
    } finally {
      Trace.endSection();
    }
  }
}
