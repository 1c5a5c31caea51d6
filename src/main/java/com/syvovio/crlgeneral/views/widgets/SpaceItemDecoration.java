/*
 * Applies one value to all four sides, so with space 10 neighbouring items end up 20 px apart.
 */
package com.syvovio.crlgeneral.views.widgets;

/**
 * 列表item间距：每个item四边各留space像素
 */
public class SpaceItemDecoration extends RxSpaceItemDecoration {

    public SpaceItemDecoration(int space) {
        super(space, space, space, space);
    }
}
