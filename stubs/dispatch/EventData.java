// Stand-in for a renamed Firebase event class (not served): an event's name and value.
package dispatch;

public class EventData {
    public String name;
    public Object value;
}
