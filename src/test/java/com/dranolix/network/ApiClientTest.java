/*
 * Unit checks for ApiClient's two static form-parameter helpers, with no server needed.
 */
package com.dranolix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The form-parameter rules every Retrofit 1 call goes through. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void toMapDropsEmptyValuesAndLastKeyWins() {
        // Pairs whose value is empty or null are left out and a repeated key keeps its later
        // value: page 1 then page 2 leaves the single entry page=2.
        Map<String, String> map = ApiClient.toMap(new String[]{"page", "1"}, new String[]{"kw", ""},
                new String[]{"token", null}, new String[]{"page", "2"});
        assertEquals(1, map.size());
        assertEquals("2", map.get("page"));
        assertFalse(map.containsKey("kw"));
    }

    @Test
    public void formatListParamsJoinsWithCommas() {
        // Elements are joined with commas and no spaces; an empty list and null both give an empty
        // string.
        assertEquals("a,b,c", ApiClient.formatListParams(Arrays.asList("a", "b", "c")));
        assertEquals("", ApiClient.formatListParams(Collections.emptyList()));
        assertEquals("", ApiClient.formatListParams(null));
    }
}
