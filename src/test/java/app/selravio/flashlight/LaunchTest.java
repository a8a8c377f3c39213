/*
 * Checks the splash's hand-off to FlashLightActivity. After its delay the splash starts the main
 * screen and finishes, and the main screen shows the version line. Leaving the splash with back
 * cancels the hand-off. With a stored open count of 2 and no network, the failed ad still leads to
 * exactly one start of the main screen.
 */
package app.selravio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import app.selravio.flashlight.cache.PreferenceFacade;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.activity.FlashLightActivity;
import app.selravio.flashlight.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    @Test
    public void splashGoesToMainScreenWithVersionLine() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time are enough for the no-ad path to hand off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FlashLightActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        FlashLightActivity main = Robolectric.buildActivity(FlashLightActivity.class, next).setup().get();
        // Expects the installed version name 1.0 after a tab.
        assertEquals("version:\t1.0", ((TextView) main.findViewById(R.id.tv_app_version)).getText().toString());
    }

    @Test
    public void splashLeftByBackOrGoneOnAfterAFailedAdOpensTheMainScreenNoMoreThanOnce() {
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back before the delay ends: nothing is started even after the full 3 s.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left).getNextStartedActivity());

        // A stored count of 2 takes the ad path. With no active network, that ad cannot load.
        PreferenceFacade.getInstance(app).setInt("openTimes", 2);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(FlashLightActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second poll returns null, so the failed ad and the timer did not both start the main
        // screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
