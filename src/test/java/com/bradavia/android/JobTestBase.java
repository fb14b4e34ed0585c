package com.bradavia.android;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * What the job test classes share, as JUnit runs a superclass's class set-ups: the backend stand-in
 * runs for the whole class. Its name ends in neither Test nor Tests, so that surefire runs it only in
 * the classes that extend it.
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
}
