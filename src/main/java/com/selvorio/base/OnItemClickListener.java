/*
 * Callback that receives the int position of a clicked item.
 */
package com.selvorio.base;

public interface OnItemClickListener {
    void onItemClick(int position);
}
