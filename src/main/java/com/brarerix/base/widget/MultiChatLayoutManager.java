/*
 * Places up to 20 RecyclerView items in a fixed, non-scrolling grid of square cells whose side
 * comes from BaseUtils.getItemSize for the current item count. onLayoutChildren scraps every
 * attached view and then rebuilds the whole grid through layoutItem. layoutItem picks a column
 * count from the item count (2 for 1–4 items, 3 for 5–9, 4 for 10–16, 5 for 17–20) and hands off
 * to Line2, Line3, Line4 or Line5. Each of those fetches, adds and measures every position through
 * initMeasureChildWithMargins, places full rows with the matching initLineN helper, and places a
 * short last row by hand, centred by shifting it half a cell or whole cells. Coordinates start at
 * 0, 0 and grow in steps of size, so the grid is columns × size wide and rows × size high.
 */
package com.brarerix.base.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;

/**
 * Holds no fields: each layout pass derives every position from getItemCount() and the cell size
 * alone, so a given count always produces the same arrangement.
 */
public class MultiChatLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // RecyclerView gives these params to a child view that arrives with none. WRAP_CONTENT
        // only feeds measurement; the frame each child finally gets is the cell rectangle passed
        // to layoutDecoratedWithMargins, minus its margins and decoration insets.
        return new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Returning false here and in canScrollVertically means RecyclerView never scrolls this
        // manager, so every item is attached and placed in each pass and anything outside the
        // view's bounds cannot be scrolled into view.
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * Three cases by item count and pass type; a full pass always rebuilds every child from
     * scratch rather than adjusting the ones already attached.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // With zero items, scrapping removes any children left from an earlier, larger data set so
        // none stay on screen.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
        } else if (getChildCount() == 0 && state.isPreLayout()) {
            //预布局阶段且没有子View时不做处理
        } else {
            // Every attached child is scrapped first; the getViewForPosition calls in layoutItem
            // then take these scrapped views back before creating new ones, so positions already
            // on screen reuse their views.
            detachAndScrapAttachedViews(recycler);
            layoutItem(recycler);//摆放子View，根据position动态摆放
        }
    }

    /**
     * 摆放每一条子View
     */
    private void layoutItem(RecyclerView.Recycler recycler) {
        // The cell side used for every rectangle below; all bounds are whole or half multiples of
        // it. Half-cell shifts use integer division, so with an odd size they truncate: size 101
        // gives size / 2 = 50, and a lone centred cell spans 50..151.
        int size = BaseUtils.getItemSize(getItemCount());

        // Thresholds pick the column count: fewer than 5 items gives 2 columns, fewer than 10
        // gives 3, fewer than 17 gives 4, fewer than 21 gives 5. A count of 21 or more matches no
        // branch, so after the scrap in onLayoutChildren no child is added at all.
        if (getItemCount() < 5) {
            Line2(recycler, getItemCount(), size);
        } else if (getItemCount() < 10) {
            Line3(recycler, getItemCount(), size);
        } else if (getItemCount() < 17) {
            Line4(recycler, getItemCount(), size);
        } else if (getItemCount() < 21) {
            Line5(recycler, getItemCount(), size);
        }

    }

    /**
     * 测量并获取view
     */
    private View initMeasureChildWithMargins(RecyclerView.Recycler recycler, int position) {
        //获取view
        View child = recycler.getViewForPosition(position);
        //添加view
        addView(child);
        //通知测量view的margin值
        measureChildWithMargins(child, 0, 0);
        // The child is now attached and measured; the caller must still call
        // layoutDecoratedWithMargins on it to give it a frame in the grid.
        return child;
    }

    /**
     * Places the two cells of a two-column first row: position 0 at x 0..size and position 1 at x
     * size..2 * size, both at y 0..size. Any other position is left without a frame, so callers
     * route only 0 and 1 here.
     */
    private void initLine2(int position, View child, int size) {
        if (position == 0) {
            layoutDecoratedWithMargins(child, 0, 0, size, size);
        } else if (position == 1) {
            layoutDecoratedWithMargins(child, size, 0, 2 * size, size);
        }
    }

    /**
     * Lays out 1 to 4 items in two columns. With 3 or 4 items, a second row runs from y size to 2
     * * size.
     */
    private void Line2(RecyclerView.Recycler recycler, int itemCount, int size) {
        // Each branch handles one exact count; layoutItem only sends 1 to 4 here, so every
        // reachable count has a branch.
        if (itemCount == 1) {
            // A lone item is centred in the first row, shifted half a cell as for a short last row.
            View child = initMeasureChildWithMargins(recycler, 0);
            // With size 100 the item spans x 50..150, the middle of the 200-wide two-column grid.
            layoutDecoratedWithMargins(child, size / 2, 0, size + size / 2, size);
        } else if (itemCount == 2) {
            // These loops run to getItemCount(), which equals itemCount here because layoutItem
            // read both in the same pass.
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                // Two items fill the single row exactly, giving a grid 2 * size wide and size
                // high.
                initLine2(position, child, size);
            }
        } else if (itemCount == 3) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                if (position == 0 || position == 1) {
                    //第一行
                    initLine2(position, child, size);
                } else if (position == 2) {
                    // The third item sits alone on row two: with size 100 it spans x 50..150, y
                    // 100..200, centred under the two cells above.
                    layoutDecoratedWithMargins(child, size / 2, size, size + size / 2, size * 2);
                }
            }
        } else if (itemCount == 4) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                if (position == 0 || position == 1) {
                    //第一行
                    initLine2(position, child, size);
                } else if (position == 2) {
                    // Four items fill both rows, making a 2 * size square; positions 2 and 3 take
                    // the same columns as 0 and 1, one row lower.
                    layoutDecoratedWithMargins(child, 0, size, size, size * 2);
                } else if (position == 3) {
                    layoutDecoratedWithMargins(child, size, size, size * 2, size * 2);
                }
            }
        }
    }

    /**
     * Picks the column from the position modulo 3, over the listed positions 0..8: position 4, for
     * example, gives column 1 and x size..2 * size. The row comes only from the top and bottom the
     * caller passes; positions outside 0..8 get no frame.
     */
    private void initLine3(int position, View child, int size, int top, int bottom) {
        if (position == 0 || position == 3 || position == 6) {
            layoutDecoratedWithMargins(child, 0, top, size, bottom);
        } else if (position == 1 || position == 4 || position == 7) {
            layoutDecoratedWithMargins(child, size, top, 2 * size, bottom);
        } else if (position == 2 || position == 5 || position == 8) {
            layoutDecoratedWithMargins(child, 2 * size, top, 3 * size, bottom);
        }
    }

    /**
     * Three-column grid for 5 to 9 items: full rows of three go through initLine3, and a last row
     * of one or two items is placed by hand so it sits centred within the 3 * size width.
     */
    private void Line3(RecyclerView.Recycler recycler, int itemCount, int size) {
        if (itemCount == 5) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                if (position == 0 || position == 1 || position == 2) {
                    //第一行
                    initLine3(position, child, size, 0, size);
                } else if (position == 3) {
                    // Row two holds two items across three columns, so it shifts half a cell: with
                    // size 100 they span x 50..150 and 150..250, leaving 50 free on each side of
                    // the 300-wide grid.
                    layoutDecoratedWithMargins(child, size / 2, size, size + size / 2, size * 2);
                } else if (position == 4) {
                    layoutDecoratedWithMargins(
                        child, size + size / 2, size, 2 * size + size / 2, 2 * size);
                }
            }
        } else if (itemCount == 6) {
            // Six items fill two complete rows of three, so no hand placement is needed.
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                if (position == 0 || position == 1 || position == 2) {
                    //第一行
                    initLine3(position, child, size, 0, size);
                } else if (position == 3 || position == 4 || position == 5) {
                    //第二行
                    initLine3(position, child, size, size, 2 * size);
                }
            }
        } else if (itemCount == 7) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                // Positions 0–5 fill two rows; only position 6 is left for row three.
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        //第一行
                        initLine3(position, child, size, 0, size);
                        break;
                    case 3:
                    case 4:
                    case 5:
                        //第二行
                        initLine3(position, child, size, size, 2 * size);
                        break;
                    case 6:
                        // One item in three columns takes the middle column, x size..2 * size, on
                        // the third row, y 2 * size..3 * size.
                        layoutDecoratedWithMargins(child, size, 2 * size, 2 * size, 3 * size);
                        break;
                    // Position is always below 7 in this loop, so this branch is not reached.
                    default:
                        break;
                }
            }
        } else if (itemCount == 8) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        //第一行
                        initLine3(position, child, size, 0, size);
                        break;
                    case 3:
                    case 4:
                    case 5:
                        //第二行
                        initLine3(position, child, size, size, 2 * size);
                        break;
                    case 6:
                        // Two items in three columns get the same half-cell shift as in the
                        // five-item case, now on row three.
                        layoutDecoratedWithMargins(
                            child, size / 2, 2 * size, size + size / 2, 3 * size);
                        break;
                    case 7:
                        layoutDecoratedWithMargins(
                            child, size + size / 2, 2 * size, 2 * size + size / 2, 3 * size);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemCount == 9) {
            // Nine items fill a complete 3 × 3 grid, every position going through initLine3.
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        //第一行
                        initLine3(position, child, size, 0, size);
                        break;
                    case 3:
                    case 4:
                    case 5:
                        //第二行
                        initLine3(position, child, size, size, 2 * size);
                        break;
                    case 6:
                    case 7:
                    case 8:
                        //第三行
                        initLine3(position, child, size, 2 * size, 3 * size);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Picks the column from the position modulo 4, over the listed positions 0..15: position 9
     * gives column 1, x size..2 * size. Rows come from the caller's top and bottom; positions
     * outside 0..15 get no frame.
     */
    private void initLine4(int position, View child, int size, int top, int bottom) {
        if (position == 0 || position == 4 || position == 8 || position == 12) {
            layoutDecoratedWithMargins(child, 0, top, size, bottom);
        } else if (position == 1 || position == 5 || position == 9 || position == 13) {
            layoutDecoratedWithMargins(child, size, top, 2 * size, bottom);
        } else if (position == 2 || position == 6 || position == 10 || position == 14) {
            layoutDecoratedWithMargins(child, 2 * size, top, 3 * size, bottom);
        } else if (position == 3 || position == 7 || position == 11 || position == 15) {
            layoutDecoratedWithMargins(child, 3 * size, top, 4 * size, bottom);
        }
    }

    /**
     * Four-column grid for 10 to 16 items: two or three full rows of four, then a short last row
     * of one to three items placed by hand so it is centred in the 4 * size width.
     */
    private void Line4(RecyclerView.Recycler recycler, int itemCount, int size) {
        if (itemCount == 10) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                // Positions 0–7 fill two rows of four; 8 and 9 make up row three.
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //第一行
                        initLine4(position, child, size, 0, size);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        //第二行
                        initLine4(position, child, size, size, 2 * size);
                        break;
                    case 8:
                        // Two leftovers in four columns need a whole-cell shift: they take the
                        // middle columns 1 and 2, x size..3 * size.
                        layoutDecoratedWithMargins(child, size, 2 * size, 2 * size, 3 * size);
                        break;
                    case 9:
                        layoutDecoratedWithMargins(child, 2 * size, 2 * size, 3 * size, 3 * size);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemCount == 11) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //第一行
                        initLine4(position, child, size, 0, size);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        //第二行
                        initLine4(position, child, size, size, 2 * size);
                        break;
                    case 8:
                        // Three leftovers in four columns shift half a cell: with size 100 they
                        // cover x 50..350 of the 400-wide grid.
                        layoutDecoratedWithMargins(
                            child, size / 2, 2 * size, size + size / 2, 3 * size);
                        break;
                    case 9:
                        layoutDecoratedWithMargins(
                            child, size + size / 2, 2 * size, 2 * size + size / 2, 3 * size);
                        break;
                    case 10:
                        layoutDecoratedWithMargins(child, 2 * size + size / 2, 2 * size, 3 * size + size / 2, 3 * size);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemCount == 12) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //第一行
                        initLine4(position, child, size, 0, size);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        //第二行
                        initLine4(position, child, size, size, 2 * size);
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        //第三行
                        initLine4(position, child, size, 2 * size, 3 * size);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemCount == 13) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //第一行
                        initLine4(position, child, size, 0, size);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        //第二行
                        initLine4(position, child, size, size, 2 * size);
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        //第三行
                        initLine4(position, child, size, 2 * size, 3 * size);
                        break;
                    case 12:
                        // Position 12 alone on row four: with size 100 it spans x 150..250,
                        // centred on 200, half of the 400 width.
                        layoutDecoratedWithMargins(child, size + size / 2, 3 * size, 2 * size + size / 2, 4 * size);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemCount == 14) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //第一行
                        initLine4(position, child, size, 0, size);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        //第二行
                        initLine4(position, child, size, size, 2 * size);
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        //第三行
                        initLine4(position, child, size, 2 * size, 3 * size);
                        break;
                    case 12:
                        // Two leftovers on row four take the middle columns 1 and 2, like the
                        // ten-item case one row lower.
                        layoutDecoratedWithMargins(child, size, 3 * size, 2 * size, 4 * size);
                        break;
                    case 13:
                        layoutDecoratedWithMargins(child, 2 * size, 3 * size, 3 * size, 4 * size);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemCount == 15) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //第一行
                        initLine4(position, child, size, 0, size);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        //第二行
                        initLine4(position, child, size, size, 2 * size);
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        //第三行
                        initLine4(position, child, size, 2 * size, 3 * size);
                        break;
                    case 12:
                        // Three leftovers on row four shift half a cell, as in the eleven-item
                        // case one row lower.
                        layoutDecoratedWithMargins(child, size / 2, 3 * size, size + size / 2, 4 * size);
                        break;
                    case 13:
                        layoutDecoratedWithMargins(child, size + size / 2, 3 * size, 2 * size + size / 2, 4 * size);
                        break;
                    case 14:
                        layoutDecoratedWithMargins(child, 2 * size + size / 2, 3 * size, 3 * size + size / 2, 4 * size);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemCount == 16) {
            // Sixteen items fill a complete 4 × 4 grid.
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //第一行
                        initLine4(position, child, size, 0, size);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        //第二行
                        initLine4(position, child, size, size, 2 * size);
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        //第三行
                        initLine4(position, child, size, 2 * size, 3 * size);
                        break;
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        //第四行
                        initLine4(position, child, size, 3 * size, 4 * size);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Picks the column from the position modulo 5, over the listed positions 0..19: position 13
     * gives column 3, x 3 * size..4 * size. Rows come from the caller's top and bottom; positions
     * outside 0..19 get no frame.
     */
    private void initLine5(int position, View child, int size, int top, int bottom) {
        if (position == 0 || position == 5 || position == 10 || position == 15) {
            layoutDecoratedWithMargins(child, 0, top, size, bottom);
        } else if (position == 1 || position == 6 || position == 11 || position == 16) {
            layoutDecoratedWithMargins(child, size, top, 2 * size, bottom);
        } else if (position == 2 || position == 7 || position == 12 || position == 17) {
            layoutDecoratedWithMargins(child, 2 * size, top, 3 * size, bottom);
        } else if (position == 3 || position == 8 || position == 13 || position == 18) {
            layoutDecoratedWithMargins(child, 3 * size, top, 4 * size, bottom);
        } else if (position == 4 || position == 9 || position == 14 || position == 19) {
            layoutDecoratedWithMargins(child, 4 * size, top, 5 * size, bottom);
        }
    }

    /**
     * Five-column grid for 17 to 20 items: always three full rows of five (positions 0–14), then
     * row four holds the remaining two to five items, centred by hand when short. The grid is
     * never more than four rows high.
     */
    private void Line5(RecyclerView.Recycler recycler, int itemCount, int size) {
        if (itemCount == 17) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        //第一行
                        initLine5(position, child, size, 0, size);
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        //第二行
                        initLine5(position, child, size, size, 2 * size);
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        //第三行
                        initLine5(position, child, size, 2 * size, 3 * size);
                        break;
                    case 15:
                        // Two items in five columns shift one and a half cells: with size 100 they
                        // cover x 150..350 of 500, leaving 150 on each side.
                        layoutDecoratedWithMargins(child, size + size / 2, 3 * size, 2 * size + size / 2, 4 * size);
                        break;
                    case 16:
                        layoutDecoratedWithMargins(child, 2 * size + size / 2, 3 * size, 3 * size + size / 2, 4 * size);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemCount == 18) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        //第一行
                        initLine5(position, child, size, 0, size);
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        //第二行
                        initLine5(position, child, size, size, 2 * size);
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        //第三行
                        initLine5(position, child, size, 2 * size, 3 * size);
                        break;
                    case 15:
                        // Three items in five columns shift one whole cell, taking columns 1 to 3,
                        // x size..4 * size.
                        layoutDecoratedWithMargins(child, size, 3 * size, 2 * size, 4 * size);
                        break;
                    case 16:
                        layoutDecoratedWithMargins(child, 2 * size, 3 * size, 3 * size, 4 * size);
                        break;
                    case 17:
                        layoutDecoratedWithMargins(child, 3 * size, 3 * size, 4 * size, 4 * size);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemCount == 19) {
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        //第一行
                        initLine5(position, child, size, 0, size);
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        //第二行
                        initLine5(position, child, size, size, 2 * size);
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        //第三行
                        initLine5(position, child, size, 2 * size, 3 * size);
                        break;
                    case 15:
                        // Four items in five columns shift half a cell: with size 100 they cover x
                        // 50..450 of 500.
                        layoutDecoratedWithMargins(child, size / 2, 3 * size, size + size / 2, 4 * size);
                        break;
                    case 16:
                        layoutDecoratedWithMargins(child, size + size / 2, 3 * size, 2 * size + size / 2, 4 * size);
                        break;
                    case 17:
                        layoutDecoratedWithMargins(child, 2 * size + size / 2, 3 * size, 3 * size + size / 2, 4 * size);
                        break;
                    case 18:
                        layoutDecoratedWithMargins(child, 3 * size + size / 2, 3 * size, 4 * size + size / 2, 4 * size);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemCount == 20) {
            // Twenty items fill a complete grid of four rows of five.
            for (int position = 0; position < getItemCount(); position++) {
                //获取view
                View child = initMeasureChildWithMargins(recycler, position);
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        //第一行
                        initLine5(position, child, size, 0, size);
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        //第二行
                        initLine5(position, child, size, size, 2 * size);
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        //第三行
                        initLine5(position, child, size, 2 * size, 3 * size);
                        break;
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        //第四行
                        initLine5(position, child, size, 3 * size, 4 * size);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
