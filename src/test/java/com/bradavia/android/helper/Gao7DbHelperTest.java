/*
 * Checks the FinalDb returned by Gao7DbHelper.getDb as a store of GameRespEntity rows. Rows saved
 * with a package name and a subscribed flag are found by SQL where clauses on the pkn and
 * issubscribe columns, then updated, deleted one by one and deleted by clause. Each assertion
 * counts rows left by the earlier steps, so the steps must stay in this order.
 */
package com.bradavia.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bradavia.android.entity.response.GameRespEntity;

import net.tsz.afinal.FinalDb;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Gao7DbHelperTest {

	/** The local game records as the subscription screens keep them: saved, found, changed, removed. */
	@Test
	public void keepsGamesFoundByTheirColumns() {
		FinalDb db = Gao7DbHelper.getDb(RuntimeEnvironment.getApplication());
		db.save(game("com.example.a", "1"));
		db.save(game("com.example.b", "1"));
		// Two of the three rows are saved with "1", so the clause issubscribe='1' must find
		// exactly two.
		db.save(game("com.example.c", "0"));

		List<GameRespEntity> subscribed = db.findAllByWhere(GameRespEntity.class, "issubscribe='1'");
		assertEquals(2, subscribed.size());

		// A row read back is updated and deleted by itself, though the class has no id field.
		GameRespEntity first = db.findAllByWhere(GameRespEntity.class, "pkn='com.example.a'").get(0);
		first.setIssubscribe("0");
		db.update(first);
		db.delete(db.findAllByWhere(GameRespEntity.class, "pkn='com.example.b'").get(0));
		assertTrue(db.findAllByWhere(GameRespEntity.class, "issubscribe='1'").isEmpty());
		// After a leaves the subscribed set by update and b by deletion, only a and c remain, both
		// with "0".
		assertEquals(2, db.findAllByWhere(GameRespEntity.class, "issubscribe='0'").size());

		db.deleteByWhere(GameRespEntity.class, "pkn='com.example.c'");
		// A null where clause finds every row of the table.
		List<GameRespEntity> left = db.findAllByWhere(GameRespEntity.class, null);
		assertEquals(1, left.size());
		assertEquals("com.example.a", left.get(0).getPkn());
	}

	/**
	 * Builds an unsaved entity with only the two columns the queries filter on.
	 */
	private static GameRespEntity game(String pkn, String subscribed) {
		GameRespEntity game = new GameRespEntity();
		game.setPkn(pkn);
		game.setIssubscribe(subscribed);
		return game;
	}
}
