package com.branolia.fastapp;

/**
 * Declares no fields or methods, so its instances carry no state.
 */
class EmptyHolder {
}
