/*
 * removeDuplicates rebuilds the list in place, keeping the first occurrence of each element by
 * equals in its original order; isEmpty treats null and size zero alike.
 */
package com.zalnonix.love.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    public static <T> void removeDuplicates(List<T> datas) {
        if (datas == null || datas.size() == 0) return;
        List<T> newlist = new ArrayList<>();
        for (T data : datas) {
            if (!newlist.contains(data)) newlist.add(data);
        }
        datas.clear();
        datas.addAll(newlist);
    }


    public static boolean isEmpty(List datas) {
        return datas == null || datas.size() == 0;
    }
}
