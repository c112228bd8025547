/*
 * Posts Android notifications for a Unity game, either at once or later through AlarmManager. The
 * long SetNotification called from Unity posts immediately when the interval is zero or less.
 * Otherwise it packs every setting into extras of a broadcast aimed at this receiver and schedules
 * that broadcast. When the alarm fires, onReceive forwards those extras to
 * SetNotification(Context, Intent, Bundle), which rebuilds the same notification. Both paths
 * register a channel first on Android 8 and later, and action buttons broadcast back here so
 * onReceive can open the game activity.
 */
package rainbow.slushy.maker.magic.land.of.games;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RemoteViews;

import com.unity3d.player.UnityPlayer;

public class NotificationsManagerAndroid extends BroadcastReceiver {

    //TIP!!
    //time - delay (and for repeating alarms the interval) as long number of seconds

    public static String gameobject,function,parameter;





    /**
     * Handles two kinds of broadcasts: scheduled alarms and action-button taps. All extras are
     * copied onto an activity intent so the game can read them once it opens.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        Intent activityIntent = new Intent(context, UnityPlayerActivity.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.putExtras(data);
        Log.d("Unity", "Alarm receiver primio poruku");

        // Action-button intents set CustomAction to "", so a tap opens the activity. Alarm intents
        // never set that key, so getString returns the default "nema" and the notification is
        // built instead.
        if(data.getString("CustomAction","nema").equals(""))
        {
            context.startActivity(activityIntent);
        }
        else
        {

            SetNotification(context,activityIntent,data);
        }
    }

    /**
     * Sends the three static fields to the Unity object NotificationManager as one '#'-joined
     * string. For example, "Player", "Heal" and "10" arrive as "Player#Heal#10", and a null field
     * appears as the text "null".
     */
    public static void GetClickedAction()
    {
        UnityPlayer.UnitySendMessage("NotificationManager", "ActionReturnedSuccesfully",gameobject+"#"+function+"#"+parameter);
    }

