/*
 * Checks that reply objects built from JSON text read the nested StatusInfo block and its action
 * list, and fill every key the text lacks with a default: an empty string for text fields, false
 * for success and an empty list for actions.
 */
package cn.zhui.client2718895;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ModulePage;
import unnamed.ResponseWrapper;

@RunWith(RobolectricTestRunner.class)
public class JsonFieldsTest {
    @Test
    public void replyFieldsKeepDefaultsAndReadStatusInfo() throws Exception {
        ModulePage page = new ModulePage("{\"StatusInfo\":{\"Success\":false,\"Message\":\"no\","
                + "\"actions\":[{\"title\":\"Retry\",\"actionType\":20}]}}");
        assertEquals("", page.title);
        assertFalse(page.status.success);
        assertEquals("no", page.status.message);
        assertEquals("Retry", page.status.actions.get(0).title);
        assertEquals(20, page.status.actions.get(0).actionType);
        // The action's JSON has no url key, so the empty string here is the field's default and
        // not null.
        assertEquals("", page.status.actions.get(0).url);
        // a reply without StatusInfo is a failure with an empty message
        ResponseWrapper bare = new ResponseWrapper("{}");
        assertFalse(bare.status.success);
        // The actions list exists even with no StatusInfo, so callers can iterate it without a
        // null check.
        assertTrue(bare.status.actions.isEmpty());
    }
}
