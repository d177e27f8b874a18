/*
 * Grid cell model whose item type, span size, row and column are set once in the constructor and
 * only read back. getItemType fulfils MultiItemEntity, which BaseQuickAdapter's multi-type
 * adapters use to pick a layout for each item.
 */
package com.zalsaria.live.ui.adsgetcoin.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CoinMultiItem implements MultiItemEntity {

    private int itemType;
    private int spanSize;
    private int rowIndex;
    private int columnIndex;

    public CoinMultiItem(int itemType,int spanSize,int rowIndex, int columnIndex) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize(){
        return spanSize;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }
}
