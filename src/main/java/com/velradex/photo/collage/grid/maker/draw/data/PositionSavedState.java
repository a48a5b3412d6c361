/*
 * Carries a position index, row and column through a view's saved instance state. A view fills it
 * with the setters over its superclass state, writeToParcel appends the three ints after the base
 * state, and CREATOR rebuilds it through the private Parcel constructor. Values never set stay 0.
 */
package com.velradex.photo.collage.grid.maker.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {
    private int index;
    private int row;
    private int column;
    public static final Parcelable.Creator<PositionSavedState> CREATOR = new Parcelable.Creator() {
        @Override
        public PositionSavedState createFromParcel(Parcel in) {
            return new PositionSavedState(in);
        }

        @Override
        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base state goes first so that super(in) in the private constructor consumes it
        // before the three ints are read.
        super.writeToParcel(out, flags);
        out.writeInt(this.row);
        out.writeInt(this.column);
        out.writeInt(this.index);
    }

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    private PositionSavedState(Parcel in) {
        super(in);
        // Must read row, column, index in the exact order writeToParcel writes them, or the values
        // come back swapped.
        this.row = in.readInt();
        this.column = in.readInt();
        this.index = in.readInt();
    }

    public int getIndex() {
        return index;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setColumn(int column) {
        this.column = column;
    }
}
