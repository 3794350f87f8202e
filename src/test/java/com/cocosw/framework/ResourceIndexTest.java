/*
 * Cross-checks the generated R classes against the resource table Robolectric loads. Every id must
 * report the type and entry name its field implies. The total id count is pinned, and array
 * styleables may hold only attribute ids among entries with the matching top byte.
 */
package com.cocosw.framework;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class ResourceIndexTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    @Config(qualifiers = "xlarge")
    public void everyIdOfRNamesItsResource() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable holds int[] arrays and index constants rather than resource ids, and
            // getInt would throw on an array field.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names with dots appear in R with underscores, so a style named
                // Theme.Sherlock matches the field Theme_Sherlock.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                count++;
            }
        }
        // The total counts every non-styleable R field, so adding or removing any resource
        // requires updating this number.
        assertEquals(947, count);
    }

    @Test
    public void styleablesNameAttrs() throws Exception {
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                for (int id : (int[]) field.get(null)) {
                    // Only array entries whose top eight bits equal 0x7f are checked; others are
                    // skipped.
                    if (id >>> 24 == 0x7f) {
                        assertEquals(field.getName(), "attr", res.getResourceTypeName(id));
                    }
                }
            }
        }
    }
}
