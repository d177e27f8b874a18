package com.zalsaria.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The code holds many resource ids as numbers: aapt must give each pinned name that number. */
public class PinnedResourceIdsTest {

    @Test
    public void everyPinnedIdKeepsItsValueInTheGeneratedR() throws Exception {
        String pub = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(pub);
        int count = 0;
        while (m.find()) {
            Class<?> type = Class.forName("com.zalsaria.live.R$" + m.group(1));
            assertEquals(m.group(1) + "/" + m.group(2), Long.parseLong(m.group(3), 16), type.getField(m.group(2)).getInt(null));
            count++;
        }
        assertTrue(count > 800);
        // the IM widgets read the same drawables through their own R
        assertEquals(2131231730, com.cloud.im.ui.R.drawable.im_default_head);
    }
}
