/*
 * Checks the raw resource numbers against the resource table that Robolectric loads for the app.
 * The first test resolves each hex id in a group to its type and entry name and gathers every
 * mismatch into one list. It fails only once at the end, so a single run reports all wrong ids.
 * The second test uses reflection on the SDK's R classes. It compares each static int constant
 * with the table's id for the same name, and each styleable index with the attribute id found at
 * that slot of its array.
 */
package com.bradavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.daldeno.android.gamemaster.sdk.R$drawable;
import com.daldeno.android.gamemaster.sdk.R$id;
import com.daldeno.android.gamemaster.sdk.R$string;
import com.daldeno.android.gamemaster.sdk.R$styleable;
import com.daldeno.android.gamemaster.sdk.R$xml;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The code uses resource ids as numbers, and the game master SDK keeps a hand-written R: both must
 * agree with the resource table that aapt builds from res/ (public.xml pins the numbers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    /**
     * Assigned by the first test before any check() call; check() reads it, so check() must not
     * run before then.
     */
    private Resources res;
    /**
     * One line per bad id across all check() calls; the list is asserted empty only after every
     * group has run.
     */
    private final List<String> wrong = new ArrayList<String>();

    /** Each number the code passes, grouped by the resource type its call needs (hex ids). */
    @Test
    public void numbersUsedInCodeResolveToTheTypeTheirCallNeeds() {
        res = RuntimeEnvironment.getApplication().getResources();
        // inflated or set as content view
        check("layout", "7f03001a 7f03001f 7f030024 7f030025 7f03002f 7f030030 7f030032 7f030036 7f030038 "
                + "7f03003d 7f03003f 7f030040 7f030042 7f030044 7f030045 7f030046 7f030047 7f030048 "
                + "7f03004a 7f030057 7f030058 7f03005d 7f030063 7f030066 7f03006c 7f03007e 7f03007f "
                + "7f030080 7f030081 7f030088 7f030090 7f030091 7f030092 7f030093 7f030099 7f0300bb "
                + "7f0300c7 7f0300ce 7f0300d8 7f0300e3 7f0300ef 7f0300f2 7f0300f3 7f0300f4 7f0300f5 "
                + "7f0300f6 7f0300f7");
        // inflated into an options menu
        check("menu", "7f0e0006");
        // looked up with findViewById or matched as a view id
        check("id", "7f0d0088 7f0d00ab 7f0d00b3 7f0d00b4 7f0d00b5 7f0d00f8 7f0d0108 7f0d011d 7f0d011f "
                + "7f0d0120 7f0d0121 7f0d0122 7f0d0123 7f0d013f 7f0d0164 7f0d019e 7f0d019f 7f0d01a2 "
                + "7f0d01a3 7f0d01b1 7f0d01b2 7f0d01b3 7f0d01b4 7f0d01b5 7f0d01b6 7f0d01b7 7f0d01cd "
                + "7f0d01d6 7f0d01f1 7f0d01f2 7f0d01f3 7f0d01fe 7f0d0210 7f0d0213 7f0d0216 7f0d0219 "
                + "7f0d021b 7f0d021c 7f0d021f 7f0d0220 7f0d0221 7f0d0222 7f0d0223 7f0d0226 7f0d0227 "
                + "7f0d0229 7f0d0283 7f0d0286 7f0d028c 7f0d028d 7f0d0295 7f0d0297 7f0d029c 7f0d029d "
                + "7f0d029e 7f0d029f 7f0d02a0 7f0d02a1 7f0d02a2 7f0d02a4 7f0d02a5 7f0d02a6 7f0d02a8 "
                + "7f0d02a9 7f0d02aa 7f0d02ab 7f0d02ac 7f0d02ad 7f0d02ae 7f0d02af 7f0d02b0 7f0d02b1 "
                + "7f0d02b2 7f0d02b3 7f0d02b4 7f0d02b5 7f0d02b6 7f0d02b8 7f0d02b9 7f0d02e4 7f0d02ee "
                + "7f0d02f1 7f0d02f4 7f0d02f8 7f0d0369 7f0d036c 7f0d036d 7f0d0372 7f0d0373 7f0d0374 "
                + "7f0d0377 7f0d0378 7f0d037b 7f0d037c 7f0d037d 7f0d037e 7f0d037f 7f0d0380 7f0d0381 "
                + "7f0d0382 7f0d0383 7f0d0384 7f0d0386 7f0d03a3 7f0d03a5 7f0d03aa 7f0d03ab 7f0d03ac "
                + "7f0d03ad 7f0d03ae 7f0d03af 7f0d03b0 7f0d03b1 7f0d03b2 7f0d03b4 7f0d03b5 7f0d03b6 "
                + "7f0d03b7 7f0d03d6 7f0d03d7 7f0d03d8 7f0d03dc 7f0d03df 7f0d03e3 7f0d03e4 7f0d03e5 "
                + "7f0d03e7 7f0d03e8 7f0d03ec 7f0d0415 7f0d0416 7f0d041b 7f0d041c 7f0d041d 7f0d041e "
                + "7f0d041f 7f0d0420 7f0d0421 7f0d0422 7f0d0423 7f0d0424 7f0d0425");
        // read as text
        check("string", "7f07001d 7f070020 7f070041 7f07006e 7f070070 7f070089 7f070090 7f070091 7f070092 "
                + "7f070093 7f070094 7f070095 7f070096 7f070097 7f070099 7f07009a 7f07009b 7f07009c "
                + "7f07009e 7f0700a0 7f0700a1 7f0700a5 7f0700a6 7f0700a8 7f0700b0 7f0700b6 7f0700cb "
                + "7f0700cc 7f0700d9 7f0700e1 7f0700e2 7f0700e5 7f0700e6 7f0700e7 7f0700fc 7f0700fd "
                + "7f0700fe 7f070105 7f07023f 7f07024d 7f07024e 7f070251 7f070255 7f070260 7f070269 "
                + "7f07026a 7f07026b 7f07026c 7f07026e 7f070274 7f070288 7f0702f6");
        // read as a colour
        check("color", "7f0c001b 7f0c0030 7f0c0031 7f0c0063 7f0c006d 7f0c0087");
        // set as a background: a drawable or a colour
        check("background", "7f020091 7f0200b2 7f0200ba 7f0200c3 7f02015a 7f020162 7f02019e 7f02019f 7f0201b1 "
                + "7f0201b3 7f0201c4 7f0201c5 7f0201c8 7f0201c9 7f020218 7f020219 7f02021c 7f02021d "
                + "7f020220 7f020221 7f0c0016 7f0c0031");
        // shown as an image or icon
        check("drawable", "7f02004b 7f02004e 7f02004f 7f02006f 7f02007d 7f020091 7f020116 7f02012a 7f02012b "
                + "7f020134 7f020135 7f02013b 7f02013c 7f020195 7f0201a0 7f0201d5 7f0201d6");
        // activity transitions
        check("anim", "7f040020 7f040021 7f040023 7f040024");
        // dialog theme or popup animation
        check("style", "7f0b0092 7f0b0113");
        // The list itself is the failure message, so a failure names each hex id, the type it
        // needs and what it resolved to.
        assertTrue(wrong.toString(), wrong.isEmpty());
    }

    private void check(String type, String ids) {
        for (String hex : ids.split(" ")) {
            // Parsed as a long and then narrowed, so an id with the top bit set still fits an int;
            // for example, 7f03001a becomes 0x7f03001a.
            int id = (int) Long.parseLong(hex, 16);
            String actual;
            try {
                // Gives a value such as layout/name; an id missing from the table throws and is
                // recorded as nothing, which matches no group.
                actual = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
            } catch (Resources.NotFoundException e) {
                actual = "nothing";
            }
            // background is not a resource type but a group that accepts drawable/ or color/,
            // which is why 7f0c0031 appears in both the colour and background groups; every other
            // group must match its type name followed by a slash.
            boolean ok = type.equals("background")
                    ? actual.startsWith("drawable/") || actual.startsWith("color/")
                    : actual.startsWith(type + "/");
            if (!ok) {
                wrong.add(hex + " needs " + type + " but is " + actual);
            }
        }
    }

    /** Every constant of the SDK's R (and its R$styleable attrs) equals the table's id for its name. */
    @Test
    public void gameMasterSdkRMatchesTheTable() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Class<?>[] classes = {R$id.class, R$drawable.class, R$string.class, R$xml.class};
        List<Class<?>> all = new ArrayList<Class<?>>(java.util.Arrays.asList(classes));
        // Adds every public nested class of R to the four imported classes; a class listed twice
        // is simply checked again.
        all.addAll(java.util.Arrays.asList(com.daldeno.android.gamemaster.sdk.R.class.getClasses()));
        int checked = 0;
        for (Class<?> c : all) {
            // A class whose simple name contains a dollar sign, such as R$id, yields the part
            // after the dollar sign (id); a class nested in R already has the simple name id.
            String type = c.getSimpleName().contains("$")
                    ? c.getSimpleName().substring(c.getSimpleName().indexOf('$') + 1) : c.getSimpleName();
            for (Field f : c.getFields()) {
                // Only static int fields are compared here; the int[] arrays of R$styleable are
                // used in the loop below.
                if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) {
                    // getIdentifier returns 0 for a name the table lacks, so such a constant fails
                    // here unless its own value is 0.
                    assertEquals(type + "/" + f.getName(), res.getIdentifier(f.getName(), type, pkg), f.getInt(null));
                    checked++;
                }
            }
        }
        // A styleable index field is named array_attr, split at its first underscore: a field
        // X_foo with value 2 makes the test compare the array X at index 2 with the id of
        // attr/foo.
        for (Field f : R$styleable.class.getFields()) {
            int cut = f.getName().indexOf('_');
            // Fields that are not ints (the arrays themselves) and platform attributes named
            // android_ after the cut are skipped, because getIdentifier is only asked about the
            // app's own package.
            if (f.getType() != int.class || f.getName().substring(cut + 1).startsWith("android_")) {
                continue;
            }
            int[] array = (int[]) R$styleable.class.getField(f.getName().substring(0, cut)).get(null);
            String attr = f.getName().substring(cut + 1);
            assertEquals("attr/" + attr, res.getIdentifier(attr, "attr", pkg), array[f.getInt(null)]);
            checked++;
        }
        // A floor on the number of comparisons, so the test cannot pass by finding no fields at
        // all.
        assertTrue(checked > 100);
    }
}
