// Stand-in for a renamed Firebase Performance message (not served): a named trace with its start,
// duration and subtraces.
package messages;

import java.util.ArrayList;
import java.util.List;

public final class TraceMessage {
    public final String name;
    public final long startTime;
    public final long duration;
    public final List<TraceMessage> subtraces;

    private TraceMessage(Builder builder) {
        this.name = builder.name;
        this.startTime = builder.startTime;
        this.duration = builder.duration;
        this.subtraces = new ArrayList<>(builder.subtraces);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private long startTime;
        private long duration;
        private final List<TraceMessage> subtraces = new ArrayList<>();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder addSubtrace(TraceMessage subtrace) {
            subtraces.add(subtrace);
            return this;
        }

        public TraceMessage n() {
            return new TraceMessage(this);
        }
    }
}
