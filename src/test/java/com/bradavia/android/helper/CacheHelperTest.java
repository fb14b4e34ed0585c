/*
 * Checks CacheHelper against a Robolectric application: a named string list stored by putCacheList
 * and read back by getCacheList, and the size text and cleaning of the app's cache directory.
 * setUp passes the application to RenrelixApplication.init before each test runs.
 */
package com.bradavia.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.format.Formatter;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheHelperTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		RenrelixApplication.init(app);
	}

	@Test
	public void keptListComesBackByNameAndAMissingOneIsNull() {
		// Nothing is stored under this key yet, so a missing list reads as null rather than as an
		// empty list.
		assertNull(CacheHelper.getCacheList("KEY_UNFINISH_IDS"));
		CacheHelper.putCacheList("KEY_UNFINISH_IDS", Arrays.asList("13", "17"));
		List<String> ids = CacheHelper.getCacheList("KEY_UNFINISH_IDS");
		assertTrue(ids.contains("17"));
		// Two entries go in, and the size check shows that both come back, not only the one found
		// by contains.
		assertEquals(2, ids.size());
	}

	@Test
	public void cleaningEmptiesTheCacheAndTheSizeFollows() throws Exception {
		// The file sits in a subdirectory, so both the size sum and the cleaning must reach nested
		// files, not just the top level.
		File cached = new File(app.getCacheDir(), "images/a.png");
		cached.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(cached);
		out.write(new byte[2048]);
		out.close();
		// The expected text comes from the same platform Formatter, so the check does not depend
		// on locale or unit wording; it equals the one 2048 byte file written.
		assertEquals(Formatter.formatFileSize(app, 2048), CacheHelper.getCacheSize(app));

		CacheHelper.cleanCache(app);
		assertFalse(cached.exists());
		// Cleaning removes the contents but keeps the cache directory itself, and the size then
		// reads as zero bytes.
		assertTrue(app.getCacheDir().exists());
		assertEquals(Formatter.formatFileSize(app, 0), CacheHelper.getCacheSize(app));
	}
}
