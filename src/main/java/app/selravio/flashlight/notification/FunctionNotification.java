/*
 * Builds one ongoing notification with a custom layout whose four buttons open the call-screen,
 * LED scroller and screen-light activities or send an action.flashlight broadcast. The instance is
 * created on the first getInstance and keeps that call's context; setLightState swaps the
 * flashlight icon and posts the notification again under id 1.
 */
package app.selravio.flashlight.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.activity.CallScreenStyleActivity;
import app.selravio.flashlight.ui.activity.LedScrollerActivity;
import app.selravio.flashlight.ui.activity.ScreenStyleActivity;

public class FunctionNotification {


    /**
     * Differs from SoundManager's id 2, so the two notifications never replace each other.
     */
    private final int NOTIFY_ID = 1;
    private static FunctionNotification instance;
    private NotificationManager notificationManager;
    private Context context;

    private Notification notification;
    private RemoteViews remoteViews;

    public static FunctionNotification getInstance(Context context) {
        if (instance == null) {
            instance = new FunctionNotification(context);
        }
        return instance;
    }


    private FunctionNotification(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_function);
        // All three activity PendingIntents share request code 0, yet stay distinct because their
        // intents name different activity classes.
        remoteViews.setOnClickPendingIntent(R.id.noti_img_call_screen, PendingIntent.getActivity(context, 0, new Intent(context, CallScreenStyleActivity.class), 0));
        remoteViews.setOnClickPendingIntent(R.id.noti_img_Led_light, PendingIntent.getActivity(context, 0, new Intent(context, LedScrollerActivity.class), 0));
        remoteViews.setOnClickPendingIntent(R.id.noti_img_flashlight, PendingIntent.getBroadcast(context, 0, new Intent("action.flashlight"), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.noti_img_screenlight, PendingIntent.getActivity(context, 0, new Intent(context, ScreenStyleActivity.class), 0));

        notification = new NotificationCompat.Builder(context)
                .setContent(remoteViews)
                .setOngoing(true)
                .setSmallIcon(R.drawable.img_notifi_icon)
                .setPriority(Notification.PRIORITY_MAX)
                .build();
    }

    public Notification getNotification() {
        return this.notification;
    }

    public void setLightState(boolean enable) {
        if (enable) {
            remoteViews.setImageViewResource(R.id.noti_img_flashlight, R.drawable.img_light_open);
        } else {
            remoteViews.setImageViewResource(R.id.noti_img_flashlight, R.drawable.img_light_close);
        }
        // Posting again with the same id replaces the shown notification instead of adding one, so
        // each toggle updates it in place.
        notificationManager.notify(NOTIFY_ID, notification);
    }
}
