package com.bradavia.android;

import android.widget.ProgressBar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/**
 * What the job test classes share, as JUnit runs a superclass's class and test set-ups: the backend
 * stand-in runs for the whole class, and each test starts with the framework's progress drawable
 * loaded. Its name ends in neither Test nor Tests, so that surefire runs it only in the classes that
 * extend it.
 */
public abstract class JobTestBase {

	@BeforeClass
	public static void startBackend() throws Exception {
		AppStart.startBackend();
	}

	@AfterClass
	public static void stopBackend() {
		AppStart.stopBackend();
	}

	/** As AppStart.launch does: the framework's progress drawable loaded once inside the sandbox. */
	@Before
	public void preloadDrawables() {
		new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleSmall);
	}
}
