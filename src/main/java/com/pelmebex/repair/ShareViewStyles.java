package com.pelmebex.repair;

/**
 * UIShareView's styleable attributes, declared as ShareView in res/values/attrs.xml; their indexes
 * are 0 text, 1 text size, 2 text colour, 3 line colour.
 */
public class ShareViewStyles {

    public static final int[] ShareView = R.styleable.ShareView;
}
