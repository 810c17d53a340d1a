/*
 * Orders contacts by an index letter. sort derives each entity's sortLetters from the first
 * character of true_name, then sorts the list in place with compare. compare needs those letters
 * to be non-null, which sort guarantees.
 */
package com.velvelin.system.util;

import com.velvelin.system.entity.CommunicationEntity;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 首字母排序时用
 */
public class PinyinComparator implements Comparator<CommunicationEntity> {

	@Override
	public int compare(CommunicationEntity o1, CommunicationEntity o2) {
		int compare;
		if (o1.sortLetters.equals(o2.sortLetters)) {
			compare = 0;
		} else if ("@".equals(o1.sortLetters) || "#".equals(o2.sortLetters)) {
			compare = -1;
		} else if ("#".equals(o1.sortLetters) || "@".equals(o2.sortLetters)) {
			compare = 1;
		} else {
			compare = o1.sortLetters.compareTo(o2.sortLetters);
		}
		return compare;
	}

	/**
	 * Fills each sortLetters with the upper-case first letter of the pinyin of true_name ("#"
	 * when that is no letter), then sorts the list by it.
	 */
	public static List<CommunicationEntity> sort(List<CommunicationEntity> list) {
		if (list == null) {
			return null;
		}
		for (CommunicationEntity entity : list) {
			String letter = "#";
			if (entity.true_name != null && entity.true_name.length() > 0) {
				char first = entity.true_name.charAt(0);
				String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
				// pinyin4j returns null for a character that is not Chinese, so the character
				// itself is used. A Chinese name yields the first letter of its pinyin, while a
				// name starting with "7" keeps "7" and then becomes "#".
				String head = pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(first);
				letter = head.substring(0, 1).toUpperCase();
				if (!letter.matches("[A-Z]")) {
					letter = "#";
				}
			}
			entity.sortLetters = letter;
		}
		Collections.sort(list, new PinyinComparator());
		return list;
	}

}
