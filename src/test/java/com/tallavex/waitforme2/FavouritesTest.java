/*
 * Robolectric tests of the Favourites screen. Each contact view's click starts CallingActivity for
 * that person with a CALLING flag, KOL calls in after about ten seconds of main-looper time, and
 * the cross finishes the screen. Closing the screen or calling KOL first stops that incoming call.
 */
package com.tallavex.waitforme2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Checks that a started intent targets CallingActivity and carries both extras; it throws a
     * NullPointerException if no activity was started.
     */
    private static void assertCall(Intent intent, String person, String incoming) {
        assertEquals(CallingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(person, intent.getStringExtra(Favourites.PERSON));
        assertEquals(incoming, intent.getStringExtra(Favourites.INCOMING));
    }

    @Test
    public void contactsCallOutThenKolCallsInAndTheCrossCloses() {
        Favourites favourites = Robolectric.buildActivity(Favourites.class).setup().get();
        // The two arrays pair up by index, so view i must open a call to people[i].
        int[] views = {R.id.viewAlla, R.id.viewTim, R.id.viewHubert, R.id.viewTobias, R.id.viewOpeyemi, R.id.viewTina};
        String[] people = {"ABLA", "TIM", "HUBERT", "TOBIAS", "OPEYEMI", "TINA"};
        for (int i = 0; i < views.length; i++) {
            favourites.findViewById(views[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each step sees only the one
            // its own click started.
            assertCall(shadowOf(favourites).getNextStartedActivity(), people[i], "CALLING");
        }

        // Idling 9 seconds and then 1 more places KOL's call after 9 s and no later than 10 s of
        // looper time after setup.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertNull(shadowOf(favourites).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertCall(shadowOf(favourites).getNextStartedActivity(), "KOL", "INCOMING");

        favourites.findViewById(R.id.imgCross).performClick();
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void closingTheFavouritesBeforeTenSecondsCancelsKolsIncomingCall() {
        ActivityController<Favourites> controller = Robolectric.buildActivity(Favourites.class).setup();
        Favourites favourites = controller.get();
        favourites.findViewById(R.id.imgCross).performClick();
        // The full teardown matters as well as the cross click: 20 s later no call has started, so
        // the pending call is dropped once the screen closes.
        controller.pause().stop().destroy();

        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNull(shadowOf(favourites).getNextStartedActivity());
    }

    @Test
    public void callingKolCancelsHisIncomingCall() {
        Favourites favourites = Robolectric.buildActivity(Favourites.class).setup().get();
        favourites.findViewById(R.id.viewKol).performClick();
        assertCall(shadowOf(favourites).getNextStartedActivity(), "KOL", "CALLING");

        // Twice the usual delay passes with nothing started, so clicking KOL removes his incoming
        // call.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNull(shadowOf(favourites).getNextStartedActivity());
    }
}
