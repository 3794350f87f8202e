/*
 * Resolves styles and themes through Resources.Theme and TypedArray. It checks that each style
 * yields attributes, that dotted style names inherit values from their prefixes, that the listed
 * themes define actionBarStyle, and that the MenuDrawer style reads through its styleable indices.
 * The ids helper gathers every static int field of an attr class into one attribute list.
 */
package com.cocosw.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.TypedValue;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class StyleTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyStyleResolvesWithItsParents() throws Exception {
        // The framework and library attribute ids are merged and sorted, because
        // obtainStyledAttributes expects its attribute array in ascending order.
        int[] attrs = IntStream.concat(ids(android.R.attr.class), ids(R.attr.class)).sorted().toArray();
        for (Field field : R.style.class.getFields()) {
            int id = field.getInt(null);
            if (id != R.style.Widget) {
                // Each style except Widget must set at least one collected attribute, directly or
                // through a parent, for the index count to exceed zero.
                assertTrue(field.getName(), res.newTheme().obtainStyledAttributes(id, attrs).getIndexCount() > 0);
            }
        }
    }

    private static IntStream ids(Class<?> type) {
        // Only static fields are read, because getInt(null) on an instance field would throw a
        // NullPointerException.
        return Arrays.stream(type.getFields()).filter(field -> Modifier.isStatic(field.getModifiers())).mapToInt(field -> {
            try {
                return field.getInt(null);
            } catch (IllegalAccessException e) {
                // The checked exception is wrapped, because mapToInt's function cannot throw one.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void dottedStylesInheritTheirPrefix() {
        int[] attrs = {android.R.attr.textSize, android.R.attr.textStyle, android.R.attr.textColor};
        // With no attribute set and no default style attribute, the values come from the dotted
        // style and the styles it inherits from by name prefix.
        TypedArray a = context.obtainStyledAttributes(null, attrs, 0, R.style.TextView_Message_Dark_Bold);
        assertEquals(res.getDimension(R.dimen.text_size_medium), a.getDimension(0, 0), 0);
        // Index 1 is textStyle, which must resolve to Typeface.BOLD.
        assertEquals(Typeface.BOLD, a.getInt(1, 0));
        assertEquals(res.getColor(R.color.dark_text, null), a.getColor(2, 0));
        // Returns the TypedArray to its pool, so it must not be read afterwards.
        a.recycle();
    }

    @Test
    public void libraryThemesCarrySherlockAttributes() {
        int[] themes = {R.style.ThemeActivity, R.style.Theme_Bootstrap_Dark, R.style.WelcomeTheme, R.style.TranslucentTheme};
        for (int id : themes) {
            Resources.Theme theme = res.newTheme();
            theme.applyStyle(id, true);
            // resolveAttribute returns false when the theme lacks the attribute; the entry name
            // identifies the failing theme.
            assertTrue(res.getResourceEntryName(id), theme.resolveAttribute(R.attr.actionBarStyle, new TypedValue(), true));
        }
    }

    @Test
    public void menuDrawerStyleReadsThroughStyleable() {
        // MenuDrawer_* constants are indices into the R.styleable.MenuDrawer array, which is the
        // order the TypedArray uses.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.MenuDrawer, 0, R.style.Widget_MenuDrawer);
        assertEquals(res.getColor(R.color.md__defaultBackground, null), a.getColor(R.styleable.MenuDrawer_mdMenuBackground, 0));
        assertEquals(res.getString(R.string.md__drawerOpenIndicatorDesc),
                a.getString(R.styleable.MenuDrawer_mdDrawerOpenUpContentDescription));
        assertEquals(res.getString(R.string.md__drawerClosedIndicatorDesc),
                a.getString(R.styleable.MenuDrawer_mdDrawerClosedUpContentDescription));
        a.recycle();
    }
}
