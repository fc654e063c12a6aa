/*
 * Item holding one header image thumbnail string; getViewType is fixed at 0, so all such items
 * share one view type.
 */
package com.melrovo.peace.model;

import com.dalvatra.lib.interfaces.ItemModel;

/**
 * @Description 获取首版头部图片
 */
public class HeaderImageRes implements ItemModel {
    private String headerThumb;

    @Override
    public int getViewType() {
        return 0;
    }

    public String getHeaderThumb() {
        return headerThumb;
    }

    public void setHeaderThumb(String headerThumb) {
        this.headerThumb = headerThumb;
    }
}
