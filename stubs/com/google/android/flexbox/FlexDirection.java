// Stand-in for the flexbox library's FlexDirection constants.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
    int COLUMN = 2;
}
