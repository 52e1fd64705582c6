// Stand-in for a shrunk Firebase Messaging class (com.google.firebase.messaging.a_2, not served):
// only named as the type of FirebaseMessaging.m.
package com.google.firebase.messaging;

public class a_2 {
}
