// Stand-in for a shrunk protobuf-lite class (com.google.protobuf.i_2, not served): a_2 is a message
// builder that edits its message b in place; n() hands the message out.
package com.google.protobuf;

public class i_2 {
    public static class a_2 {
        public final Object b;

        public a_2(Object message) {
            this.b = message;
        }

        /** Readies b for a change; b is edited in place here, so there is nothing to copy. */
        public void q() {
        }

        public Object n() {
            return b;
        }
    }
}
