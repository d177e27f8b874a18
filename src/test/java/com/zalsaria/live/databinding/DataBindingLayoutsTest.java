/*
 * Checks the generated data-binding classes against the layouts. The first test shows that a
 * screen's content root carries its binding. The second walks every layout id in R.layout, turns
 * its snake-case name into the binding class name in this package and skips layouts that have
 * none. For example activity_add_music becomes ActivityAddMusicBinding. Each remaining layout is
 * inflated through DataBindingUtil, and every failure is collected rather than stopping at the
 * first.
 */
package com.zalsaria.live.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zalsaria.live.R;
import com.zalsaria.live.ui.me.activity.MessageOFFNSoundActivity;
import com.zalsaria.live.SocialApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The data-binding layouts: DataBindingUtil finds each layout's binding through the app's mapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class DataBindingLayoutsTest {

    // A screen built on BaseActivity gets its layout's binding from DataBindingUtil.setContentView.
    @Test
    public void screenIsBoundToItsLayout() {
        MessageOFFNSoundActivity activity = Robolectric.buildActivity(MessageOFFNSoundActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the root of the inflated layout, and the binding
        // is attached there.
        assertTrue(DataBindingUtil.getBinding(content.getChildAt(0)) instanceof MessageOffActivityBinding);
    }

    // Every layout with a binding class inflates into it: the mapper's ids and tags are in step and
    // each view is of the type its binding casts it to.
    @Test
    public void everyBindingLayoutInflatesIntoItsBinding() throws Exception {
        // The activity only supplies a context with the app's theme for the inflater and the
        // parent.
        MessageOFFNSoundActivity activity = Robolectric.buildActivity(MessageOFFNSoundActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The parent is passed with attach set to false, so layout parameters resolve but nothing
        // is added to it.
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder();
            for (String part : layout.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> binding;
            try {
                // The test sits in the package where the binding classes are generated, so its own
                // package name is the prefix.
                binding = Class.forName(getClass().getPackage().getName() + "." + name + "Binding");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                // The layout fields are static, so getInt takes null.
                Object inflated = DataBindingUtil.inflate(inflater, layout.getInt(null), parent, false);
                if (binding.isInstance(inflated)) {
                    bound++;
                } else {
                    failed.add(layout.getName() + " gave " + inflated);
                }
            } catch (RuntimeException e) {
                failed.add(layout.getName() + ": " + e);
            }
        }
        // Comparing with an empty list makes a failure print every layout that went wrong, not
        // just the first.
        assertEquals(new ArrayList<String>(), failed);
        // Pins the number of binding layouts, so adding or removing one changes this count.
        assertEquals(222, bound);
    }
}
