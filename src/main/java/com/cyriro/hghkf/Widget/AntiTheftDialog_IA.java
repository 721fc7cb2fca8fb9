/*
 * Declares a final class with no members or behavior.
 */
package com.cyriro.hghkf.Widget;

public final class AntiTheftDialog_IA
{
}
