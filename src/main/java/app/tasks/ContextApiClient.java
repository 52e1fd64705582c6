/*
 * Creates an API client for LocationApi.API on the given context, with fixed values for the other
 * constructor arguments.
 */
package app.tasks;

import android.content.Context;

public final class ContextApiClient extends com.google.android.gms.common.api.b_2 {
    public ContextApiClient(Context context) {
        super(context, LocationApi.API, com.google.android.gms.common.api.a_2.c_2.a, com.google.android.gms.common.api.b_2.a_2.b);
    }
}
