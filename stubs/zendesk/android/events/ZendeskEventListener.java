// Stand-in for the Zendesk SDK (not served): hears the chat service's events.
package zendesk.android.events;

public interface ZendeskEventListener {
    void onEvent(ZendeskEvent event);
}
