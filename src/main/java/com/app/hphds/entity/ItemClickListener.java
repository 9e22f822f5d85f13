/*
 * Callback for a click on a list item, giving the view, its position and whether the press was
 * long.
 */
package com.app.hphds.entity;

import android.view.View;

public interface ItemClickListener {
    public void onClick(View view, int position, boolean isLongClick);
}
