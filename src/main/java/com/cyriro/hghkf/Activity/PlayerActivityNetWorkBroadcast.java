/*
 * Declares an empty final class with no fields or methods, so it carries no state or behaviour.
 */
package com.cyriro.hghkf.Activity;

public final class PlayerActivityNetWorkBroadcast {
}
