/*
 * Manages a second ongoing notification, whose button opens RocketsActivity in a new task, and the
 * rocket sound. The notification is built once in the constructor and shown or cancelled under id
 * 2. The sound is loaded into a one-stream SoundPool on the first play call and played from the
 * cached id after that.
 */
package app.selravio.flashlight.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.activity.RocketsActivity;

public class SoundManager {

    private final String TAG = SoundManager.class.getSimpleName();
    private final int NOTIFY_ID = 2;
    private static SoundManager instance = null;
    private NotificationManager notificationManager;
    private Context context;
    private Notification notification;
    private SoundPool soundPool;
    /**
     * Sample id returned by load; it can be played only once loading has reported success.
     */
    private int rocketSoundId;

    private SoundManager(Context context) {
        this.context = context;
        initViews();
    }

    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundManager.class) {
                if (instance == null) {
                    instance = new SoundManager(context);
                }
            }
        }
        return instance;
    }

    private void initViews() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notify_memory);
        views.setOnClickPendingIntent(R.id.btn_clean, PendingIntent.getActivity(context, 0, new Intent(context, RocketsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0));
        notification = new NotificationCompat.Builder(context)
                .setContent(views)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.img_notifi_icon)
                .build();
        // This assignment replaces all flags set by the builder, so only FLAG_AUTO_CANCEL remains
        // and the ongoing and alert-once settings no longer hold; tapping the notification
        // dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
    }

    public void showNotification() {
        if (notificationManager != null && notification != null) {
            notificationManager.notify(NOTIFY_ID, notification);
        }
    }

    /**
     * Plays the rocket sound; the first call loads it and plays it once the load completes.
     */
    public void play() {
        if (soundPool != null) {
            // Full left and right volume, priority 1, no loop, normal rate; with one stream, a new
            // play stops a sound that is still playing.
            soundPool.play(rocketSoundId, 1f, 1f, 1, 0, 1f);
            return;
        }
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Status 0 means the sample loaded; on the first call the sound plays from here,
                // not from play itself.
                if (status == 0) {
                    pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            }
        });
        rocketSoundId = soundPool.load(context, R.raw.rocket, 1);
    }

    public void cancelNotification() {
        // Only id 2 is cancelled; the function notification stays.
        if (notificationManager != null && notification != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

}
