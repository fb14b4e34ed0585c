package master.com.tmiao.android.gamemaster.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class MasterHelperTest {

	/** The launcher's badge comes back once the day of the last click is over. */
	@Test
	public void clickTimeRunsOutWithItsDay() {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		assertFalse(MasterHelper.isClickTimeDisabled(String.valueOf(System.currentTimeMillis())));
		assertTrue(MasterHelper.isClickTimeDisabled(String.valueOf(yesterday.getTimeInMillis())));
		assertTrue(MasterHelper.isClickTimeDisabled(null));
	}

	/** Epoch seconds become a date; other text stays as it is. */
	@Test
	public void formatsSecondsAsDates() {
		assertTrue(MasterHelper.formatTime("1700000000").matches("2023-11-1[45]"));
		assertEquals("明天", MasterHelper.formatTime("明天"));
	}
}
