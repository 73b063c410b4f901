/*
 * Reads every field of R's nested classes by reflection and checks that each id is unique, has top
 * byte 0x7f, and shares one type byte per class, with no two classes sharing one.
 */
package com.renrania.books25547;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void callerReadsTheIdsTheFileGives() {
        // Pins three ids to exact values, so any change to them fails here.
        assertEquals(0x7f0b001c, R.layout.activity_main);
        assertEquals(0x7f0801e6, R.id.webview);
        assertEquals(0x7f0f001c, R.string.app_name);
    }

    @Test
    public void idsAreUniqueInTheAppPackageAndTypedByClass() throws Exception {
        Map<Integer, String> seen = new HashMap<>();
        Map<Integer, Class<?>> typeOwner = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                String name = type.getSimpleName() + "." + f.getName();
                // put returns the name already stored for this id, so null means no collision.
                assertNull(name + " collides", seen.put(id, name));
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                // The first field fixes the class's type byte, e.g. 0x7f0b001c gives 0x0b, and
                // every later field must match it.
                if (typeByte == null) typeByte = (id >> 16) & 0xff;
                assertEquals(name + " type byte", (int) typeByte, (id >> 16) & 0xff);
            }
            // A class with no fields sets no type byte and is skipped.
            if (typeByte != null) {
                assertNull(type.getSimpleName() + " shares its type byte", typeOwner.put(typeByte, type));
            }
        }
    }
}
