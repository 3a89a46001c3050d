/*
 * Checks that a SingleLiveEvent hands each value to one observer call. A value that has already
 * been delivered is not replayed to a later observer, and once the receiving observer is removed,
 * the next value reaches the one that is left.
 */
package com.zalvora.base.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleLiveEventTest {
    @Test
    public void eachValueIsDeliveredOnceAndARemovedObserverGetsNoMore() {
        // setup() brings the activity to resumed, so observers tied to it are active and receive
        // values synchronously inside setValue.
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        Observer<String> firstObserver = first::add;
        event.observe(owner, firstObserver);
        event.setValue("toast 1");
        // A later observer does not get the value already delivered.
        event.observe(owner, second::add);
        assertEquals(Collections.emptyList(), second);
        // A new value goes to one observer call only.
        event.setValue("toast 2");
        // The first-registered observer takes "toast 2", so the second sees nothing although both
        // are attached.
        assertEquals(Arrays.asList("toast 1", "toast 2"), first);
        assertEquals(Collections.emptyList(), second);
        // Removing the caller's own observer stops it.
        event.removeObserver(firstObserver);
        event.setValue("toast 3");
        assertEquals(Arrays.asList("toast 1", "toast 2"), first);
        // With the first observer gone, the second receives only the value set after the removal.
        assertEquals(Collections.singletonList("toast 3"), second);
    }
}
