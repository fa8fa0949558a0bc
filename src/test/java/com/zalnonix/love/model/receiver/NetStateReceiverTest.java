/*
 * Checks that NetStateReceiver posts a NetworkEvent on the default EventBus only while the
 * connectivity manager reports an active network. The test instance subscribes itself around each
 * test and counts deliveries. The first broadcast uses the network Robolectric reports by default,
 * and the second comes after the shadow clears it, so the count must stay at one.
 */
package com.zalnonix.love.model.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalnonix.love.model.bean.NetworkEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The My tab reloads on NetworkEvent: the receiver posts one only while a network is up. */
@RunWith(RobolectricTestRunner.class)
public class NetStateReceiverTest {
    private int events;

    @Subscribe
    public void onEvent(NetworkEvent e) {
        events++;
    }

    @Before
    public void register() {
        // Registering before each test and unregistering after keeps this instance from counting
        // the events of another test.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void postsOnlyWhileANetworkIsActive() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        new NetStateReceiver().onReceive(context, change);
        assertEquals(1, events);

        shadowOf(manager).setActiveNetworkInfo(null);
        new NetStateReceiver().onReceive(context, change);
        assertEquals(1, events);
    }
}
