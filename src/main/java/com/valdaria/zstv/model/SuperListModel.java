/*
 * Generic envelope for a paged reply: the same Status, Message and Ext as a plain reply, plus
 * paging counts and the rows. Because T is erased at runtime, Gson needs a TypeToken that names
 * the element type, otherwise the rows come back as generic maps.
 */
package com.valdaria.zstv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分页列表返回实体
 */

public class SuperListModel<T> implements Serializable {

    private boolean Status;
    private String Message;
    private Object Ext;
    /**
     * Paging values are copied as sent; nothing here checks them against the size of DataRows.
     */
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    private int DataCount;

    /**
     * Null, not empty, when the reply has no DataRows key; check it before iterating.
     */
    private ArrayList<T> DataRows;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Object getExt() {
        return Ext;
    }

    public void setExt(Object ext) {
        Ext = ext;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int dataCount) {
        DataCount = dataCount;
    }

    public ArrayList<T> getDataRows() {
        return DataRows;
    }

    public void setDataRows(ArrayList<T> dataRows) {
        DataRows = dataRows;
    }
}
