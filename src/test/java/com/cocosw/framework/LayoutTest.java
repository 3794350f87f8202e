/*
 * Checks under Robolectric at SDK 33 that the library's layouts inflate and contain the views that
 * code looks up. One test inflates every R.layout entry found by reflection. Another inflates
 * chosen layouts through the shared inflate helper and asserts their child ids. A third fills the
 * undo bar's text and starts an animation on it. Inflation outside the undo bar test uses the
 * Theme_Sherlock context held in a field.
 */
package com.cocosw.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class LayoutTest {

    /**
     * The theme wrapper gives layouts a theme, so attributes they reference through the theme can
     * resolve during inflation.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Sherlock);

    private View inflate(int layout) {
        // A null root means no parent is attached, and the layout's own root view is returned.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // Each public static int field of R.layout is a layout id, so every layout is inflated
        // once.
        for (Field field : R.layout.class.getFields()) {
            // The field name becomes the failure message, so a broken layout is named in the
            // report.
            assertNotNull(field.getName(), inflate(field.getInt(null)));
        }
    }

    @Test
    public void libraryLayoutsHoldTheirViews() {
        assertViews(R.layout.activity_singlepane_empty, R.id.root_container);
        assertViews(R.layout.empty, R.id.emptytext);
        assertViews(R.layout.empty_button, R.id.empty_msg, R.id.empty_button);
        assertViews(R.layout.footer, R.id.loading_message);
        assertViews(R.layout.fragment_progress, R.id.progress_container, R.id.progress_text, R.id.content_container);
        assertViews(R.layout.inc_progressbar, R.id.prog_text);
        // Both progress layouts must expose the same five ids.
        for (int layout : new int[] {R.layout.inc_progressgrid, R.layout.inc_progresslist}) {
            assertViews(layout, R.id.listcontainer, R.id.list, R.id.empty, R.id.pb_loading, R.id.listprogressBar);
        }
        // The list id comes from the framework's android.R.id rather than from the library's R.
        assertViews(R.layout.preference_list_fragment, android.R.id.list, R.id.button_bar,
                R.id.back_button, R.id.skip_button, R.id.next_button);
        assertViews(R.layout.refreshview, R.id.empty_image, R.id.s);
        for (int layout : new int[] {R.layout.ui_blank, R.layout.ui_slide, R.layout.ui_translucent}) {
            assertViews(layout, R.id.container);
        }
        assertViews(R.layout.undobar, R.id._undobar, R.id.undobar_message, R.id.undobar_divider, R.id.undobar_button);
        assertViews(R.layout.webdialog, R.id.webView, R.id.progressBar);
    }

    /**
     * Inflates the layout once, then requires each given id somewhere in the tree; findViewById
     * searches the root and all its descendants.
     */
    private void assertViews(int layout, int... ids) {
        View root = inflate(layout);
        for (int id : ids) {
            // A missing view fails with the id's entry name rather than its number.
            assertNotNull(context.getResources().getResourceEntryName(id), root.findViewById(id));
        }
    }

    @Test
    public void undobarShowsMessage() {
        // The undo bar test inflates with ThemeActivity, not with the shared Theme_Sherlock
        // context.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ThemeActivity);
        View bar = LayoutInflater.from(themed).inflate(R.layout.undobar, null);
        TextView message = bar.findViewById(R.id.undobar_message);
        message.setText(R.string.draft_saved);
        // startAnimation stores the animation on the view, which is what lets getAnimation be
        // non-null at the last assertion.
        bar.startAnimation(AnimationUtils.loadAnimation(themed, R.anim.appear));
        // The expected text is the string value for the default configuration.
        assertEquals("Draft saved", message.getText().toString());
        assertEquals("Undo", ((TextView) bar.findViewById(R.id.undobar_button)).getText().toString());
        assertNotNull(bar.getAnimation());
    }
}
