package com.zalvovex.quotes.model;

/**
 * Element type of the category screens' list; the categories themselves are fixed rows in the
 * layouts.
 */
public class Category {
}
