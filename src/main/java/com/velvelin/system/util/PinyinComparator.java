package com.velvelin.system.util;

import com.velvelin.system.entity.CommunicationEntity;

import java.util.Comparator;

/**
 * 首字母排序时用
 */
public class PinyinComparator implements Comparator<CommunicationEntity> {

	@Override
	public int compare(CommunicationEntity o1, CommunicationEntity o2) {
		int compare;
		if ("@".equals(o1.sortLetters) || "#".equals(o2.sortLetters)) {
			compare = -1;
		} else if ("#".equals(o1.sortLetters) || "@".equals(o2.sortLetters)) {
			compare = 1;
		} else {
			compare = o1.sortLetters.compareTo(o2.sortLetters);
		}
		return compare;
	}

}
