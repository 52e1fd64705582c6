// Stand-in for a renamed Firebase event class (not served): an event's name and value.
package dispatch;

public class EventData {
    public final String name;
    public final Object value;

    public EventData(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