    /**
     * Entry point called from Unity. repeatingInterval picks the path: a positive value schedules
     * a broadcast, while zero or less posts now. requestCode identifies both the alarm and the
     * posted notification, so reusing a code replaces the earlier one.
     */
    public static void SetNotification(int requestCode, String notificationChannelID, long repeatingInterval, boolean isRepeating, int importance, int lockscreen, String notificationTitle,
                                       String notificationText, boolean expandedNotification, int expandableType, String notificationExpandableText, String notificationExpandablePicture, String largeIconPath, String smallIconPath, boolean hasNotificationBackground, String notificationBackground, String bgTitleColor, String bgContentColor, boolean autocancel, boolean usesLedIndicator, String ledColor, boolean enableVibration,
                                       boolean enableSound, int soundType, boolean enableCustomSound, String customSoundName, String GameObject, String Function, String Param, String cAction1Btn, String cAction1ID, String cAction2Btn, String cAction2ID, String cAction3Btn, String cAction3ID) {
        Resources res = UnityPlayer.currentActivity.getResources();


        // The interval is in seconds and is multiplied into milliseconds. For 90, the first alarm
        // fires 90000 ms after the current wall-clock time, and RTC_WAKEUP wakes the device for
        // it.
        if(repeatingInterval>0)
        {   //ALARM
            AlarmManager alarmManager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);

            Intent alarmIntent = new Intent(UnityPlayer.currentActivity, NotificationsManagerAndroid.class);
            // The request code travels under the empty key, and SetNotification(Context, Intent,
            // Bundle) reads it back from that same key as the notification ID.
            alarmIntent.putExtra("",requestCode);
            alarmIntent.putExtra("channelID",notificationChannelID);
            alarmIntent.putExtra("time",repeatingInterval);
            alarmIntent.putExtra("importance",importance);
            alarmIntent.putExtra("visibility", lockscreen);
            alarmIntent.putExtra("title",notificationTitle);
            alarmIntent.putExtra("content",notificationText);
            alarmIntent.putExtra("expandable",expandedNotification);
            alarmIntent.putExtra("expandableType",expandableType);
            alarmIntent.putExtra("bigTextContent",notificationExpandableText);
            alarmIntent.putExtra("bigPicture",notificationExpandablePicture);
            alarmIntent.putExtra("largeIcon",largeIconPath);
            alarmIntent.putExtra("smallIcon",smallIconPath);
            alarmIntent.putExtra("autocancel",autocancel);
            alarmIntent.putExtra("usesLedIndicator",usesLedIndicator);
            alarmIntent.putExtra("ledColor",ledColor);
            alarmIntent.putExtra("vibrate",enableVibration);
            alarmIntent.putExtra("hassound",enableSound);
            alarmIntent.putExtra("sound",soundType);
            alarmIntent.putExtra("customsound",enableCustomSound);
            alarmIntent.putExtra("customSoundResourceName",customSoundName);
            alarmIntent.putExtra("GameObject",GameObject);
            alarmIntent.putExtra("function",Function);
            alarmIntent.putExtra("param",Param);
            alarmIntent.putExtra("cAction1Btn",cAction1Btn);
            alarmIntent.putExtra("cAction1ID",cAction1ID);
            alarmIntent.putExtra("cAction2Btn",cAction2Btn);
            alarmIntent.putExtra("cAction2ID",cAction2ID);
            alarmIntent.putExtra("cAction3Btn",cAction3Btn);
            alarmIntent.putExtra("cAction3ID",cAction3ID);
            alarmIntent.putExtra("hasNotificationBackground",hasNotificationBackground);
            alarmIntent.putExtra("notificationBackground",notificationBackground);
            alarmIntent.putExtra("bgTitleColor",bgTitleColor);
            alarmIntent.putExtra("bgContentColor",bgContentColor);



            // With FLAG_UPDATE_CURRENT and the same requestCode, the existing PendingIntent is
            // reused and given these extras. Scheduling again under one code therefore replaces
            // the previous alarm rather than adding a second one.
            PendingIntent pi = PendingIntent.getBroadcast(UnityPlayer.currentActivity, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if(isRepeating==false)
            {
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (repeatingInterval * 1000), pi);
            }
            else
            {
                // Fires first after one interval and then every interval. Because it is inexact,
                // the system may shift each delivery to batch it with other alarms.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (repeatingInterval * 1000), repeatingInterval * 1000, pi);
            }


        }
        else
        {//NO TIME DELAY
            //_________________________________________________________________________
            //UNITY GAMEOBJECT SETTINGS

            Intent intent = new Intent(UnityPlayer.currentActivity, UnityPlayerActivity.class);
            // These extras reach UnityPlayerActivity when the notification body is tapped.
            intent.putExtra("GameObject",GameObject);
            intent.putExtra("function",Function);
            intent.putExtra("param",Param);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Create the PendingIntent
            PendingIntent contentIntent = PendingIntent.getActivity(UnityPlayer.currentActivity, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            NotificationCompat.Builder mBuilder =null;



            // An empty ID falls back to a channel named Default, which every such call shares.
            if(notificationChannelID.isEmpty())
            {
                notificationChannelID="Default";
            }


            // The channel is registered before the builder uses its ID. On Android 8 and later, a
            // notification on an unregistered channel is not shown.
            CreateNotificationChannel(UnityPlayer.currentActivity,notificationChannelID,notificationChannelID,Integer.toString(importance),enableVibration,usesLedIndicator,ledColor,lockscreen,enableSound,soundType,enableCustomSound,customSoundName);


            // The same importance number goes to setPriority here and to the channel constructor
            // inside CreateNotificationChannel.
            mBuilder = new NotificationCompat.Builder(UnityPlayer.currentActivity,notificationChannelID)
                    .setContentTitle(notificationTitle)
                    .setPriority(importance)
                    .setAutoCancel(autocancel)
                    .setVisibility(lockscreen)
                    .setContentIntent(contentIntent)
                    .setContentText(notificationText);

            // expandableType 0 selects long text. Any other value selects a picture looked up by
            // name in res/raw.
            if(expandedNotification)
            {
                if(expandableType==0)
                {
                    mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(notificationExpandableText));
                }
                else
                {
                    mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(BitmapFactory.decodeResource(UnityPlayer.currentActivity.getResources(),res.getIdentifier(notificationExpandablePicture,"raw", UnityPlayer.currentActivity.getPackageName())))
                    );
                }
            }

            // Icons and pictures are found by resource name in the raw folder of this package, so
            // callers pass names without an extension.
            if(!smallIconPath.isEmpty())

