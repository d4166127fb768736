/*
 * Compares rows of mixed kinds by index letter and then by pinyin, unwrapping picker ChildVO rows
 * to their contact first.
 */
package com.obsarex.imsdk.contact.util;

import com.obsarex.imsdk.contact.adapter.ContactSubsetAdapter;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;

import java.util.Comparator;

/**
 * Orders contacts, groups and picker rows by index letter ("#" last), then by pinyin.
 */
public class SortComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        String w1 = word(o1);
        String w2 = word(o2);
        boolean h1 = "#".equals(w1);
        boolean h2 = "#".equals(w2);
        // The "#" bucket is settled before any text compare. Word "A" against "#" gives h1 false
        // and h2 true and returns -1, so "A" sorts first; two "#" rows fall through to the pinyin
        // compare.
        if (h1 != h2) {
            return h1 ? 1 : -1;
        }
        int c = compareText(w1, w2);
        return c != 0 ? c : compareText(pinyin(o1), pinyin(o2));
    }

    private static int compareText(String a, String b) {
        // Null, including the null returned for an unknown type, counts as the empty string and so
        // sorts ahead of every letter. compareTo is case-sensitive, so "Z" comes before "a".
        if (a == null) a = "";
        if (b == null) b = "";
        return a.compareTo(b);
    }

    private static Object unwrap(Object o) {
        return o instanceof ContactSubsetAdapter.ChildVO ? ((ContactSubsetAdapter.ChildVO) o).getContact() : o;
    }

    private static String word(Object o) {
        o = unwrap(o);
        if (o instanceof ContactEntity) return ((ContactEntity) o).getWord();
        if (o instanceof GroupListEntity) return ((GroupListEntity) o).getWord();
        if (o instanceof SecondNode) return ((SecondNode) o).getWord();
        return null;
    }

    private static String pinyin(Object o) {
        o = unwrap(o);
        if (o instanceof ContactEntity) return ((ContactEntity) o).getPinyin();
        if (o instanceof GroupListEntity) return ((GroupListEntity) o).getPinyin();
        if (o instanceof SecondNode) return ((SecondNode) o).getPinyin();
        return null;
    }
}
