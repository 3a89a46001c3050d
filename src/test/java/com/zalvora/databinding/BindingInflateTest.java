/*
 * Inflates the generated CommonTitleLayoutBinding against the application context and checks that
 * both of its view fields are bound, so a layout that loses either view id fails here.
 */
package com.zalvora.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs with the platform Application in place of the manifest's one, so only the layout inflation
 * is exercised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    @Test
    public void commonTitleInflatesFromItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        CommonTitleLayoutBinding binding = CommonTitleLayoutBinding.inflate(inflater);
        assertNotNull(binding.commonContentTv);
        assertNotNull(binding.commonBackIv);
    }
}
