// Stand-in for the Zendesk SDK (not served): the chat service's push messages. A message is the
// service's when its data map names a conversation; displaying it posts an Android notification.
package zendesk.messaging.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Map;

public final class PushNotifications {
    private static final String CHANNEL_ID = "messaging";

    private static String pushNotificationToken;
    private static int notificationSmallIconId;

    private PushNotifications() {
    }

    public static void updatePushNotificationToken(String token) {
        pushNotificationToken = token;
    }

    public static String getPushNotificationToken() {
        return pushNotificationToken;
    }

    public static void setNotificationSmallIconId(int iconId) {
        notificationSmallIconId = iconId;
    }

    public static PushResponsibility shouldBeDisplayed(Map<String, String> message) {
        return message.containsKey("conversationId") ? PushResponsibility.MESSAGING_SHOULD_DISPLAY : PushResponsibility.NOT_FROM_MESSAGING;
    }

    public static void displayNotification(Context context, Map<String, String> message) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messaging", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(notificationSmallIconId)
                .setContentTitle(message.get("title"))
                .setContentText(message.get("message"))
                .build();
        manager.notify(message.get("conversationId").hashCode(), notification);
    }
}
