// Small stand-in written for this project for the Matisse library (com.zhihu.matisse,
// an image picker): base class of selection filters. Not the original library.
package com.zhihu.matisse.filter;

public abstract class Filter {

    public static final int K = 1024;
}
