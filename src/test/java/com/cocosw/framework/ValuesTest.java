/*
 * Resolves every string, colour, dimension, integer and bool resource found by reflection.
 * Resolution throws on bad entries, and a few values are pinned: five colour selectors give their
 * default and pressed colours, and under xlarge the grid column count and a dialog width fraction
 * are checked.
 */
package com.cocosw.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class ValuesTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyStringHasText() throws Exception {
        for (Field field : R.string.class.getFields()) {
            // Every string must be non-empty in the default configuration.
            assertFalse(field.getName(), res.getString(field.getInt(null)).isEmpty());
        }
    }

    @Test
    public void everyColourResolves() throws Exception {
        for (Field field : R.color.class.getFields()) {
            // getColorStateList accepts both plain colours and selectors and throws on an
            // unresolvable one; the result itself is not checked.
            res.getColorStateList(field.getInt(null), null);
        }
        // Each row is selector, expected default colour and expected pressed colour; all five
        // share an inverted colour for the pressed state.
        int[][] selectors = {
            {R.color.table_text_light_selector, R.color.table_text_light, R.color.table_text_inverted},
            {R.color.table_text_selector, R.color.table_text, R.color.table_text_inverted},
            {R.color.text_light_selector, R.color.text_light, R.color.text_inverted},
            {R.color.text_selector, R.color.text, R.color.text_inverted},
            {R.color.text_title_selector, R.color.text_title, R.color.text_inverted},
        };
        for (int[] selector : selectors) {
            ColorStateList list = res.getColorStateList(selector[0], null);
            assertEquals(res.getColor(selector[1], null), list.getDefaultColor());
            assertEquals(res.getColor(selector[2], null),
                    list.getColorForState(new int[] {android.R.attr.state_pressed}, 0));
        }
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void everyDimenIntegerAndBoolResolves() throws Exception {
        TypedValue value = new TypedValue();
        for (Field field : R.dimen.class.getFields()) {
            // resolveRefs true follows references down to the final value, so an alias is typed by
            // its target.
            res.getValue(field.getInt(null), value, true);
            assertTrue(field.getName(),
                    value.type == TypedValue.TYPE_DIMENSION || value.type == TypedValue.TYPE_FRACTION);
        }
        for (Field field : R.integer.class.getFields()) {
            // getInteger and getBoolean throw if an entry does not resolve to their type; the
            // values are only checked below.
            res.getInteger(field.getInt(null));
        }
        for (Field field : R.bool.class.getFields()) {
            res.getBoolean(field.getInt(null));
        }
        // The expected column count of 3 applies under the xlarge qualifier set on this test.
        assertEquals(3, res.getInteger(R.integer.grid_col_num));
        // With base and pbase both 1, the fraction comes back unscaled, so a 45% value reads as
        // 0.45, within 0.001.
        assertEquals(0.45f, res.getFraction(R.dimen.abs__dialog_min_width_major, 1, 1), 0.001f);
    }
}
