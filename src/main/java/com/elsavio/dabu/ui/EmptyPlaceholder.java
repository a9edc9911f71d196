/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.elsavio.dabu.ui;

class EmptyPlaceholder {}
