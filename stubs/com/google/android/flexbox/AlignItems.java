// Stand-in for the flexbox library's AlignItems constants.
package com.google.android.flexbox;

public interface AlignItems {
    int FLEX_START = 0;
    int CENTER = 2;
}
