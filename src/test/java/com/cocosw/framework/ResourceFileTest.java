/*
 * Loads every animation, drawable and raw resource found by reflection over the generated R
 * classes, so any entry that fails to parse or open fails the test with its field name. The
 * context carries Theme_Sherlock, and drawables are resolved against that theme.
 */
package com.cocosw.framework;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.animation.AnimationUtils;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class ResourceFileTest {

    /**
     * A themed context lets drawables that refer to theme attributes resolve through
     * context.getTheme().
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Sherlock);
    private final Resources res = context.getResources();

    @Test
    public void everyAnimationLoads() throws Exception {
        for (Field field : R.anim.class.getFields()) {
            int id = field.getInt(null);
            // R.anim.cycle is loaded with loadInterpolator, the loader for interpolator resources.
            // Every other entry goes through loadAnimation.
            if (id == R.anim.cycle) {
                assertNotNull(AnimationUtils.loadInterpolator(context, id));
            } else {
                assertNotNull(field.getName(), AnimationUtils.loadAnimation(context, id));
            }
        }
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            // A missing or unparsable drawable makes Resources throw, which fails the test as
            // well.
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), context.getTheme()));
        }
    }

    @Test
    public void everyRawFileOpens() throws Exception {
        for (Field field : R.raw.class.getFields()) {
            // try-with-resources closes each stream before the next raw file is opened.
            try (InputStream in = res.openRawResource(field.getInt(null))) {
                assertNotNull(field.getName(), in);
            }
        }
    }
}
