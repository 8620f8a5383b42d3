/*
 * Holds a page number, a page size and a ListEntiy.Params filter, with no accessors.
 */
package com.TalmeDex.LeLing.entiy;

public class MyNumEntiy {

    private int current;
    private ListEntiy.Params params;
    private int size;
}
