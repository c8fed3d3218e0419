package com.belnorex.lovelygirl12;

import static org.junit.Assert.*;

import com.belnorex.lovelygirl12.activity.SearchActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTestBase {
    @Test
    public void boots() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertNotNull(signIn("alice").getToken());
        assertTrue(F.user().isMe());
        a.showLoadingDialog(a);
    }
}
