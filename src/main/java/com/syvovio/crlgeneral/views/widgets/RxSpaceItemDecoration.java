/*
 * Gives every item in a RecyclerView the same fixed left, top, right and bottom offsets in pixels,
 * which RecyclerView adds around each item's bounds.
 */
package com.syvovio.crlgeneral.views.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表item间距：分别指定左、上、右、下的像素
 */
public class RxSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int top;
    private int right;
    private int bottom;

    public RxSpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets are the same for every position. Two neighbours are therefore separated by
        // bottom plus top, for example 8 + 8 = 16 px.
        outRect.set(left, top, right, bottom);
    }
}
