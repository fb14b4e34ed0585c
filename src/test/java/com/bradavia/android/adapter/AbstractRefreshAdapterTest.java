/*
 * Checks how the tool answers' adapter keeps a list screen's pages: addToHead puts a page before
 * the held items, addToFoot puts one after them, and clearData empties the list before a refreshed
 * first page. Each row title is read back through getView, so every check goes through the row
 * view a screen would show.
 */
package com.bradavia.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradavia.android.entity.response.DataEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.TitleSubtitleHolder;

/** The pages of a list screen, through the tool answers' adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbstractRefreshAdapterTest {

	/**
	 * The entity's answer is its question with "a " in front, so each row can be told apart by its
	 * question alone.
	 */
	private static DataEntity answer(String question) {
		DataEntity entity = new DataEntity();
		entity.setQuestion(question);
		entity.setAnswer("a " + question);
		return entity;
	}

	private static String rowTitle(ToolAnswerAdapter adapter, int position) {
		Application app = RuntimeEnvironment.getApplication();
		// No recycled view is passed in, and the row's tag is cast to TitleSubtitleHolder to reach
		// its title text.
		TitleSubtitleHolder holder = (TitleSubtitleHolder) adapter.getView(position, null, new FrameLayout(app)).getTag();
		return holder.titleText.getText().toString();
	}

	@Test
	public void nextPageGoesToTheFootAndARefreshReplacesTheList() {
		ToolAnswerAdapter adapter = new ToolAnswerAdapter(RuntimeEnvironment.getApplication());
		assertTrue(adapter.addToHead(Arrays.asList(answer("q1"), answer("q2"))));
		assertTrue(adapter.addToFoot(Arrays.asList(answer("q3"))));
		assertEquals(3, adapter.getCount());
		// A title is "[问]" and two spaces before the question, so q1 gives "[问]  q1"; q3, added at
		// the foot, sits at position 2.
		assertEquals("[问]  q1", rowTitle(adapter, 0));
		assertEquals("[问]  q3", rowTitle(adapter, 2));

		// Pull-down refresh: clear, then the first page at the head.
		adapter.clearData();
		adapter.addToHead(Arrays.asList(answer("new")));
		assertEquals(1, adapter.getCount());
		assertEquals("[问]  new", rowTitle(adapter, 0));
	}

	@Test
	public void headPagePrecedesHeldItemsAndEmptyPagesAddNothing() {
		ToolAnswerAdapter adapter = new ToolAnswerAdapter(RuntimeEnvironment.getApplication());
		adapter.addToFoot(Arrays.asList(answer("old")));
		adapter.addToHead(Arrays.asList(answer("top")));
		// The head page comes first although it was added last.
		assertEquals("top", adapter.getItemList().get(0).getQuestion());
		assertEquals("old", adapter.getItemList().get(1).getQuestion());

		List<DataEntity> none = new ArrayList<DataEntity>();
		// An empty page and a null page are both refused with false, and the count stays at 2.
		assertFalse(adapter.addToHead(none));
		assertFalse(adapter.addToFoot(null));
		assertEquals(2, adapter.getCount());
	}
}
