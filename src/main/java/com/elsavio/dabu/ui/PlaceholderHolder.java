/*
 * Empty package-private class with no fields, methods or state.
 */
package com.elsavio.dabu.ui;

class PlaceholderHolder {
}