                mBuilder.setSmallIcon(res.getIdentifier(smallIconPath,"raw", UnityPlayer.currentActivity.getPackageName()));
            if(!largeIconPath.isEmpty())
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(UnityPlayer.currentActivity.getResources(),res.getIdentifier(largeIconPath,"raw", UnityPlayer.currentActivity.getPackageName())));

            // ledColor must be a string that Color.parseColor accepts, such as "#00FF00". The
            // light then blinks 1000 ms on and 1000 ms off.
            if(usesLedIndicator==true)
                mBuilder.setLights(Color.parseColor(""+ledColor), 1000,1000);


            // Pattern: wait 0 ms, then vibrate for 500 ms.
            if(enableVibration==true)
                mBuilder.setVibrate(new long[] {0,500});

            if(enableSound==true)
                mBuilder.setSound(RingtoneManager.getDefaultUri(soundType));

            // Comes after the default-sound call so that a custom raw sound overrides it. Both
            // calls need enableSound.
            if(enableSound==true && enableCustomSound==true)
            {
                mBuilder.setSound(Uri.parse("android.resource://"+ UnityPlayer.currentActivity.getPackageName() + "/raw/" + customSoundName));
            }


            // Each button broadcasts to this receiver with CustomAction set to "", which onReceive
            // treats as a tap and uses to open the game. The button ID becomes the request code
            // through Integer.parseInt, so it must be a decimal string like "2". Distinct IDs keep
            // the three buttons' PendingIntents apart.
            if(!cAction1Btn.isEmpty())
            {
                Intent cA1 = new Intent(UnityPlayer.currentActivity, NotificationsManagerAndroid.class);
                cA1.putExtra("CustomAction","");
                cA1.putExtra("CustomActionID", cAction1ID);

                PendingIntent ca1Pending = PendingIntent.getBroadcast(UnityPlayer.currentActivity, Integer.parseInt(cAction1ID), cA1,PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.addAction(0, cAction1Btn,ca1Pending);

            }
            if(!cAction2Btn.isEmpty())
            {
                Intent cA2 = new Intent(UnityPlayer.currentActivity, NotificationsManagerAndroid.class);
                cA2.putExtra("CustomAction","");
                cA2.putExtra("CustomActionID", cAction2ID);

                PendingIntent ca2Pending = PendingIntent.getBroadcast(UnityPlayer.currentActivity, Integer.parseInt(cAction2ID), cA2,PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.addAction(0, cAction2Btn,ca2Pending);

            }
            if(!cAction3Btn.isEmpty())
            {
                Intent cA3 = new Intent(UnityPlayer.currentActivity, NotificationsManagerAndroid.class);
                cA3.putExtra("CustomAction","");
                cA3.putExtra("CustomActionID", cAction3ID);

                PendingIntent ca3Pending = PendingIntent.getBroadcast(UnityPlayer.currentActivity, Integer.parseInt(cAction3ID), cA3,PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.addAction(0, cAction3Btn,ca3Pending);
            }
            // The custom background replaces the standard layout. It is scaled to the full screen
            // width and to 70 dp in height, computed as densityDpi / 160 * 70. A 480 dpi screen
            // therefore gives 3 * 70 = 210 pixels.
            if(hasNotificationBackground)
            {
                Bitmap notifikacija_pozadina = BitmapFactory.decodeResource(res,res.getIdentifier(notificationBackground,"raw", UnityPlayer.currentActivity.getPackageName()));
                RemoteViews view = new RemoteViews(UnityPlayer.currentActivity.getPackageName(), R.layout.custom_notification);
                view.setTextViewText(R.id.notifikacija_naslov, notificationTitle);
                view.setTextViewText(R.id.notifikacija_kontent, notificationText);
                DisplayMetrics metrics = res.getDisplayMetrics();
                int customW = metrics.widthPixels;
                double customHD = (double)(metrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT * 70.0d;
                int customH = (int) customHD ;
                Bitmap resizedBmp = Bitmap.createScaledBitmap(notifikacija_pozadina, customW, customH, true);
                view.setImageViewBitmap(R.id.notifikacija_pozadina, resizedBmp);
                // The large icon name is reused here for the app icon in the custom layout.
                view.setImageViewBitmap(R.id.notifikacija_ikonica_aplikacije, BitmapFactory.decodeResource(res,res.getIdentifier(largeIconPath,"raw", UnityPlayer.currentActivity.getPackageName())));
                view.setTextColor(R.id.notifikacija_naslov,Color.parseColor(""+bgTitleColor));
                view.setTextColor(R.id.notifikacija_kontent,Color.parseColor(""+bgContentColor));
                mBuilder.setContent(view);
            }


            // Get an instance of the NotificationManager service
            NotificationManagerCompat notificationManager =
                    NotificationManagerCompat.from(UnityPlayer.currentActivity);

            // Posting under requestCode replaces any notification already shown with that ID.
            notificationManager.notify(requestCode, mBuilder.build());
        }
    }






    /**
     * Rebuilds a notification from the extras written by the scheduling path of the other
     * overload. activityIntent already carries all those extras, so tapping the notification hands
     * GameObject, function and param to the game.
     */
    public static void SetNotification(Context context, Intent activityIntent, Bundle data)
    {
        Resources res = context.getResources();

        // The request code and the notification ID both come from the empty key and default to 0
        // when it is absent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, data.getInt("", 0), activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =null;

        int noti_id = data.getInt("", 0);
        String notificationChannelID = data.getString("channelID");
        long repeatingInterval = data.getLong("time", 5);
        // These defaults only apply to keys the sender did not write. The scheduling path writes
        // every key read in this block.
        int importance = data.getInt("importance",3);
        int lockscreen = data.getInt("visibility",NotificationCompat.VISIBILITY_PUBLIC);
        String notificationTitle = data.getString("title");
        String notificationText = data.getString("content");
        boolean expandedNotification = data.getBoolean("expandable");
        int expandableType = data.getInt("expandableType");
        String notificationExpandableText = data.getString("bigTextContent");
        String notificationExpandablePicture = data.getString("bigPicture");
        String largeIconPath = data.getString("largeIcon");
        String smallIconPath = data.getString("smallIcon");
        boolean autocancel = data.getBoolean("autocancel", true);
        boolean usesLedIndicator = data.getBoolean("usesLedIndicator", false);
        String ledColor = data.getString("ledColor");
        boolean enableVibration = data.getBoolean("vibrate", true);
        boolean enableSound = data.getBoolean("hassound", false);
        int soundType = data.getInt("sound", RingtoneManager.TYPE_RINGTONE);
        boolean enableCustomSound = data.getBoolean("customsound",false);
        String customSoundName = data.getString("customSoundResourceName");
        boolean hasNotificationBackground = data.getBoolean("hasNotificationBackground",false);
        String notificationBackground = data.getString("notificationBackground");
        String bgTitleColor = data.getString("bgTitleColor");
        String bgContentColor = data.getString("bgContentColor");
        String cAction1Btn = data.getString("cAction1Btn");
        String cAction1ID = data.getString("cAction1ID");
        String cAction2Btn = data.getString("cAction2Btn");
        String cAction2ID = data.getString("cAction2ID");
        String cAction3Btn = data.getString("cAction3Btn");
        String cAction3ID = data.getString("cAction3ID");





        if(notificationChannelID.isEmpty())
        {
            notificationChannelID="Default";
        }


        CreateNotificationChannel(context,notificationChannelID,notificationChannelID,Integer.toString(importance),enableVibration,usesLedIndicator,ledColor,lockscreen,enableSound,soundType,enableCustomSound,customSoundName);


        mBuilder = new NotificationCompat.Builder(context,notificationChannelID)
                .setContentTitle(notificationTitle)
                .setPriority(importance)
                .setAutoCancel(autocancel)
                .setVisibility(lockscreen)
                .setContentIntent(contentIntent)
                .setContentText(notificationText);

        if(expandedNotification)
        {
            if(expandableType==0)
            {
                mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(notificationExpandableText));
            }
            else
            {
                mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(BitmapFactory.decodeResource(context.getResources(),res.getIdentifier(notificationExpandablePicture,"raw", context.getPackageName())))
                );
            }
        }

        if(!smallIconPath.isEmpty())

            mBuilder.setSmallIcon(res.getIdentifier(smallIconPath,"raw", context.getPackageName()));


        if(!largeIconPath.isEmpty())
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),res.getIdentifier(largeIconPath,"raw", context.getPackageName())));

        if(usesLedIndicator==true)
            mBuilder.setLights(Color.parseColor(""+ledColor), 1000,1000);


        if(enableVibration==true)
            mBuilder.setVibrate(new long[] {0,500});



        if(enableSound==true)
            mBuilder.setSound(RingtoneManager.getDefaultUri(soundType));

        if(enableSound==true && enableCustomSound==true)
        {
            mBuilder.setSound(Uri.parse("android.resource://"+ context.getPackageName() + "/raw/" + customSoundName));
        }


        // As on the immediate path, the ID string is parsed as the request code. A non-numeric ID
        // throws NumberFormatException before the notification is posted.
        if(!cAction1Btn.isEmpty())
        {
            Intent cA1 = new Intent(context, NotificationsManagerAndroid.class);
            cA1.putExtra("CustomAction","");
            cA1.putExtra("CustomActionID", cAction1ID);


            PendingIntent ca1Pending = PendingIntent.getBroadcast(context, Integer.parseInt(cAction1ID), cA1,PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.addAction(0, cAction1Btn,ca1Pending);

        }
        if(!cAction2Btn.isEmpty())
        {
            Intent cA2 = new Intent(context, NotificationsManagerAndroid.class);
            cA2.putExtra("CustomAction","");
            cA2.putExtra("CustomActionID", cAction2ID);

            PendingIntent ca2Pending = PendingIntent.getBroadcast(context, Integer.parseInt(cAction2ID), cA2,PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.addAction(0, cAction2Btn,ca2Pending);

        }
        if(!cAction3Btn.isEmpty())
        {
            Intent cA3 = new Intent(context, NotificationsManagerAndroid.class);
            cA3.putExtra("CustomAction","");
            cA3.putExtra("CustomActionID", cAction3ID);

            PendingIntent ca3Pending = PendingIntent.getBroadcast(context, Integer.parseInt(cAction3ID), cA3,PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.addAction(0, cAction3Btn,ca3Pending);
        }





        // Uses the same scaling as the immediate path: screen width by 70 dp, which is 210 px at
        // 480 dpi.
        if(hasNotificationBackground)
        {

            Bitmap notifikacija_pozadina = BitmapFactory.decodeResource(context.getResources(),res.getIdentifier(notificationBackground,"raw", context.getPackageName()));

            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
            view.setTextViewText(R.id.notifikacija_naslov, notificationTitle);
            view.setTextViewText(R.id.notifikacija_kontent, notificationText);


            int width = notifikacija_pozadina.getWidth();
            int height = notifikacija_pozadina.getHeight();

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            int customW = metrics.widthPixels;

            double customHD = (double)(metrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT * 70.0d;
            int customH = (int) customHD ;

            Bitmap resizedBmp = Bitmap.createScaledBitmap(notifikacija_pozadina, customW, customH, true);


            view.setImageViewBitmap(R.id.notifikacija_pozadina, resizedBmp);



            view.setImageViewBitmap(R.id.notifikacija_ikonica_aplikacije, BitmapFactory.decodeResource(context.getResources(),res.getIdentifier(largeIconPath,"raw", context.getPackageName())));


            view.setTextColor(R.id.notifikacija_naslov,Color.parseColor(""+bgTitleColor));
            view.setTextColor(R.id.notifikacija_kontent,Color.parseColor(""+bgContentColor));

            mBuilder.setContent(view);
        }


        // Get an instance of the NotificationManager service
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context);

        // Uses the ID carried under the empty key, so a repeating alarm re-posts over its own
        // previous notification instead of stacking copies.
        notificationManager.notify(noti_id, mBuilder.build());
    }


    /**
     * Cancels a scheduled alarm by recreating its PendingIntent. Matching ignores extras and
     * compares the component and the request code, so this bare intent finds the one built in
     * SetNotification. A notification already on screen stays.
     */
    public static void CancelNotification(int requestCode) {
        AlarmManager alarmManager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(UnityPlayer.currentActivity, NotificationsManagerAndroid.class);

        PendingIntent pending = PendingIntent.getBroadcast(UnityPlayer.currentActivity, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pending);
    }















    //ONE NOTIFICATION SETUP
    //Used for creating notification channels (currently only for android 8 and higher)
    private static void CreateNotificationChannel(Context context,String channelID,String channelName, String importance, boolean enableVibration,
                                                  boolean usesLedIndicator, String ledColor,int lockscreen, boolean enableSound, int soundType, boolean enableCustomSound,
                                                  String customSoundName)
    {

        // NotificationChannel exists only from Android 8, so on older versions nothing is
        // registered and the builder's own settings apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // importance arrives as text and is parsed back to a number. It must be a channel
            // importance value, for example 3 for the default level.
            int imp = Integer.parseInt(importance);

            // Both the visible name here and the final name set by setName below use channelID.
            // channelName only becomes the description.
            CharSequence name = channelID; // The user-visible name of the channel.

            NotificationChannel mChannel = new NotificationChannel(channelID, name, imp);
            mChannel.setDescription(channelName);

            if(usesLedIndicator)
            {
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.parseColor(""+ledColor));

            }
            if(enableVibration)
            {
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[] {0,500});
            }

            if(enableSound)
            {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                mChannel.setSound(RingtoneManager.getDefaultUri(soundType), attributes);
            }
            // Checked after the default sound, so a non-empty custom raw name replaces it. Unlike
            // the builder path, an empty name keeps the default sound.
            if(enableSound && enableCustomSound && !customSoundName.isEmpty())
            {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                mChannel.setSound(Uri.parse("android.resource://"+ context.getPackageName() + "/raw/" + customSoundName),attributes);
            }


            mChannel.setName(channelID.toString());

            // Register the channel with the system; the importance and other notification behaviors can't be changed after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);

        }
    }

}
