// Stand-in for the Firebase Remote Config Flutter plug-in (not served): the renamed lambda body
// that a merged dispatch class calls.
package io.flutter.plugins.firebase.firebaseremoteconfig;

import g7.h_2;
import g9.e_2;

public class FirebaseRemoteConfigPlugin {
    public static void b(FirebaseRemoteConfigPlugin plugin, e_2 config, h_2 completion) {
    }
}
