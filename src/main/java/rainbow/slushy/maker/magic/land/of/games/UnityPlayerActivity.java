/*
 * Registers itself as UnityPlayer's current activity. On creation and on each new intent, it
 * copies three string extras of the intent into NotificationsManagerAndroid's static fields.
 */
package rainbow.slushy.maker.magic.land.of.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        readClickedAction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning this newest intent rather than the one that first started the
        // activity.
        setIntent(intent);
        readClickedAction(intent);
    }

    //the notification that opened the game hands on what GetClickedAction reports
    private void readClickedAction(Intent intent) {
        // A missing extra yields null, which overwrites any value left from an earlier intent.
        NotificationsManagerAndroid.gameobject = intent.getStringExtra("GameObject");
        NotificationsManagerAndroid.function = intent.getStringExtra("function");
        NotificationsManagerAndroid.parameter = intent.getStringExtra("param");
    }
}
