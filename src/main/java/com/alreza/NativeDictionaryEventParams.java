/*
 * Declares a class visible only within this package, with no members declared.
 */
package com.alreza;

class NativeDictionaryEventParams {
}
