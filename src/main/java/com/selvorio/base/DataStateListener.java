/*
 * Three callbacks, each taking a message, for the states of a data load.
 */
package com.selvorio.base;

/**
 * 数据加载状态回调
 */
public interface DataStateListener {
    void onMessage(String msg);

    void onNoData(String msg);

    void onShowData(String msg);
}
