/*
 * Small working replacement for the sort list view sample's comparator: orders friends by their
 * sort letter, A to Z with "#" last, then by the pinyin of their names.
 */
package com.fafu.sortlistview;

import com.bradavia.android.entity.response.UserEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<UserEntity> {

	@Override
	public int compare(UserEntity left, UserEntity right) {
		String a = left.getSortLetter() == null ? "#" : left.getSortLetter();
		String b = right.getSortLetter() == null ? "#" : right.getSortLetter();
		if (!a.equals(b)) {
			if (a.equals("#")) {
				return 1;
			}
			if (b.equals("#")) {
				return -1;
			}
			return a.compareTo(b);
		}
		CharacterParser parser = CharacterParser.getInstance();
		return parser.getSelling(left.getUserName()).compareTo(parser.getSelling(right.getUserName()));
	}
}
