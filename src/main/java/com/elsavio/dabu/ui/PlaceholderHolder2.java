package com.elsavio.dabu.ui;

/**
 * Has no fields or methods, so it carries no state or behavior.
 */
class PlaceholderHolder2 {

}
