/*
 * Bundles an int icon and a title with two string lists, all fixed by the constructor and with no
 * setters.
 */
package com.zalnonix.love.model.bean;

import java.util.List;

/**
 * 兴趣爱好分类：全部标签与已选标签
 */

public class LoveHobby {
    private int icon;
    private String title;
    private List<String> labelAll;
    private List<String> labelSelect;

    /**
     * The lists are kept by reference, not copied. Edits made through getLabelSelect, or by the
     * caller to the list it passed in, show up here too.
     */
    public LoveHobby(int icon, String title, List<String> labelAll, List<String> labelSelect) {
        this.icon = icon;
        this.title = title;
        this.labelAll = labelAll;
        this.labelSelect = labelSelect;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getLabelAll() {
        return labelAll;
    }

    public List<String> getLabelSelect() {
        return labelSelect;
    }
}
