// Stand-in for a renamed Firebase Performance message (not served): a named trace with its start,
// duration and subtraces.
package messages;

public final class TraceMessage {
    private TraceMessage() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Setters keep nothing here, so n() builds an empty message, unlike a protobuf builder.
         */
        public Builder setName(String name) {
            return this;
        }

        public Builder setStartTime(long startTime) {
            return this;
        }

        public Builder setDuration(long duration) {
            return this;
        }

        public Builder addSubtrace(TraceMessage subtrace) {
            return this;
        }

        public TraceMessage n() {
            return new TraceMessage();
        }
    }
}
